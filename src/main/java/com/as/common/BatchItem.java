package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A batch of an item in stock: its code ("R" for a rate-only entry, whose remarks hold the
 * amount), stock id, quantity, two rates and a discount.
 */
public class BatchItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemCode;
    private long stockId;
    private BigDecimal quantity;
    private BigDecimal rateA;
    private BigDecimal rateB;
    private BigDecimal discount;
    private BigDecimal remarks;

    public final String getItemCode() { return itemCode; }
    public final long getStockId() { return stockId; }
    public final BigDecimal getQuantity() { return quantity; }
    public final BigDecimal getRateA() { return rateA; }
    public final BigDecimal getRateB() { return rateB; }
    public final BigDecimal getDiscount() { return discount; }
    public final BigDecimal getRemarks() { return remarks; }

    /** Lists show a batch by its code, quantity and rate. */
    @Override
    public String toString() { return itemCode + "   Qty " + quantity + "   Rate " + rateA; }
}
