/*
 * A serializable wrapper for one BigDecimal room rate, which is null until setRate is called.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class RoomRate  implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal rate;

    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
}
