/*
 * Describes one item with ids for its group, HSN, unit and type, names, variants, rates, stock and
 * flags; the three-argument constructor builds a light search result instead. Nearly every field
 * is read-only here: only id, name and rate have setters.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/** An item of the master data; also a search result, its msg key naming the search. */
public class ItemInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private long groupId;
    private long hsnId;
    private long unitId;
    private String unitName;
    /**
     * Raw Vector returned by reference, so callers see and can change the stored list; elements
     * are unchecked Objects.
     */
    private Vector variants;
    private String inputAttribute;
    // restaurant (022): sale rate, stock, barcode, quantity decimals, batch and lock flags
    private BigDecimal rate;
    private BigDecimal stock;
    private String stockType;
    private String barcode;
    private int qtyDecimals;
    /**
     * The flags batches, perishable and locked default to false; hasBatches reads the batches
     * field.
     */
    private boolean batches;
    private boolean perishable;
    private boolean locked;
    private String code;

    /**
     * Leaves every field at its default: 0 ids, null strings, Vector and amounts, false flags.
     */
    public ItemInfo() {
    }

    /** A search's pick: the search type as msg key, the picked record's id and name. */
    public ItemInfo(String searchType, long id, String name) {
        // Only the msg key, id and name are set; for example new ItemInfo("item", 7, "Tea")
        // reports getId 7 and getName "Tea", while getRate and getStock return null.
        setMsg_key(searchType);
        this.id = id;
        this.name = name;
    }

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final long getGroupId() { return groupId; }
    public final long getHsnId() { return hsnId; }
    public final long getUnitId() { return unitId; }
    public final String getUnitName() { return unitName; }
    public final Vector getVariants() { return variants; }
    public final String getInputAttribute() { return inputAttribute; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final BigDecimal getStock() { return stock; }
    public final String getStockType() { return stockType; }
    public final String getBarcode() { return barcode; }
    public final int getQtyDecimals() { return qtyDecimals; }
    public final boolean hasBatches() { return batches; }
    public final boolean isPerishable() { return perishable; }
    public final boolean isLocked() { return locked; }
    public final String getCode() { return code; }
    /**
     * These fields sit after the accessors but get the same defaults as the ones above, whatever
     * their position.
     */
    private long typeId;
    private long linkedItemId;
    private String description;
    private String comment;
    private String marker;
    private String unitSymbol;
    private boolean sizeBased;
    public final long getTypeId() { return typeId; }
    public final long getLinkedItemId() { return linkedItemId; }
    public final String getDescription() { return description; }
    public final String getComment() { return comment; }
    public final String getMarker() { return marker; }
    public final String getUnitSymbol() { return unitSymbol; }
    public final boolean isSizeBased() { return sizeBased; }
    // ---- hotel (019) ----
    public final void setId(long id) { this.id = id; }
    public final void setName(String name) { this.name = name; }
    // ---- end hotel ----
}
