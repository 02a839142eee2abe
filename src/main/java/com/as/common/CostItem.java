package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** An item consumed by a lot, or a job rate paid for it (its item id then names the process). */
public class CostItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long lotId;
    private long itemId;
    private BigDecimal quantity;
    private BigDecimal rate;
    private String itemName;
    private long ledgerId;
    private String category;

    public final long getLotId() { return lotId; }
    public final long getItemId() { return itemId; }
    public final BigDecimal getQuantity() { return quantity; }
    public final BigDecimal getRate() { return rate; }
    public final String getItemName() { return itemName; }
    public final void setItemName(String itemName) { this.itemName = itemName; }
    public final long getLedgerId() { return ledgerId; }
    public final String getCategory() { return category; }
}
