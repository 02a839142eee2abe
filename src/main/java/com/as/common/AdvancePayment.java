/*
 * Holds one advance payment as read-only fields; only getters are declared, so nothing in this
 * class sets them.
 */
package com.as.common;

import com.as.common.messages.BaseMessage;

import java.math.BigDecimal;
import java.util.Date;

/** An advance paid for an admitted patient: receipt, IP number (rows), consultant, account. */
public class AdvancePayment extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Patient, consultant and account are referenced by id, not by object.
     */
    private long patientId;
    private long receiptNo;
    private Date receiptDate;
    private long rows;
    private long consultantId;
    private long accountId;
    /**
     * Held as BigDecimal so the paid amount keeps exact decimal digits.
     */
    private BigDecimal amount;

    public final long getPatientId() { return patientId; }
    public final long getReceiptNo() { return receiptNo; }
    public final Date getReceiptDate() { return receiptDate; }
    public final long getRows() { return rows; }
    public final long getConsultantId() { return consultantId; }
    public final long getAccountId() { return accountId; }
    public final BigDecimal getAmount() { return amount; }
}
