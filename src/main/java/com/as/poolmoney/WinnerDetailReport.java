/*
 * Fills four columns from Meeting rows, showing the winner by the account name NameLookup gives
 * and totalling the Win Amt column, the only BigDecimal one.
 */
package com.as.poolmoney;

import com.as.client.asui.common.ReportPanel;
import com.as.common.messages.Meeting;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The winners of a group's meetings and what each won.
 */
public final class WinnerDetailReport extends PoolReport {

    public WinnerDetailReport(PoolMoneyController pool, ReportPanel panel) {
        super(pool, panel, "Winner Detail Report", new String[]{"S.No.", "Group", "Date", "Winner", "Win Amt"},
                String.class, Date.class, String.class, BigDecimal.class);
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
                return accountName(meeting.getAccountId());
            default:
                // Column 4 falls to the default: the win amount.
                return meeting.getWinAmount();
        }
    }
}
