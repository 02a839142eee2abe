/*
 * A read-only tariff entry made of an id, a name, a rate and an amount, plus a booking item id.
 * None has a setter, so each keeps the value the object was received with, else 0 or null.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** A tariff of a room. */
public class RoomTariff implements Serializable {
    private static final long serialVersionUID = 1L;

    private long tariffId;
    private String name;
    private BigDecimal rate;
    private BigDecimal amount;

    public final long getTariffId() { return tariffId; }
    public final String getName() { return name; }
    public final BigDecimal getRate() { return rate; }
    public final BigDecimal getAmount() { return amount; }

    // ---- hotel (019) ----
    private long bookingItemId;
    public final long getBookingItemId() { return bookingItemId; }
    // ---- end hotel ----
}
