package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** Stock of an item and attribute pair, handed out to order lines. */
public class StockEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private long firstAttributeId;
    private long secondAttributeId;
    private BigDecimal quantity;

    public final long getItemId() { return itemId; }
    public final long getFirstAttributeId() { return firstAttributeId; }
    public final long getSecondAttributeId() { return secondAttributeId; }
    public final BigDecimal getQuantity() { return quantity; }
}
