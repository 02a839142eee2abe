package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tax: its rate in percent, type (5 lowers the total, 8 is kept at even hundredths in region
 * 99), calculation type ("A" percentage), base, rounding and whether it is inclusive or the
 * default tax.
 */
public class TaxRate implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private BigDecimal rate;
    private long taxType;
    private String calculationType;
    private boolean onBaseAmount;
    private String linkField;
    private String entryType;
    private String roundingType;
    private boolean inclusive;
    private boolean defaultTax;

    public final long getId() { return id; }
    public final BigDecimal getRate() { return rate; }
    public final long getTaxType() { return taxType; }
    public final String getCalculationType() { return calculationType; }
    public final boolean isOnBaseAmount() { return onBaseAmount; }
    public final String getLinkField() { return linkField; }
    public final String getEntryType() { return entryType; }
    public final String getRoundingType() { return roundingType; }
    public final boolean isInclusive() { return inclusive; }
    public final boolean isDefaultTax() { return defaultTax; }
}
