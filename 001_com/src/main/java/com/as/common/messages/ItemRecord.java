package com.as.common.messages;

import java.io.Serializable;

/** An item with its unit, as listed in the item selectors. */
public class ItemRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long unitId;
    private String unitName;

    public final long getId() { return id; }
    public final long getUnitId() { return unitId; }
    public final String getUnitName() { return unitName; }
}
