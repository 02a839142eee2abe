/*
 * Holds one line of the work-order details print: order identity (number, date, customer, party,
 * reference), item identity (item, sub-item, variant, key), descriptive texts, worker and
 * quantities. Only the heading, item, line and amount texts and the group quantity and balance
 * have setters, so these six are the only values this class's methods can change after the line is
 * built.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** A line of the work-order details print. */
public class WorkOrderLine implements Serializable {
    private static final long serialVersionUID = 1L;

    private long orderNo;
    /**
     * orderDate is a mutable java.util.Date returned by reference, so changing the returned object
     * changes this line.
     */
    private java.util.Date orderDate;
    private long customerId;
    private long partyId;
    private String reference;
    private long itemId;
    private long subItemId;
    private long variantId;
    private String itemKey;
    private String description;
    private String detail;
    private String note;
    private long workerId;
    /**
     * These quantities and the rate are BigDecimals that stay null until assigned, so arithmetic
     * on them needs a null check first.
     */
    private BigDecimal orderQty;
    private BigDecimal balanceQty;
    private BigDecimal qty;
    private BigDecimal rate;
    private String heading;
    private String itemText;
    private String lineText;
    private String amountText;
    /**
     * groupQty and groupBalance are set independently; this class does not sum them from the line
     * quantities.
     */
    private BigDecimal groupQty;
    private BigDecimal groupBalance;

    public final long getOrderNo() { return orderNo; }
    public final java.util.Date getOrderDate() { return orderDate; }
    public final long getCustomerId() { return customerId; }
    public final long getPartyId() { return partyId; }
    public final String getReference() { return reference; }
    public final long getItemId() { return itemId; }
    public final long getSubItemId() { return subItemId; }
    public final long getVariantId() { return variantId; }
    public final String getItemKey() { return itemKey; }
    public final String getDescription() { return description; }
    public final String getDetail() { return detail; }
    public final String getNote() { return note; }
    public final long getWorkerId() { return workerId; }
    public final BigDecimal getOrderQty() { return orderQty; }
    public final BigDecimal getBalanceQty() { return balanceQty; }
    public final BigDecimal getQty() { return qty; }
    public final BigDecimal getRate() { return rate; }
    public final String getHeading() { return heading; }
    public final void setHeading(String heading) { this.heading = heading; }
    public final String getItemText() { return itemText; }
    public final void setItemText(String itemText) { this.itemText = itemText; }
    public final String getLineText() { return lineText; }
    public final void setLineText(String lineText) { this.lineText = lineText; }
    public final String getAmountText() { return amountText; }
    public final void setAmountText(String amountText) { this.amountText = amountText; }
    public final BigDecimal getGroupQty() { return groupQty; }
    public final void setGroupQty(BigDecimal groupQty) { this.groupQty = groupQty; }
    public final BigDecimal getGroupBalance() { return groupBalance; }
    public final void setGroupBalance(BigDecimal groupBalance) { this.groupBalance = groupBalance; }
}
