/*
 * Fills the six columns of a member detail table from Meeting rows, with the group and the member
 * shown by name through the PoolReport lookups.
 */
package com.as.poolmoney;

import com.as.client.asui.common.ReportPanel;
import com.as.common.messages.Meeting;

import java.math.BigDecimal;

/**
 * What each member of a meeting (or of the period, for the outstanding report) has won, paid and
 * still owes.
 */
public final class MeetingMembersDetailReport extends PoolReport {

    public MeetingMembersDetailReport(PoolMoneyController pool, ReportPanel panel) {
        super(pool, panel, "Meeting Members Detail Report", new String[]{"S.No.", "Group", "Member", "Win Amt", "Paid Amt", "Balance"},
                String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class);
    }

    @Override
    Object value(Object row, int column) {
        Meeting meeting = (Meeting) row;
        switch (column) {
            case 1:
                return groupName(pool, meeting.getGroupId());
            case 2:
                // The name comes from NameLookup; an account it cannot name shows as an empty
                // string, as does a group id the controller has not loaded.
                return accountName(meeting.getAccountId());
            case 3:
                return meeting.getWinAmount();
            case 4:
                return meeting.getPaidAmount();
            default:
                // Column 5 falls to the default: the balance.
                return meeting.getBalance();
        }
    }
}
