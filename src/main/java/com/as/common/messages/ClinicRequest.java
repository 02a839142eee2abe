/*
 * Carries one clinic or hotel request and its reply in a single object: ids for the patient, file,
 * booking, room and accounts, text fields, flags, and raw Vector lists of items, records,
 * services, rows and report data. A caller sets the fields its operation needs and leaves the rest
 * at zero, false or null, and the reply fills the lists that are read back. Getters return the
 * stored references, so a caller that changes a returned Vector or Date also changes this message.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/** A clinic or hotel request (IPD file, patient services, bookings, transfers) and its reply. */
public class ClinicRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * fromDate and toDate are java.sql.Date, a date-only subclass of java.util.Date, while
     * admissionDate is a java.util.Date, so callers build each one with the matching type.
     */
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private Date admissionDate;
    private String admissionNo;
    private String code;
    private String type;
    private String name;
    private String title;
    private String heading;
    private String messageKey;
    private String userName;
    private String messageId;
    private String gender;
    /**
     * age is an int and reads 0 when unset, so a zero age cannot be told apart from a missing one.
     */
    private int age;
    private String ward;
    /**
     * amount is held as text, not as BigDecimal, so a reader must parse it and handle null or a
     * malformed number.
     */
    private String amount;
    private String reason;
    /**
     * Each patient id is a separate long that stays 0 until its own setter runs, so an unset id
     * reads the same as an id of zero.
     */
    private long patientId;
    private long patientNo;
    private long patientRef;
    private long patientKey;
    private long personId;
    private long fileId;
    private long unitId;
    private long recordId;
    private long bookingId;
    private long roomId;
    /**
     * previousRoomId sits next to roomId, so one message can carry both the old room and the new
     * room of a transfer.
     */
    private long previousRoomId;
    private long sourceId;
    private long targetId;
    private long tableId;
    private long typeId;
    private long filterType;
    private long docId;
    private long refId;
    /**
     * tariff is a BigDecimal, which keeps exact money values; it stays null until setTariff is
     * called.
     */
    private BigDecimal tariff;
    /**
     * Every flag defaults to false, and a request sets only the flags it needs.
     */
    private boolean continuous;
    private boolean summaryMode;
    private boolean flag;
    private boolean sale;
    private boolean fromNow;
    private boolean loadServices;
    private boolean exchange;
    /**
     * Raw Vectors hold untyped elements, so readers cast each one. Each list is null until it is
     * set, so check for null before iterating.
     */
    private Vector items;
    private Vector records;
    private Vector services;
    private Vector entries;
    private Vector rows;
    private Vector bookings;
    /**
     * idList, extraData, reportList and reportRows are read through getters; of these, only idList
     * has a setter, in the block below.
     */
    private Vector idList;
    private Vector extraData;
    private Vector reportList;
    private Vector reportRows;

    public final java.sql.Date getFromDate() { return fromDate; }
    public final void setFromDate(java.sql.Date fromDate) { this.fromDate = fromDate; }
    public final java.sql.Date getToDate() { return toDate; }
    public final void setToDate(java.sql.Date toDate) { this.toDate = toDate; }
    public final Date getAdmissionDate() { return admissionDate; }
    public final void setAdmissionDate(Date admissionDate) { this.admissionDate = admissionDate; }
    public final void setAdmissionNo(String admissionNo) { this.admissionNo = admissionNo; }
    public final void setCode(String code) { this.code = code; }
    public final void setType(String type) { this.type = type; }
    public final String getName() { return name; }
    public final void setTitle(String title) { this.title = title; }
    public final void setHeading(String heading) { this.heading = heading; }
    public final String getMessageKey() { return messageKey; }
    public final void setMessageKey(String messageKey) { this.messageKey = messageKey; }
    public final void setUserName(String userName) { this.userName = userName; }
    public final void setMessageId(String messageId) { this.messageId = messageId; }
    public final void setGender(String gender) { this.gender = gender; }
    public final void setAge(int age) { this.age = age; }
    public final void setWard(String ward) { this.ward = ward; }
    public final void setAmount(String amount) { this.amount = amount; }
    public final void setReason(String reason) { this.reason = reason; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final void setPatientNo(long patientNo) { this.patientNo = patientNo; }
    public final void setPatientRef(long patientRef) { this.patientRef = patientRef; }
    public final void setPatientKey(long patientKey) { this.patientKey = patientKey; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final void setFileId(long fileId) { this.fileId = fileId; }
    public final long getUnitId() { return unitId; }
    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final void setBookingId(long bookingId) { this.bookingId = bookingId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final void setPreviousRoomId(long previousRoomId) { this.previousRoomId = previousRoomId; }
    public final long getSourceId() { return sourceId; }
    public final long getTargetId() { return targetId; }
    public final long getTableId() { return tableId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final void setFilterType(long filterType) { this.filterType = filterType; }
    public final void setDocId(long docId) { this.docId = docId; }
    public final void setRefId(long refId) { this.refId = refId; }
    public final void setTariff(BigDecimal tariff) { this.tariff = tariff; }
    public final boolean isContinuous() { return continuous; }
    public final void setContinuous(boolean continuous) { this.continuous = continuous; }
    public final boolean isSummaryMode() { return summaryMode; }
    public final void setSummaryMode(boolean summaryMode) { this.summaryMode = summaryMode; }
    public final void setFlag(boolean flag) { this.flag = flag; }
    public final boolean isSale() { return sale; }
    public final void setSale(boolean sale) { this.sale = sale; }
    public final void setFromNow(boolean fromNow) { this.fromNow = fromNow; }
    public final void setLoadServices(boolean loadServices) { this.loadServices = loadServices; }
    public final boolean isExchange() { return exchange; }
    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
    public final Vector getRecords() { return records; }
    public final void setRecords(Vector records) { this.records = records; }
    public final Vector getServices() { return services; }
    public final void setServices(Vector services) { this.services = services; }
    public final Vector getEntries() { return entries; }
    public final void setEntries(Vector entries) { this.entries = entries; }
    public final Vector getRows() { return rows; }
    public final void setRows(Vector rows) { this.rows = rows; }
    public final void setBookings(Vector bookings) { this.bookings = bookings; }
    public final Vector getIdList() { return idList; }
    public final Vector getExtraData() { return extraData; }
    public final Vector getReportList() { return reportList; }
    public final Vector getReportRows() { return reportRows; }

    // ---- hotel (019) ----
    private String description;
    /**
     * accountId and referenceId are plain long links that stay zero until their setters run.
     */
    private long accountId;
    private long referenceId;
    /**
     * printable defaults to false and changes only through setPrintable.
     */
    private boolean printable;
    public final void setAccountId(long accountId) { this.accountId = accountId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    public final void setPrintable(boolean printable) { this.printable = printable; }
    /**
     * Stores the given Vector itself, not a copy, so later changes by the caller show in this
     * message.
     */
    public final void setIdList(Vector idList) { this.idList = idList; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    // ---- end hotel ----
}
