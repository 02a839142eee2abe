package com.as.common;

import java.io.Serializable;

/** An entry of an item attribute list (an item type). */
public class AttributeRow implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;

    public final long getId() { return id; }
}
