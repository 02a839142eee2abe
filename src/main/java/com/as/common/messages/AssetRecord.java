/*
 * Holds one asset record's ids and texts. Every field except the item id and the value can be set
 * here, so those two keep the values the object was built with.
 */
package com.as.common.messages;

/** An asset record: an item's value, or an attribute related to an asset group. */
public class AssetRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Unset long ids read 0, and unset texts read null.
     */
    private long id;
    private long itemId;
    private long groupId;
    private long attributeId;
    private String value;
    private String defaultValue;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final long getItemId() { return itemId; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getAttributeId() { return attributeId; }
    public final void setAttributeId(long attributeId) { this.attributeId = attributeId; }
    public final String getValue() { return value; }
    public final String getDefaultValue() { return defaultValue; }
    public final void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
}
