package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The floors of the hotel (Floors node).
 */
final class FloorListTable extends HotelListTable {

    FloorListTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Floor List", "floors", "S/No", "Floor", "Floor Type");
    }
}
