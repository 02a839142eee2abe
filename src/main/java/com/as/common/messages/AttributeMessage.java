/*
 * Holds one item attribute row as five settable fields with matching getters. The setters store
 * values unchanged, so the item name is not looked up from the item id, and the two can disagree.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** An item's attribute row (its substitute, quantity and remarks); sent with the rows in data. */
public class AttributeMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemName;
    private String substitute;
    /**
     * Quantity is a BigDecimal, so it keeps exact decimals and reads null, not zero, when unset.
     */
    private BigDecimal quantity;
    private String remarks;

    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final String getItemName() { return itemName; }
    public final void setItemName(String itemName) { this.itemName = itemName; }
    public final String getSubstitute() { return substitute; }
    public final void setSubstitute(String substitute) { this.substitute = substitute; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
}
