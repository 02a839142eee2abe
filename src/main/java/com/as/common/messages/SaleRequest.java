/*
 * Carries one sale: the party, bill, book, invoice and voucher identifiers, the date, the
 * customer's details and the sale lines. Setters store what they are given, so the request shares
 * its Vector and Date with the caller.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

public class SaleRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long partyId;
    /**
     * String bill number, while bookNo is a long; the two are not tied together here.
     */
    private String billNo;
    private long bookNo;
    /**
     * A nested PatientInfo holding the customer; null until setCustomer is called.
     */
    private PatientInfo customer;
    private Date date;
    private String invoiceNo;
    private long prefixId;
    /**
     * Held apart from saleId and referenceId; each is set on its own and none is derived from
     * another.
     */
    private long primaryKey;
    private long referenceId;
    private long saleId;
    /**
     * Raw Vector, so elements come back as Object and readers must cast them; setLines keeps the
     * caller's Vector, not a copy.
     */
    private Vector lines;
    private String voucherType;

    public final long getPartyId() { return partyId; }
    public final void setPartyId(long partyId) { this.partyId = partyId; }
    public final String getBillNo() { return billNo; }
    public final void setBillNo(String billNo) { this.billNo = billNo; }
    public final long getBookNo() { return bookNo; }
    public final void setBookNo(long bookNo) { this.bookNo = bookNo; }
    public final PatientInfo getCustomer() { return customer; }
    public final void setCustomer(PatientInfo customer) { this.customer = customer; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final String getInvoiceNo() { return invoiceNo; }
    public final void setInvoiceNo(String invoiceNo) { this.invoiceNo = invoiceNo; }
    public final long getPrefixId() { return prefixId; }
    public final long getPrimaryKey() { return primaryKey; }
    public final void setPrimaryKey(long primaryKey) { this.primaryKey = primaryKey; }
    public final long getReferenceId() { return referenceId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    public final long getSaleId() { return saleId; }
    public final void setSaleId(long saleId) { this.saleId = saleId; }
    public final Vector getLines() { return lines; }
    public final void setLines(Vector lines) { this.lines = lines; }
    public final String getVoucherType() { return voucherType; }
    public final void setVoucherType(String voucherType) { this.voucherType = voucherType; }
}
