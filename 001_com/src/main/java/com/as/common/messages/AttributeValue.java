package com.as.common.messages;

public class AttributeValue extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long attributeId;

    public final long getAttributeId() { return attributeId; }
    public final void setAttributeId(long attributeId) { this.attributeId = attributeId; }
}
