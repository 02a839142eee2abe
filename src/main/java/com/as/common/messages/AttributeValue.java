/*
 * Holds an attribute value's id, its attribute's id and the value text. The id has no setter here,
 * so only the attribute id and the value can change after creation.
 */
package com.as.common.messages;

/**
 * A value of an attribute.
 */
public class AttributeValue extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private long attributeId;
    private String value;

    public final long getId() {
        return id;
    }

    public final long getAttributeId() {
        return attributeId;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
    public final void setAttributeId(long attributeId) { this.attributeId = attributeId; }
}
