/*
 * A serializable wrapper holding one BigDecimal charge amount, which is null until setAmount is
 * called.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class RoomCharge  implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
}
