/*
 * Describes a floor record with its own id, floor id, parent and group ids, name, type, button
 * flag and two tax ids; the long ids default to 0 and the strings to null until set.
 */
package com.as.common.messages;

public class FloorInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * buttonFlag and floorType have getters but no setters in this class.
     */
    private String buttonFlag;
    private long floorId;
    private String floorType;
    private long groupId;
    private long id;
    private String name;
    private long parentId;
    /**
     * Two tax id slots, tax1Id and tax2Id, each set and read independently; a slot that is never
     * set reads as 0.
     */
    private long tax1Id;
    private long tax2Id;

    public final String getButtonFlag() { return buttonFlag; }
    public final long getFloorId() { return floorId; }
    public final void setFloorId(long floorId) { this.floorId = floorId; }
    public final String getFloorType() { return floorType; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final long getParentId() { return parentId; }
    public final void setParentId(long parentId) { this.parentId = parentId; }
    public final long getTax1Id() { return tax1Id; }
    public final void setTax1Id(long tax1Id) { this.tax1Id = tax1Id; }
    public final long getTax2Id() { return tax2Id; }
    public final void setTax2Id(long tax2Id) { this.tax2Id = tax2Id; }
}
