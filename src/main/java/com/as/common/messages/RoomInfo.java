/*
 * Describes one room or room group as plain fields. These cover identity (id, roomId, code, name,
 * roomNo, displayName); placement (floor, group, parent group, department); capacity and status;
 * the category Tariff; charge, rate and tariff lists; and a RoomSettings object. The settings
 * start as a fresh RoomSettings. getSettings, getDetails and getRoomSettings all return that same
 * object, so a change made through one shows through the others. Instances can be cloned.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

public class RoomInfo extends BaseMessage implements Cloneable {
    private static final long serialVersionUID = 1L;

    private long parentGroupId;
    private String displayName;
    private long attributeId;
    private String previousHeading;
    /**
     * roomNo, name, roomName, code and displayName are separate strings; setting one does not fill
     * the others.
     */
    private String roomNo;
    private int capacity;
    private Tariff category;
    private long categoryId;
    private Vector charges;
    private String code;
    private long departmentId;
    private String description;
    /**
     * Created along with the room, so the three settings getters do not return null on a new
     * instance; setDetails can still replace it, even with null.
     */
    private RoomSettings details = new RoomSettings();
    private long floorId;
    private long groupId;
    private String heading;
    private long id;
    private long ledgerId;
    private String mode;
    private String name;
    private Vector rates;
    private long roomId;
    private String roomName;
    private long status;
    private Vector tariffs;
    private String type;
    /**
     * userId is held as a BigDecimal rather than a long like the other ids, so it reads null, not
     * 0, when unset.
     */
    private BigDecimal userId;

    public final void setParentGroupId(long parentGroupId) { this.parentGroupId = parentGroupId; }
    public final String getDisplayName() { return displayName; }
    public final void setDisplayName(String displayName) { this.displayName = displayName; }
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
    public final long getAttributeId() { return attributeId; }
    public final void setAttributeId(long attributeId) { this.attributeId = attributeId; }
    public final void setPreviousHeading(String previousHeading) { this.previousHeading = previousHeading; }
    public final String getRoomNo() { return roomNo; }
    public final void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public final RoomSettings getSettings() { return details; }
    public final int getCapacity() { return capacity; }
    public final void setCapacity(int capacity) { this.capacity = capacity; }
    public final Tariff getCategory() { return category; }
    public final void setCategory(Tariff category) { this.category = category; }
    public final long getCategoryId() { return categoryId; }
    public final void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    /**
     * Returns the list by reference, so edits made on it change this room's charges.
     */
    public final Vector getCharges() { return charges; }
    public final void setCharges(Vector charges) { this.charges = charges; }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }
    public final long getDepartmentId() { return departmentId; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final RoomSettings getDetails() { return details; }
    /**
     * Replaces the shared settings object; afterwards getSettings, getDetails and getRoomSettings
     * all return the new one.
     */
    public final void setDetails(RoomSettings details) { this.details = details; }
    public final long getFloorId() { return floorId; }
    public final void setFloorId(long floorId) { this.floorId = floorId; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final String getHeading() { return heading; }
    public final void setHeading(String heading) { this.heading = heading; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final long getLedgerId() { return ledgerId; }
    public final void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public final String getMode() { return mode; }
    public final void setMode(String mode) { this.mode = mode; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final Vector getRates() { return rates; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getRoomName() { return roomName; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final RoomSettings getRoomSettings() { return details; }
    public final long getStatus() { return status; }
    public final void setStatus(long status) { this.status = status; }
    public final Vector getTariffs() { return tariffs; }
    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final BigDecimal getUserId() { return userId; }
    public final void setUserId(BigDecimal userId) { this.userId = userId; }
}
