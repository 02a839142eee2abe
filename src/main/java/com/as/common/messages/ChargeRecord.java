package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A charge or concession set on a class (C, cChargeId the class) or a student (P, pChargeId the
 * student), charged to a student account: its head, monthly and fixed amounts, amount and due.
 */
public class ChargeRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private long accountId;
    private long cChargeId;
    private long pChargeId;
    private long chargeHeadId;
    private BigDecimal monthlyAmount;
    private BigDecimal fixedAmount;
    private BigDecimal amount;
    private BigDecimal dueAmount;

    public final long getAccountId() { return accountId; }
    public final long getCChargeId() { return cChargeId; }
    public final long getPChargeId() { return pChargeId; }
    public final long getChargeHeadId() { return chargeHeadId; }
    public final BigDecimal getMonthlyAmount() { return monthlyAmount; }
    public final BigDecimal getFixedAmount() { return fixedAmount; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final BigDecimal getDueAmount() { return dueAmount; }
    public final void setDueAmount(BigDecimal dueAmount) { this.dueAmount = dueAmount; }
}
