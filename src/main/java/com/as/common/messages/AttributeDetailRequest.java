package com.as.common.messages;

/** Asks for the attribute (LBH) detail of an item on a shelf on a date. */
public class AttributeDetailRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private long firstAttributeId;
    private long secondAttributeId;
    private long shelfId;
    private java.util.Date date;

    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final void setFirstAttributeId(long firstAttributeId) { this.firstAttributeId = firstAttributeId; }
    public final void setSecondAttributeId(long secondAttributeId) { this.secondAttributeId = secondAttributeId; }
    public final void setShelfId(long shelfId) { this.shelfId = shelfId; }
    public final void setDate(java.util.Date date) { this.date = date; }
}
