/*
 * Carries one item line of a transfer slip as a message: item, style and type codes, quantity,
 * rate, amount and remarks.
 */
package com.as.common;

import com.as.common.messages.BaseMessage;
import java.math.BigDecimal;

/** An item line of a transfer slip; its old name holds the "attributeId:value" pairs of its size. */
public class StockItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long itemCode;
    private long styleCode;
    private long typeCode;
    private BigDecimal quantity;
    private BigDecimal rate;
    private BigDecimal amount;
    private String remarks;

    public final long getItemCode() { return itemCode; }
    public final void setItemCode(long itemCode) { this.itemCode = itemCode; }
    public final long getStyleCode() { return styleCode; }
    public final long getTypeCode() { return typeCode; }
    public final BigDecimal getQuantity() { return quantity; }
    public final BigDecimal getRate() { return rate; }
    public final BigDecimal getAmount() { return amount; }
    /**
     * amount is stored exactly as given; this class does not compute it from quantity and rate.
     */
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getRemarks() { return remarks; }
}
