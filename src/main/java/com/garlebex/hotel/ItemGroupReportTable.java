package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The item groups of the hotel (Item Group node).
 */
final class ItemGroupReportTable extends HotelListTable {

    ItemGroupReportTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Item Group Report", "itemGroups", "S/No", "Item Group");
    }
}
