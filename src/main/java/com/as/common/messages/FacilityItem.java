package com.as.common.messages;

import java.math.BigDecimal;

/** A service, facility or expense item of the hotel, and its amount on a bill. */
public class FacilityItem extends ItemInfo {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private long category;
    private String facilityId;
    private long floorId;
    private boolean batchEnabled;
    private String guestName;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final long getCategory() { return category; }
    public final void setCategory(long category) { this.category = category; }
    /** The facility's id; a row added in the facility table by name has its name here. */
    public final String getFacilityId() { return facilityId == null ? getName() : facilityId; }
    public final void setFacilityId(String facilityId) { this.facilityId = facilityId; }
    public final long getFloorId() { return floorId; }
    public final void setFloorId(long floorId) { this.floorId = floorId; }
    public final boolean isBatchEnabled() { return batchEnabled; }
    public final String getGuestName() { return guestName; }
    public final void setGuestName(String guestName) { this.guestName = guestName; }

    /** The item as the hotel's pick lists show it: its name. */
    @Override
    public String toString() { return getName(); }
}
