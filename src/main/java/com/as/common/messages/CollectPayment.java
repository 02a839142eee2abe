/*
 * Records one payment taken outside the gateway: the BigDecimal amount, two separate mode strings,
 * the payer's mobile and the transfer reference in utr. Each field is set and read as given.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** A payment made outside the gateway (PAYTM, UPI, NEFT) for pending invoices, with its UTR. */
public class CollectPayment extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private String paymentMode;
    /**
     * mode is kept apart from paymentMode, and each has its own getter and setter, so setting one
     * leaves the other unchanged.
     */
    private String mode;
    private String mobile;
    private String utr;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getPaymentMode() { return paymentMode; }
    public final void setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; }
    public final String getMode() { return mode; }
    public final void setMode(String mode) { this.mode = mode; }
    public final String getMobile() { return mobile; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
    public final String getUtr() { return utr; }
    public final void setUtr(String utr) { this.utr = utr; }
}
