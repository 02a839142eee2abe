package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The daily register of the period a DAILY_REG_PERIOD or VISITOR_DETAIL reply brings.
 */
final class DailyRegisterTable extends HotelListTable {

    DailyRegisterTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Daily Register", null, "S/No", "Room Name", "Status", "Member Count");
    }
}
