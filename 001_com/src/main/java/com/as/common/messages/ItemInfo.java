package com.as.common.messages;

import java.util.Vector;

/** An item of the master data; also a search result, its msg key naming the search. */
public class ItemInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private long groupId;
    private long hsnId;
    private long unitId;
    private Vector variants;
    private String inputAttribute;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final long getGroupId() { return groupId; }
    public final long getHsnId() { return hsnId; }
    public final long getUnitId() { return unitId; }
    public final Vector getVariants() { return variants; }
    public final String getInputAttribute() { return inputAttribute; }

    // ---- hotel (019) ----
    public final void setId(long id) { this.id = id; }
    public final void setName(String name) { this.name = name; }
    // ---- end hotel ----
}
