/*
 * Holds one room booking as plain fields: room, room type, floor and unit; check-in and check-out
 * dates and times; day and room counts; tariff, rate, discount and advance amounts; and the
 * booking, group, account and appointment ids it links to. Several accessor pairs are aliases over
 * the same fields. The check-in date is reached through CheckInDate, InDate and CheckIn, and the
 * check-out date through CheckOutDate, OutDate and CheckOut. The times are reached through
 * CheckInTime/InTime and CheckOutTime/OutTime, and the room name through RoomName and RoomCode.
 * Because every alias writes the shared field, whichever setter runs last wins.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

public class RoomBooking extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int roomTypeId;
    private long accountId;
    /**
     * Money values are BigDecimal and read null when unset; advance, discount, tariff and rate are
     * independent, so no total or net amount is kept here.
     */
    private BigDecimal advance;
    private long appointmentId;
    private long bookingId;
    private long bookingRef;
    /**
     * The check-in and check-out dates and their times are four separate Date fields; this class
     * never merges a date with its time.
     */
    private Date checkInDate;
    private Date checkInTime;
    private Date checkOutDate;
    private Date checkOutTime;
    /**
     * days and roomCount are stored as given and never derived from the dates: check-in and
     * check-out three days apart still leave days at 0 until setDays(3) is called.
     */
    private long days;
    private BigDecimal discount;
    private long flag_id;
    private long groupId;
    private long ho_id;
    private String messageId;
    private String notes;
    private long roomCount;
    private long roomId;
    private String roomName;
    private BigDecimal tariff;
    private String tcs;
    private String userName;
    private boolean batchEnabled;
    private long floorId;
    private long id;
    private String plan;
    private BigDecimal rate;
    private long unitId;

    public final long getAccountId() { return accountId; }
    public final void setRoomTypeId(int roomTypeId) { this.roomTypeId = roomTypeId; }
    public final BigDecimal getAdvance() { return advance; }
    public final void setAdvance(BigDecimal advance) { this.advance = advance; }
    public final long getAppointmentId() { return appointmentId; }
    public final void setAppointmentId(long appointmentId) { this.appointmentId = appointmentId; }
    public final long getBookingId() { return bookingId; }
    public final void setBookingId(long bookingId) { this.bookingId = bookingId; }
    public final long getBookingRef() { return bookingRef; }
    public final void setBookingRef(long bookingRef) { this.bookingRef = bookingRef; }
    public final Date getCheckInDate() { return checkInDate; }
    public final void setCheckInDate(Date checkInDate) { this.checkInDate = checkInDate; }
    public final Date getCheckInTime() { return checkInTime; }
    public final void setCheckInTime(Date checkInTime) { this.checkInTime = checkInTime; }
    public final Date getCheckOutDate() { return checkOutDate; }
    public final void setCheckOutDate(Date checkOutDate) { this.checkOutDate = checkOutDate; }
    public final Date getCheckOutTime() { return checkOutTime; }
    public final void setCheckOutTime(Date checkOutTime) { this.checkOutTime = checkOutTime; }
    public final long getDays() { return days; }
    public final void setDays(long days) { this.days = days; }
    public final BigDecimal getDiscount() { return discount; }
    public final void setDiscount(BigDecimal discount) { this.discount = discount; }
    public final long getFlag_id() { return flag_id; }
    public final void setFlag_id(long flag_id) { this.flag_id = flag_id; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getHo_id() { return ho_id; }
    public final void setHo_id(long ho_id) { this.ho_id = ho_id; }
    /** In date and time, check-in: the check-in date and time under the names of the allocation dialog and the booking list. */
    public final Date getInDate() { return checkInDate; }
    /**
     * Writes checkInDate, replacing any value set through setCheckInDate or setCheckIn:
     * setCheckInDate(a) followed by setInDate(b) makes getCheckIn() return b.
     */
    public final void setInDate(Date inDate) { this.checkInDate = inDate; }
    public final Date getInTime() { return checkInTime; }
    /**
     * Writes checkInTime, the same field setCheckInTime writes.
     */
    public final void setInTime(Date inTime) { this.checkInTime = inTime; }
    public final String getMessageId() { return messageId; }
    public final void setMessageId(String messageId) { this.messageId = messageId; }
    public final String getNotes() { return notes; }
    public final void setNotes(String notes) { this.notes = notes; }
    public final Date getOutDate() { return checkOutDate; }
    /**
     * Writes checkOutDate, the field shared with setCheckOutDate and setCheckOut.
     */
    public final void setOutDate(Date outDate) { this.checkOutDate = outDate; }
    public final Date getOutTime() { return checkOutTime; }
    public final void setOutTime(Date outTime) { this.checkOutTime = outTime; }
    /** The booked room's code: its name. */
    public final String getRoomCode() { return roomName; }
    public final long getRoomCount() { return roomCount; }
    public final void setRoomCount(long roomCount) { this.roomCount = roomCount; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getRoomName() { return roomName; }
    /**
     * Also changes what getRoomCode returns, since both read roomName.
     */
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final BigDecimal getTariff() { return tariff; }
    public final void setTariff(BigDecimal tariff) { this.tariff = tariff; }
    public final String getTcs() { return tcs; }
    public final void setTcs(String tcs) { this.tcs = tcs; }
    public final String getUserName() { return userName; }
    public final void setUserName(String userName) { this.userName = userName; }
    public final boolean isBatchEnabled() { return batchEnabled; }
    public final Date getCheckIn() { return checkInDate; }
    /**
     * A third alias over checkInDate; setCheckIn, setInDate and setCheckInDate all write the same
     * field.
     */
    public final void setCheckIn(Date checkIn) { this.checkInDate = checkIn; }
    public final Date getCheckOut() { return checkOutDate; }
    public final void setCheckOut(Date checkOut) { this.checkOutDate = checkOut; }
    public final long getFloorId() { return floorId; }
    public final void setFloorId(long floorId) { this.floorId = floorId; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getPlan() { return plan; }
    public final void setPlan(String plan) { this.plan = plan; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final long getUnitId() { return unitId; }
    public final void setUnitId(long unitId) { this.unitId = unitId; }
}
