/*
 * Carries one room-related request as plain fields. These cover the room, booking, allocation,
 * bill, group, company, list, item and target ids it refers to; an amount and service date; text
 * values (code, value, text, details, remarks, list name); a type and status values; and lists of
 * bookings, ids, items and a selection. Nothing is checked or derived, and each setter stores its
 * argument as given. An unset id reads 0, an unset string or list reads null, and deletionRequest
 * reads false until set. The type here is this class's own field, separate from the request type
 * of the base message.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

public class RoomRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private String code;
    private String listName;
    private long referenceId;
    private long roomId;
    private String roomName;
    private Date serviceDate;
    private long sisId;
    private String value;
    private long allocationId;
    private long billId;
    private long bookingId;
    private Vector bookings;
    private long companyId;
    private boolean deletionRequest;
    private String details;
    /**
     * Here fy_from_date is a java.util.Date, while ReportRow keeps it as a java.sql.Date. A value
     * moved from ReportRow into this field needs no conversion, because java.sql.Date extends
     * java.util.Date, but the reverse does.
     */
    private Date fy_from_date;
    private long groupId;
    private long id;
    /**
     * ids, items, bookings and selection are untyped Vectors held by reference, so a caller that
     * changes one after setting it also changes this request.
     */
    private Vector ids;
    private long itemId;
    private Vector items;
    private long listId;
    private String remarks;
    private Vector selection;
    /**
     * status and statusId are two separate long fields; setting one leaves the other untouched.
     */
    private long status;
    private long statusId;
    private long targetId;
    private String text;
    private String type;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }
    public final String getListName() { return listName; }
    public final void setListName(String listName) { this.listName = listName; }
    public final long getReferenceId() { return referenceId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getRoomName() { return roomName; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    /**
     * serviceDate is a java.util.Date held by reference, so changing that Date object after
     * setting it also changes this request.
     */
    public final Date getServiceDate() { return serviceDate; }
    public final void setServiceDate(Date serviceDate) { this.serviceDate = serviceDate; }
    public final void setSisId(long sisId) { this.sisId = sisId; }
    public final String getValue() { return value; }
    public final void setValue(String value) { this.value = value; }
    public final long getAllocationId() { return allocationId; }
    public final void setAllocationId(long allocationId) { this.allocationId = allocationId; }
    public final void setBillId(long billId) { this.billId = billId; }
    public final long getBookingId() { return bookingId; }
    public final void setBookingId(long bookingId) { this.bookingId = bookingId; }
    public final Vector getBookings() { return bookings; }
    public final void setBookings(Vector bookings) { this.bookings = bookings; }
    public final long getCompanyId() { return companyId; }
    public final void setCompanyId(long companyId) { this.companyId = companyId; }
    public final boolean isDeletionRequest() { return deletionRequest; }
    public final void setDeletionRequest(boolean deletionRequest) { this.deletionRequest = deletionRequest; }
    public final String getDetails() { return details; }
    public final void setDetails(String details) { this.details = details; }
    public final Date getFy_from_date() { return fy_from_date; }
    public final void setFy_from_date(Date fy_from_date) { this.fy_from_date = fy_from_date; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final Vector getIds() { return ids; }
    public final void setIds(Vector ids) { this.ids = ids; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
    public final long getListId() { return listId; }
    public final void setListId(long listId) { this.listId = listId; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
    public final void setSelection(Vector selection) { this.selection = selection; }
    public final long getStatus() { return status; }
    public final void setStatus(long status) { this.status = status; }
    public final void setStatusId(long statusId) { this.statusId = statusId; }
    public final long getTargetId() { return targetId; }
    public final void setTargetId(long targetId) { this.targetId = targetId; }
    public final String getText() { return text; }
    public final void setText(String text) { this.text = text; }
    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
}
