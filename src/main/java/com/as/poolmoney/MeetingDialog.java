package com.as.poolmoney;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.DataMessage;

import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * The meetings of the pool groups: opened from the tree, it asks for the meeting data (data type
 * "M") and shows the reply's meetings.
 */
public final class MeetingDialog extends JDialog {

    private static MeetingDialog instance;

    private final MeetingListReport meetings;

    private MeetingDialog() {
        super(AppContext.getInstance().getMainFrame(), "Meeting");
        com.as.client.asui.common.ReportPanel panel = new com.as.client.asui.common.ReportPanel();
        meetings = new MeetingListReport(PoolMoneyController.getInstance(), panel);
        getContentPane().add(panel);
        setPreferredSize(new Dimension(700, 400));
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * The dialog, shown; a new one asks for the meetings.
     */
    public static MeetingDialog getInstance() {
        if (instance == null) {
            instance = new MeetingDialog();
            DataMessage request = new DataMessage();
            request.dataType = "M";
            PoolMoneyController.getInstance().sendMessage(request);
        }
        instance.setVisible(true);
        return instance;
    }

    public void loadData(DataMessage data) {
        meetings.onMessage(data);
    }

    @Override
    public void dispose() {
        instance = null;
        super.dispose();
    }
}
