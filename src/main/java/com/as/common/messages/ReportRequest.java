/*
 * Carries one report or action request. It holds a period (fromDate to toDate, plus a single
 * date), a subtype and title, and ids that pick a room, patient, person, record, batch, item,
 * entity, parent, filter, account, bill or group. Flags widen or narrow the result. Every value is
 * stored as given and nothing is derived, so an unset id reads 0 and an unset object reads null.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/** A report or action request of a period; the reply carries the report data. */
public class ReportRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * The period bounds are java.sql.Date, the date-only JDBC type, while date is a
     * java.util.Date. Both bounds are stored as given, with no ordering check between them.
     */
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private Date date;
    private String subType;
    private String title;
    private String messageKey;
    private long roomId;
    private long referenceId;
    private long filterId;
    private long patientId;
    private long personId;
    private long recordId;
    private long batchId;
    private long itemId;
    private long entityId;
    private long parentId;
    private long checkOutRoomId;
    private BigDecimal amount;
    /**
     * All four flags read false on a new instance until a setter changes them.
     */
    private boolean includeServices;
    private boolean duplicateRequest;
    private boolean checkServiceDate;
    private boolean departmentWise;
    /**
     * Each Vector is untyped and held by reference: getRows returns the same list that was passed
     * to setRows, so a change made through either side shows in both.
     */
    private Vector rows;
    private Vector accounts;
    private Vector allocations;
    private Vector roomStatuses;
    private Vector bookingRows;

    public final java.sql.Date getFromDate() { return fromDate; }
    public final void setFromDate(java.sql.Date fromDate) { this.fromDate = fromDate; }
    public final java.sql.Date getToDate() { return toDate; }
    public final void setToDate(java.sql.Date toDate) { this.toDate = toDate; }
    public final void setDate(Date date) { this.date = date; }
    /** The type of the report: its request type. */
    public final String getType() { return getRequestType(); }
    /**
     * Passes the type to the inherited setRequestType, the same property getType reads through
     * getRequestType, so the type is held once rather than in a separate field that would need to
     * be kept in step.
     */
    public final void setType(String type) { setRequestType(type); }
    public final String getSubType() { return subType; }
    public final void setTitle(String title) { this.title = title; }
    public final void setMessageKey(String messageKey) { this.messageKey = messageKey; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    public final long getFilterId() { return filterId; }
    public final void setFilterId(long filterId) { this.filterId = filterId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getPersonId() { return personId; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final void setBatchId(long batchId) { this.batchId = batchId; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final void setEntityId(long entityId) { this.entityId = entityId; }
    public final void setParentId(long parentId) { this.parentId = parentId; }
    public final long getCheckOutRoomId() { return checkOutRoomId; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final void setIncludeServices(boolean includeServices) { this.includeServices = includeServices; }
    public final void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }
    public final void setCheckServiceDate(boolean checkServiceDate) {
        this.checkServiceDate = checkServiceDate;
    }
    public final boolean isDepartmentWise() { return departmentWise; }
    public final Vector getRows() { return rows; }
    public final void setRows(Vector rows) { this.rows = rows; }
    /** The report's records: the reply's data. */
    public final Vector getRecords() { return getData(); }
    /**
     * No setter in this class assigns these four lists, so on a request built here they read null;
     * check for null before iterating.
     */
    public final Vector getAccounts() { return accounts; }
    public final Vector getAllocations() { return allocations; }
    public final Vector getRoomStatuses() { return roomStatuses; }
    public final Vector getBookingRows() { return bookingRows; }

    // ---- hotel (019) ----
    private long accountId;
    private long billId;
    private long groupId;
    public final long getAccountId() { return accountId; }
    public final void setAccountId(long accountId) { this.accountId = accountId; }
    public final long getBillId() { return billId; }
    public final void setBillId(long billId) { this.billId = billId; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    /** The stay's entries (rooms, services) a check-out reply brings; none on a request built here. */
    private Vector serviceEntries = new Vector();
    /**
     * Returns the live vector, not a copy, so entries a caller adds become part of this request.
     */
    public final Vector getServiceEntries() { return serviceEntries; }
    // ---- end hotel ----
}
