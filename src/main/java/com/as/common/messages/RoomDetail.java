/*
 * Describes one room line: room id and name, category, quantity, check-in and check-out dates,
 * tariff, advance and a checklist id, each kept exactly as set. The tariff is held twice, as a
 * BigDecimal amount and as tariffJson text, and the class never parses, compares or syncs the two.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

public class RoomDetail extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private BigDecimal advance;
    private long categoryId;
    private long quantity;
    private String roomName;
    private BigDecimal tariff;
    private Date checkInDate;
    private long checkListId;
    private Date checkOutDate;
    private long roomId;
    /**
     * Raw JSON text held as a string; it is not parsed or checked here, so a malformed value is
     * only found by whoever reads it.
     */
    private String tariffJson;

    public final BigDecimal getAdvance() { return advance; }
    public final void setAdvance(BigDecimal advance) { this.advance = advance; }
    public final long getCategoryId() { return categoryId; }
    public final void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public final long getQuantity() { return quantity; }
    public final void setQuantity(long quantity) { this.quantity = quantity; }
    public final String getRoomName() { return roomName; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final BigDecimal getTariff() { return tariff; }
    public final void setTariff(BigDecimal tariff) { this.tariff = tariff; }
    public final Date getCheckInDate() { return checkInDate; }
    public final void setCheckInDate(Date checkInDate) { this.checkInDate = checkInDate; }
    public final long getCheckListId() { return checkListId; }
    public final void setCheckListId(long checkListId) { this.checkListId = checkListId; }
    public final Date getCheckOutDate() { return checkOutDate; }
    public final void setCheckOutDate(Date checkOutDate) { this.checkOutDate = checkOutDate; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getTariffJson() { return tariffJson; }
    public final void setTariffJson(String tariffJson) { this.tariffJson = tariffJson; }
}
