package com.as.client.asui.common;

import com.as.common.messages.SaleResponse;
import com.as.report.ListReport;

import net.sf.jasperreports.engine.JRException;

/**
 * The invoice of a saved sale: its customer and lines; a quick print goes straight to the
 * printer, otherwise it is shown.
 */
public final class SaleInvoicePrinter {

    private final SaleResponse sale;
    private boolean quickPrint;

    public SaleInvoicePrinter(SaleResponse sale) {
        this.sale = sale;
    }

    public void setQuickPrint(boolean quickPrint) {
        this.quickPrint = quickPrint;
    }

    /** A preview is the shown invoice, which is what a print without quick print gives. */
    public void setPreview(boolean preview) {
        quickPrint = quickPrint && !preview;
    }

    ListReport report() {
        String customer = sale.getSale() == null || sale.getSale().getCustomer() == null ? "" : sale.getSale().getCustomer().getName();
        ListReport report = new ListReport("Invoice " + (sale.getSale() == null ? "" : sale.getSale().getInvoiceNo()) + "  " + customer,
                "Item", "Quantity", "Rate", "Amount");
        if (sale.getSale() != null && sale.getSale().getLines() != null) {
            for (Object line : sale.getSale().getLines()) {
                report.add(call(line, "getRoomNo"), call(line, "getQuantity"), call(line, "getRate"), call(line, "getCharges"));
            }
        }
        return report;
    }

    private static Object call(Object line, String member) {
        try {
            return ServiceLocator.call(line, member);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public void print() {
        try {
            report().show(quickPrint);
        } catch (JRException e) {
            throw new IllegalStateException("Invoice print failed", e);
        }
    }
}
