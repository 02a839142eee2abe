/*
 * Carries a room's capacity, rate and strict flag as plain fields; every accessor is final, so
 * subclasses read and write them unchanged.
 */
package com.as.common.messages;

import java.math.BigDecimal;

public class RoomSettings extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int capacity;
    /**
     * Null until setRate is called; BigDecimal keeps the rate's exact decimal scale.
     */
    private BigDecimal rate;
    private boolean strict;

    public final int getCapacity() { return capacity; }
    public final void setCapacity(int capacity) { this.capacity = capacity; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final boolean isStrict() { return strict; }
    public final void setStrict(boolean strict) { this.strict = strict; }
}
