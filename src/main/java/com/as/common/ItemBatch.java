/*
 * Holds one stock batch of an item: its id and code, the quantity left, the rates that apply to it
 * and its tax percent. Every amount is a BigDecimal, so values keep their exact decimal scale, and
 * none has a default, so each stays null until it is set or filled in by deserialization.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemBatch  implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Quantity still on hand in this batch, as a BigDecimal so fractional quantities keep their
     * scale.
     */
    private BigDecimal availableQuantity;
    private String batchCode;
    private long batchId;
    private BigDecimal defaultRate;
    private BigDecimal rate;
    private BigDecimal sellingRate;
    private BigDecimal taxPercent;

    /**
     * The string form is just the batch code, so anything that prints or lists the object shows
     * only that code.
     */
    public String toString() { return batchCode; }
    public final BigDecimal getAvailableQuantity() { return availableQuantity; }
    public final void setAvailableQuantity(BigDecimal availableQuantity) { this.availableQuantity = availableQuantity; }
    public final String getBatchCode() { return batchCode; }
    public final void setBatchCode(String batchCode) { this.batchCode = batchCode; }
    public final long getBatchId() { return batchId; }
    public final void setBatchId(long batchId) { this.batchId = batchId; }
    public final BigDecimal getDefaultRate() { return defaultRate; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final BigDecimal getSellingRate() { return sellingRate; }
    public final void setSellingRate(BigDecimal sellingRate) { this.sellingRate = sellingRate; }
    public final BigDecimal getTaxPercent() { return taxPercent; }
    public final void setTaxPercent(BigDecimal taxPercent) { this.taxPercent = taxPercent; }
}
