/*
 * Collects the inputs for an invoice request: dates, type, invoice id, two tax slots with amounts,
 * a service tax account and text, booking and bill Vectors, a total and remarks. Most fields are
 * set-only here; only the tax ids, tax2 amount and tax2 rate can be read back.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/** A request to create, modify or print an invoice, with its taxes, bookings and bills. */
public class InvoiceRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Date date;
    private String type;
    private long invoiceId;
    /**
     * Tax slot 1 keeps an id and an amount; slot 2 adds a rate, which has a getter but no setter
     * in this class, so within this class it stays null.
     */
    private long tax1Id;
    private BigDecimal tax1Amount;
    private long tax2Id;
    private BigDecimal tax2Amount;
    private BigDecimal tax2Rate;
    private long serviceTaxAccountId;
    private String serviceTax;
    /**
     * setBookings and setBills store the caller's Vectors themselves, so later changes to those
     * Vectors show in this request.
     */
    private Vector bookings;
    private Vector bills;
    private BigDecimal total;
    private Date billDate;
    private String remarks;

    public final void setDate(Date date) { this.date = date; }
    public final void setType(String type) { this.type = type; }
    public final void setInvoiceId(long invoiceId) { this.invoiceId = invoiceId; }
    public final long getTax1Id() { return tax1Id; }
    public final void setTax1Id(long tax1Id) { this.tax1Id = tax1Id; }
    public final void setTax1Amount(BigDecimal tax1Amount) { this.tax1Amount = tax1Amount; }
    public final long getTax2Id() { return tax2Id; }
    public final void setTax2Id(long tax2Id) { this.tax2Id = tax2Id; }
    public final BigDecimal getTax2Amount() { return tax2Amount; }
    public final void setTax2Amount(BigDecimal tax2Amount) { this.tax2Amount = tax2Amount; }
    public final BigDecimal getTax2Rate() { return tax2Rate; }
    public final void setServiceTaxAccountId(long serviceTaxAccountId) {
        this.serviceTaxAccountId = serviceTaxAccountId;
    }
    public final void setServiceTax(String serviceTax) { this.serviceTax = serviceTax; }
    public final void setBookings(Vector bookings) { this.bookings = bookings; }
    public final void setBills(Vector bills) { this.bills = bills; }
    public final void setTotal(BigDecimal total) { this.total = total; }
    public final void setBillDate(Date billDate) { this.billDate = billDate; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
}
