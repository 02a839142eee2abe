package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The visitors and their persons a VISITOR_DETAIL reply brings.
 */
final class VisitorDetailReportTable extends HotelListTable {

    VisitorDetailReportTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Visitor Detail Report", null, "S/No", "Visitor", "Mobile", "Pax");
    }
}
