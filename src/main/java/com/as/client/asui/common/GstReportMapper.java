package com.as.client.asui.common;

import com.as.common.messages.PurchaseInvoice;

import java.util.Vector;

/**
 * Turns an invoice into a row of the GST register: invoice date, number, account, GST no,
 * taxable amount and the two tax amounts.
 */
public final class GstReportMapper {

    private GstReportMapper() {
    }

    public static Vector<Object> toRow(PurchaseInvoice invoice) {
        Vector<Object> row = new Vector<>();
        com.as.common.messages.AccountInfo account = (com.as.common.messages.AccountInfo) AppContext.getInstance().getAccountsById().get(invoice.getAccountId());
        row.add(DisplayFormatter.formatDate(invoice.getInvoiceDate()));
        row.add(invoice.getInvoiceNo());
        row.add(account == null ? "" : account.getName());
        row.add(account == null || account.getTaxInfo() == null ? "" : account.getTaxInfo().getGstNo());
        row.add(DisplayFormatter.formatAmount(invoice.getAmount()));
        row.add(DisplayFormatter.formatAmount(invoice.getFirstTaxAmount()));
        row.add(DisplayFormatter.formatAmount(invoice.getSecondTaxAmount()));
        return row;
    }
}
