/*
 * Holds one invoice's header for return reading: id, voucher type, party GSTIN, number, date,
 * value, interstate flag, billing details, a grouping key, a note number and its line items. Every
 * field has a plain getter and setter, with no checks or copying.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A sales, purchase or journal invoice as the GST return reads it; its section (b2b, b2cl ...) is its old name.
 */
public class Invoice extends BaseMessage {
    private static final long serialVersionUID = 1L;
    /**
     * An invoice whose id was never set reports 0.
     */
    private long id;
    private String voucherType;
    /**
     * Raw Vector of line items; getItems hands back the stored Vector itself, so callers that add
     * or remove items change this invoice.
     */
    private Vector items;
    /**
     * Defaults to false, so an invoice whose flag is never set reads as intra-state.
     */
    private boolean interState;
    private String partyGstin;
    private String invoiceNumber;
    /**
     * The getter and setter pass the mutable Date by reference; changing the returned Date changes
     * this invoice's date.
     */
    private Date invoiceDate;
    /**
     * Null until set; nothing in this class ties it to the sum of the items.
     */
    private BigDecimal invoiceValue;
    private BillingDetails billingDetails;
    private String groupingKey;
    private String noteNumber;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getVoucherType() {
        return voucherType;
    }

    public final void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public final Vector getItems() {
        return items;
    }

    public final void setItems(Vector items) {
        this.items = items;
    }

    public final boolean isInterState() {
        return interState;
    }

    public final void setInterState(boolean interState) {
        this.interState = interState;
    }

    public final String getPartyGstin() {
        return partyGstin;
    }

    public final void setPartyGstin(String partyGstin) {
        this.partyGstin = partyGstin;
    }

    public final String getInvoiceNumber() {
        return invoiceNumber;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final Date getInvoiceDate() {
        return invoiceDate;
    }

    public final void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public final BigDecimal getInvoiceValue() {
        return invoiceValue;
    }

    public final void setInvoiceValue(BigDecimal invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public final BillingDetails getBillingDetails() {
        return billingDetails;
    }

    public final void setBillingDetails(BillingDetails billingDetails) {
        this.billingDetails = billingDetails;
    }

    public final String getGroupingKey() {
        return groupingKey;
    }

    public final void setGroupingKey(String groupingKey) {
        this.groupingKey = groupingKey;
    }

    public final String getNoteNumber() {
        return noteNumber;
    }

    public final void setNoteNumber(String noteNumber) {
        this.noteNumber = noteNumber;
    }
}
