package com.as.client.asui;

import com.as.common.admin.InvoiceInfo;

/**
 * The text of an invoice in a selection list: "id# Inv: number Credits: n"; the id comes before the
 * first '#' and the number after "# Inv: ".
 */
public final class InvoiceFormatter {

    public static String format(InvoiceInfo invoice) {
        return invoice.getId() + "# Inv: " + invoice.getInvoiceNo() + " Credits: " + invoice.getCredits();
    }
}
