package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** A rate of the rate book. */
public class RateEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private BigDecimal mrp;

    public final long getId() { return id; }
    public final BigDecimal getMrp() { return mrp; }
}
