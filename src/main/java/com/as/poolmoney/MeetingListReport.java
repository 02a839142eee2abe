/*
 * Shows the meeting rows a reply carries through the PoolReport columns; the double click and both
 * popup items go through detail, which asks the server for a report limited to one group, one
 * meeting and that meeting's date.
 */
package com.as.poolmoney;

import com.as.client.asui.common.ReportPanel;
import com.as.common.messages.Meeting;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The meetings of a period (GET_MEETING_DETAIL); a double click asks for the members' detail of
 * the meeting, the popup also for its winner.
 */
public final class MeetingListReport extends PoolReport {

    public MeetingListReport(PoolMoneyController pool, ReportPanel panel) {
        super(pool, panel, "Meeting List", new String[]{"S.No.", "Group", "Date", "Place", "Winner", "Win Amt"},
                String.class, Date.class, String.class, String.class, BigDecimal.class);
        addPopupItem("Members Detail", row -> detail((Meeting) row, "GET_MEETING_MEMBER_DETAIL"));
        addPopupItem("Winner Detail", row -> detail((Meeting) row, "GET_WINNER_DETAIL"));
    }

    private void detail(Meeting meeting, String action) {
        // The meeting's date is both ends of the period, so the request covers that single day.
        request(pool, action, meeting.getGroupId(), meeting.getId(), meeting.getDate(), meeting.getDate());
    }

    @Override
    Object value(Object row, int column) {
        Meeting meeting = (Meeting) row;
        switch (column) {
            case 1:
                return groupName(pool, meeting.getGroupId());
            case 2:
                return meeting.getDate();
            case 3:
                return meeting.getPlace();
            case 4:
                return accountName(meeting.getAccountId());
            default:
                // Column 5, the last, falls to the default: the win amount.
                return meeting.getWinAmount();
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
        int row = panel.getTableModel().getSelectedRow();
        // Only a double click with a selected row asks; a single click, or no selection (-1), does
        // nothing.
        if (event.getClickCount() == 2 && row >= 0) {
            detail((Meeting) rows.get(row), "GET_MEETING_MEMBER_DETAIL");
        }
    }
}
