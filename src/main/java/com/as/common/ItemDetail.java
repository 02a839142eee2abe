/*
 * Holds one component's item id, weight, MRP, main item id, remarks and barcode. Only the weight
 * can be changed once the object exists; every other value can only be read through its getter,
 * and it stays at zero or null unless deserialization fills it in.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** A component of a jewellery line: the item, its weight and the tag data. */
public class ItemDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private BigDecimal weight;
    private BigDecimal mrp;
    private long mainItemId;
    private String remarks;
    private String barcode;

    public final long getItemId() { return itemId; }
    public final BigDecimal getWeight() { return weight; }
    public final void setWeight(BigDecimal weight) { this.weight = weight; }
    public final BigDecimal getMrp() { return mrp; }
    public final long getMainItemId() { return mainItemId; }
    public final String getRemarks() { return remarks; }
    public final String getBarcode() { return barcode; }
}
