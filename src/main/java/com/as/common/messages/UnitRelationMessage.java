/*
 * Carries one unit conversion for an item, identified by item, type, style, group and item code
 * ids, with quantities in its own unit and in its alternate unit. The same message carries a
 * deletion when its flag is set.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** How many of an item's alternate unit make a quantity of its own unit; also its deletion. */
public class UnitRelationMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private long itemId;
    private long typeId;
    private long styleId;
    /**
     * Group and item code ids have getters only and are read as sent.
     */
    private long groupId;
    private long itemCodeId;
    private long unitId;
    private long altUnitId;
    /**
     * qty of unitId equals altQty of altUnitId: qty 1 with altQty 12 means one of the item's unit
     * makes twelve of the alternate unit.
     */
    private BigDecimal qty;
    private BigDecimal altQty;
    /**
     * When true the message asks to remove the relation rather than save it; it defaults to false.
     */
    private boolean deletionRequest;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final long getTypeId() { return typeId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final long getStyleId() { return styleId; }
    public final void setStyleId(long styleId) { this.styleId = styleId; }
    public final long getGroupId() { return groupId; }
    public final long getItemCodeId() { return itemCodeId; }
    public final long getUnitId() { return unitId; }
    public final void setUnitId(long unitId) { this.unitId = unitId; }
    public final long getAltUnitId() { return altUnitId; }
    public final void setAltUnitId(long altUnitId) { this.altUnitId = altUnitId; }
    public final BigDecimal getQty() { return qty; }
    public final void setQty(BigDecimal qty) { this.qty = qty; }
    public final BigDecimal getAltQty() { return altQty; }
    public final void setAltQty(BigDecimal altQty) { this.altQty = altQty; }
    public final boolean isDeletionRequest() { return deletionRequest; }
    public final void setDeletionRequest(boolean deletionRequest) { this.deletionRequest = deletionRequest; }
}
