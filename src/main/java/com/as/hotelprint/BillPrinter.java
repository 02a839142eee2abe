/*
 * Turns the items of a print reply into a four-column list report, one row per GuestStay. print
 * shows that report under the bill title and rethrows report errors as unchecked exceptions.
 */
package com.as.hotelprint;

import com.as.common.GuestStay;
import com.as.common.messages.PrintDataMessage;
import com.as.common.utils.DecimalUtils;
import com.as.report.ListReport;

import net.sf.jasperreports.engine.JRException;

/**
 * The hotel bill of a print reply: each stay's room, guest, charges and total with its taxes.
 */
public class BillPrinter {

    private final PrintDataMessage data;

    public BillPrinter(PrintDataMessage data) {
        this.data = data;
    }

    /**
     * Package-private and title-free, so PackSlipPrinter can reuse the same rows under another
     * title.
     */
    ListReport report(String title) {
        ListReport report = new ListReport(title, "Room", "Guest", "Charges", "Total");
        for (Object o : data.getItems()) {
            // Every item must be a GuestStay, or the cast throws ClassCastException.
            GuestStay stay = (GuestStay) o;
            // The Total column is the DecimalUtils sum of the charges and both tax amounts.
            report.add(stay.getRoomNo(), stay.getGuestName(), stay.getCharges(),
                    DecimalUtils.sum(stay.getCharges(), stay.getTax1Amount(), stay.getTax2Amount()));
        }
        return report;
    }

    public void print() {
        try {
            report("Hotel Bill").show(false);
        } catch (JRException e) {
            // Wraps the checked JRException, so callers need no throws clause.
            throw new IllegalStateException("Bill print failed", e);
        }
    }
}
