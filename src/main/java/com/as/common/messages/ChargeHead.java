/*
 * Read-only view of one charge head. No constructor or setter is declared, so a fresh instance
 * holds a zero id and chargeOn, a null name and amounts, and false flags.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** A charge head of the institute: a charge or a concession, its amount or percentage. */
public class ChargeHead implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private BigDecimal amount;
    /**
     * Kept beside amount as a separate BigDecimal; either can be null, so readers check both.
     */
    private BigDecimal percentage;
    private boolean charge;
    private boolean recurring;
    private int chargeOn;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final BigDecimal getAmount() { return amount; }
    public final BigDecimal getPercentage() { return percentage; }
    public final boolean isCharge() { return charge; }
    public final boolean getRecurring() { return recurring; }
    public final int getChargeOn() { return chargeOn; }
}
