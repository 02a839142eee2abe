/*
 * One reused dialog serves the three report keys listed in its maps: showReport records the key,
 * lists the controller's group names and shows the dialog, and OK turns the key, the chosen group
 * and the two dates into a request through PoolReport.request. Cancel and OK only hide it, so the
 * instance and its last dates stay for the next report.
 */
package com.as.poolmoney;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.commonUI.ReportCriteriaDialog.DateField;
import com.as.common.messages.PoolGroup;
import com.as.common.messages.PoolMoneyResponse;

import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * The criteria of a pool money report: a group (or All) and a period. OK asks the server for the
 * report, whose reply opens its window.
 */
public final class ReportCriteriaDialog extends JDialog {

    /** The request action of each report key. */
    private static final Map<String, String> ACTIONS = Map.of("UPCOM_MEET_REPORT", "GET_UPCOMING_MEETINGS",
            "PMNY_MEETING_REPORT", "GET_MEETING_DETAIL", "PMNY_OUTSTANDING_REPORT", "GET_MEETING_MEMBER_OUTSTANDING");
    /**
     * The window title of each report key.
     */
    private static final Map<String, String> TITLES = Map.of("UPCOM_MEET_REPORT", "Upcoming Meeting Report",
            "PMNY_MEETING_REPORT", "Meeting List", "PMNY_OUTSTANDING_REPORT", "Pool Outstanding Report");

    private static ReportCriteriaDialog instance;

    private final JComboBox<Object> group = new JComboBox<>();
    private final DateField from = new DateField();
    private final DateField to = new DateField();
    /**
     * The report key of the last showReport call; submit looks up its action.
     */
    private String key;

    private ReportCriteriaDialog() {
        super(AppContext.getInstance().getMainFrame());
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> submit());
        cancel.addActionListener(e -> setVisible(false));
        getContentPane().setLayout(new GridLayout(0, 2, 6, 6));
        getContentPane().add(new JLabel("Group"));
        getContentPane().add(group);
        getContentPane().add(new JLabel("From"));
        getContentPane().add(from);
        getContentPane().add(new JLabel("To"));
        getContentPane().add(to);
        getContentPane().add(ok);
        getContentPane().add(cancel);
    }

    public static ReportCriteriaDialog getInstance() {
        if (instance == null) {
            instance = new ReportCriteriaDialog();
        }
        return instance;
    }

    /**
     * Shows the criteria of the report of this key, the groups known so far listed (asked for
     * when none is).
     */
    public void showReport(String reportKey) {
        key = reportKey;
        PoolMoneyController pool = PoolMoneyController.getInstance();
        // Groups are asked for when none are known, but the list is filled at once from what is
        // known, so groups that arrive later show up only at the next showReport.
        if (pool.getGroupList().isEmpty()) {
            PoolMoneyResponse groups = new PoolMoneyResponse();
            groups.setAction("GET_GROUPS");
            pool.sendMessage(groups);
        }
        group.setModel(new javax.swing.DefaultComboBoxModel<>(pool.getGroupNames(true).toArray()));
        setTitle(TITLES.get(reportKey));
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void submit() {
        // An item that matches no group name gives no PoolGroup, and so group id 0.
        PoolGroup selected = PoolMoneyController.getInstance().getGroupsByName().get(String.valueOf(group.getSelectedItem()));
        // Meeting id is 0: these reports are asked for a group and a period, not one meeting.
        PoolReport.request(PoolMoneyController.getInstance(), ACTIONS.get(key), selected == null ? 0 : selected.getId(), 0,
                from.getDate(), to.getDate());
        setVisible(false);
    }
}
