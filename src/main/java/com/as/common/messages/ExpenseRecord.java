/*
 * Serializable pair of an expense amount and its narration with plain getters and setters; amount
 * reads null until set, so summing code must skip or default it.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** The expense of making an output. */
public class ExpenseRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private String narration;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getNarration() { return narration; }
    public final void setNarration(String narration) { this.narration = narration; }
}
