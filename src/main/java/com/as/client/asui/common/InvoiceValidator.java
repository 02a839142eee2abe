package com.as.client.asui.common;

import com.as.common.messages.PurchaseInvoice;

/**
 * Says whether an invoice may still be modified or sent for an e-invoice.
 */
public final class InvoiceValidator {

    private InvoiceValidator() {
    }

    /**
     * False, after telling the user, once the invoice's e-invoice has been generated.
     */
    public static boolean canProcess(PurchaseInvoice invoice) {
        if (invoice.getEInvoiceNo() != null && !invoice.getEInvoiceNo().isEmpty()) {
            MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "E-Invoice already generated for this invoice");
            return false;
        }
        return true;
    }
}
