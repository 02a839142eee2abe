package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The facilities a room can be charged for (Facilities node).
 */
final class FacilityListTable extends HotelListTable {

    FacilityListTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Facility List", "services", "S/No", "Facility", "Category");
    }
}
