/*
 * A list table on the given billing panel titled "Service Report", with S/No, Service and Amount
 * columns.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;

/**
 * The services a reply brings.
 */
final class ServiceReportTable extends HotelListTable {

    ServiceReportTable(HotelMessageHandler context, BillingPanel panel) {
        super(panel, "Service Report", null, "S/No", "Service", "Amount");
    }
}
