/*
 * A BaseMessage that exposes an order id, an invoice number and a BigDecimal total through getters
 * only. With no setters, the values are whatever deserialization filled in, else zero or null.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * An order with its invoice.
 */
public class OrderRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long orderId;
    private long invoiceNo;
    private BigDecimal total;

    public final long getOrderId() {
        return orderId;
    }

    public final long getInvoiceNo() {
        return invoiceNo;
    }

    public final BigDecimal getTotal() {
        return total;
    }
}
