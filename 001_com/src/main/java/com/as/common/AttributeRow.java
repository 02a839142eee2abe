package com.as.common;

/**
 * A company attribute row: its name and value.
 */
public class AttributeRow extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
