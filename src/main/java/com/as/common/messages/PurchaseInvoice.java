/*
 * Carries one purchase invoice row as read-only data: dates, numbers, account and provider ids,
 * delivery and payment terms, tax ids and amounts, and the user name. Every field has only a
 * getter, so nothing in this class edits a loaded invoice.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/** A purchase invoice as the asset purchase list shows it; the old name holds the third tax. */
public class PurchaseInvoice extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private Date createdOn;
    private Date invoiceDate;
    private String invoiceNo;
    private long accountId;
    private long providerId;
    /**
     * A boxed Long, unlike the other numbers, so it can be null, which is distinct from 0 days.
     */
    private Long creditDays;
    private String deliveryMode;
    private String grNo;
    private String destination;
    private String terms;
    private String remarks;
    private String payTerms;
    /**
     * Also a boxed Long, so unboxing a null value into a long throws NullPointerException.
     */
    private Long noOfCases;
    /**
     * The BigDecimal amounts are null until filled. The two tax amounts and amount are separate
     * fields, and nothing here adds them up.
     */
    private BigDecimal firstTaxAmount;
    private BigDecimal secondTaxAmount;
    private BigDecimal amount;
    private long hsnId;
    private long firstTaxId;
    private long secondTaxId;
    /**
     * Its getter is getEInvoiceNo, so JavaBeans introspection names the property EInvoiceNo rather
     * than eInvoiceNo, because the first two letters after get are both capitals.
     */
    private String eInvoiceNo;
    private String userName;

    public final long getId() { return id; }
    public final Date getCreatedOn() { return createdOn; }
    public final Date getInvoiceDate() { return invoiceDate; }
    public final String getInvoiceNo() { return invoiceNo; }
    public final long getAccountId() { return accountId; }
    public final long getProviderId() { return providerId; }
    public final Long getCreditDays() { return creditDays; }
    public final String getDeliveryMode() { return deliveryMode; }
    public final String getGrNo() { return grNo; }
    public final String getDestination() { return destination; }
    public final String getTerms() { return terms; }
    public final String getRemarks() { return remarks; }
    public final String getPayTerms() { return payTerms; }
    public final Long getNoOfCases() { return noOfCases; }
    public final BigDecimal getFirstTaxAmount() { return firstTaxAmount; }
    public final BigDecimal getSecondTaxAmount() { return secondTaxAmount; }
    public final BigDecimal getAmount() { return amount; }
    public final long getHsnId() { return hsnId; }
    public final long getFirstTaxId() { return firstTaxId; }
    public final long getSecondTaxId() { return secondTaxId; }
    public final String getEInvoiceNo() { return eInvoiceNo; }
    public final String getUserName() { return userName; }
}
