/*
 * Extends the commission record with an invoice's id, key, credits and invoice number, so an
 * invoice also carries the commission rates it inherits.
 */
package com.as.common.admin;

import java.math.BigDecimal;

/**
 * An invoice of the coordinator.
 */
public class InvoiceInfo extends CommissionRecord {
    private static final long serialVersionUID = 1L;
    private long id;
    private String key;
    private BigDecimal credits;
    private String invoiceNo;

    public final long getId() {
        return id;
    }

    public final String getKey() {
        return key;
    }

    public final BigDecimal getCredits() {
        return credits;
    }

    public final String getInvoiceNo() {
        return invoiceNo;
    }
}
