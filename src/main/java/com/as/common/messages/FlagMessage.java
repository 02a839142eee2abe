/*
 * Carries a text message with a ledger id and a credit and debit amount, all read-only in this
 * class.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** An account remark with its credit and debit. */
public class FlagMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String message;
    private long ledgerId;
    /**
     * The BigDecimal amounts stay null until filled, unlike ledgerId, which defaults to 0.
     */
    private BigDecimal credit;
    private BigDecimal debit;

    public final String getMessage() { return message; }
    public final long getLedgerId() { return ledgerId; }
    public final BigDecimal getCredit() { return credit; }
    public final BigDecimal getDebit() { return debit; }
}
