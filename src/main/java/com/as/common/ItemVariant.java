package com.as.common;

import java.io.Serializable;

/** A type and style combination an item comes in, and the code of the item sold for it. */
public class ItemVariant implements Serializable {
    private static final long serialVersionUID = 1L;

    private long typeId;
    private long styleId;
    private long codeId;

    public final long getTypeId() { return typeId; }
    public final long getStyleId() { return styleId; }
    public final long getCodeId() { return codeId; }
}
