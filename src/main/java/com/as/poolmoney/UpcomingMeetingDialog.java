/*
 * One dialog at a time sets up a new meeting: clearFields fills the group list from the controller
 * and sets today's date, and save turns the chosen group, date and place into a Meeting sent
 * through the controller, after which the fields stay locked. The dialog keeps the controller it
 * was built with; dispose, from Cancel or the window's close box, drops the shared instance so the
 * next getInstance builds a fresh one.
 */
package com.as.poolmoney;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.commonUI.ReportCriteriaDialog.DateField;
import com.as.common.messages.Meeting;
import com.as.common.messages.PoolGroup;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Sets up the next meeting of a pool group (SET_UPCOMING_MEETINGS): the group, the date and the
 * place. The controller closes it on success, after the group's members are told.
 */
public final class UpcomingMeetingDialog extends JDialog {

    private static UpcomingMeetingDialog instance;

    /**
     * The controller given to the first getInstance; the argument of later calls is ignored while
     * this dialog lives.
     */
    private final PoolMoneyController pool;
    private final JComboBox<String> group = new JComboBox<>();
    private final DateField date = new DateField();
    private final JTextField place = new JTextField(20);
    private final JButton save = new JButton("Save");

    private UpcomingMeetingDialog(PoolMoneyController pool) {
        super(AppContext.getInstance().getMainFrame(), "Upcoming Meeting");
        this.pool = pool;
        // Closing by the window frame then runs the overridden dispose too, so the instance is
        // cleared.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton cancel = new JButton("Cancel");
        save.addActionListener(e -> save());
        cancel.addActionListener(e -> dispose());
        getContentPane().setLayout(new GridLayout(0, 2, 6, 6));
        getContentPane().add(new JLabel("Group"));
        getContentPane().add(group);
        getContentPane().add(new JLabel("Date"));
        getContentPane().add(date);
        getContentPane().add(new JLabel("Place"));
        getContentPane().add(place);
        getContentPane().add(save);
        getContentPane().add(cancel);
        clearFields();
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * The dialog, shown; made anew once the last one was closed.
     */
    public static UpcomingMeetingDialog getInstance(PoolMoneyController pool) {
        if (instance == null) {
            instance = new UpcomingMeetingDialog(pool);
        }
        instance.setVisible(true);
        return instance;
    }

    /**
     * The dialog has the one mode, OPEN_UPCOMING_MEETING: a new meeting.
     */
    public void setMode(String mode) {
    }

    public void clearFields() {
        group.removeAllItems();
        // Names come from the controller's current list; if no groups were loaded the list stays
        // empty and save warns.
        pool.getGroupList().forEach(g -> group.addItem(g.getName()));
        date.setDate(new java.util.Date());
        place.setText("");
    }

    public void setEditable(boolean editable) {
        group.setEnabled(editable);
        date.setDateEnabled(editable);
        place.setEditable(editable);
        save.setEnabled(editable);
    }

    private void save() {
        // With nothing selected the lookup key is the text "null"; any name without a group gives
        // the warning and sends nothing.
        PoolGroup selected = pool.getGroupsByName().get(String.valueOf(group.getSelectedItem()));
        if (selected == null) {
            MessageDialogs.showWarning(this, "Select the group (open the Pool Group Report to load the groups)");
            return;
        }
        Meeting meeting = new Meeting();
        meeting.setMsg_key("SET_UPCOMING_MEETINGS");
        meeting.setGroupId(selected.getId());
        meeting.setDate(date.getDate());
        meeting.setPlace(place.getText().trim());
        // Fields and Save stay locked after sending, so the same meeting is not sent twice from
        // this dialog.
        setEditable(false);
        pool.sendMessage(meeting);
    }

    @Override
    public void dispose() {
        instance = null;
        super.dispose();
    }
}
