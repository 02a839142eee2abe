/*
 * Carries a collection visit's amount and collector name, both readable and writable, along with a
 * mobile number, note and message. The mobile number, note and message have only setters here.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * A payment collection visit and its reply.
 */
public class PaymentCollectMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    /**
     * BigDecimal, null until setAmount is called. It keeps the scale it is given, so 100 and
     * 100.00 are unequal under equals though compareTo returns 0.
     */
    private BigDecimal amount;
    private String collectorName;
    private String mobileNo;
    private String note;
    private String message;

    public final BigDecimal getAmount() {
        return amount;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public final String getCollectorName() {
        return collectorName;
    }

    public final void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
