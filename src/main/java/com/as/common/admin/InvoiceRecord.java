/*
 * Carries one invoice entry as a message: invoice and order numbers, total, amount, entry type,
 * mode and user name, each written through a setter.
 */
package com.as.common.admin;

import java.math.BigDecimal;

/**
 * An invoice entry: allocation, discount or others.
 */
public class InvoiceRecord extends InvoiceReceiptMessage {
    private static final long serialVersionUID = 1L;
    /**
     * invoiceNo is a long here, while InvoiceInfo holds its invoice number as a String.
     */
    private long invoiceNo;
    private long orderId;
    private BigDecimal total;
    private BigDecimal amount;
    private String entryType;
    /**
     * mode is an int that reads 0 when it has not been set.
     */
    private int mode;
    private String userName;

    public final void setInvoiceNo(long invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final void setTotal(BigDecimal total) {
        this.total = total;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public final void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
