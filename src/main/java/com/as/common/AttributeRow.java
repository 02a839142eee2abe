/*
 * One named value of an attribute list with a numeric id; the id has only a getter, while name and
 * value each have a getter and setter.
 */
package com.as.common;

import java.io.Serializable;

/** An entry of an item attribute list (an item type). */
public class AttributeRow extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;

    public final long getId() { return id; }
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
