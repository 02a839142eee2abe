/*
 * Holds an HSN code, its BigDecimal tax rate, a description and a read-only id, each exposed
 * through plain accessors.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/**
 * An HSN code with its tax rate.
 */
public class HsnRateMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String hsnCode;
    /**
     * Stored as given with no scaling or rounding, so 18 and 18.00 stay BigDecimal values with
     * different scales.
     */
    private BigDecimal rate;
    private String description;

    public final long getId() {
        return id;
    }

    public final String getHsnCode() {
        return hsnCode;
    }

    public final void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public final BigDecimal getRate() {
        return rate;
    }

    public final void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
