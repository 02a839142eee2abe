/*
 * Builds a list report with one row per BillingRecord in a Vector. It looks up display names
 * through the NameLookup singleton, and print shows the report, failing with an unchecked
 * exception.
 */
package com.as.hotelprint;

import com.as.client.asui.common.NameLookup;
import com.as.common.BillingRecord;
import com.as.report.ListReport;

import java.util.Vector;

import net.sf.jasperreports.engine.JRException;

/**
 * The facility slip of allocated services: each service's room, service, quantity and amount.
 */
public class FacilityListPrinter {

    ListReport report(Vector rows) {
        ListReport report = new ListReport("Facility Slip", "Room", "Service", "Quantity", "Amount");
        for (Object o : rows) {
            // Each element of the Vector must be a BillingRecord, or the cast throws.
            BillingRecord row = (BillingRecord) o;
            // Both the room and service columns are resolved through getRoomName, each with an
            // empty string as its second argument.
            report.add(NameLookup.getInstance().getRoomName(row.getRoomId(), ""), NameLookup.getInstance().getRoomName(row.getServiceId(), ""),
                    row.getQuantity(), row.getAmount());
        }
        return report;
    }

    public void print(Vector rows) {
        try {
            report(rows).show(false);
        } catch (JRException e) {
            // Wraps the checked JRException in an unchecked one.
            throw new IllegalStateException("Facility slip print failed", e);
        }
    }
}
