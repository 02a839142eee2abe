package com.as.common;

import java.io.Serializable;

/** A type and style combination an item comes in. */
public class ItemVariant implements Serializable {
    private static final long serialVersionUID = 1L;

    private long typeId;
    private long styleId;

    public final long getTypeId() { return typeId; }
    public final long getStyleId() { return styleId; }
}
