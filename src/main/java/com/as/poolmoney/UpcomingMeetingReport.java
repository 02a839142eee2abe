/*
 * Fills the group, date and place columns from Meeting rows; group ids the controller has not
 * loaded show as empty names.
 */
package com.as.poolmoney;

import com.as.client.asui.common.ReportPanel;
import com.as.common.messages.Meeting;

import java.util.Date;

/**
 * The meetings set up for the coming days.
 */
public final class UpcomingMeetingReport extends PoolReport {

    public UpcomingMeetingReport(PoolMoneyController pool, ReportPanel panel) {
        super(pool, panel, "Upcoming Meeting Report", new String[]{"S.No.", "Group", "Date", "Place"},
                String.class, Date.class, String.class);
    }

    @Override
    Object value(Object row, int column) {
        Meeting meeting = (Meeting) row;
        switch (column) {
            case 1:
                return groupName(pool, meeting.getGroupId());
            case 2:
                return meeting.getDate();
            default:
                // Column 3, the last, falls to the default: the place.
                return meeting.getPlace();
        }
    }
}
