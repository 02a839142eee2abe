/*
 * Carries one report row about a stay, allocation or service on top of the Patient fields it
 * inherits: ids of linked records, money amounts, dates and flags. Most fields have a getter and
 * setter; several, such as billed, the check-list flag, contact id, diagnosis, entry time, IPD
 * number, patient type and voucher number, can only be read here. No method computes or checks
 * anything, so totals, days and amounts hold just what was stored.
 */
package com.as.common;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/** A room or service record of a report (a stay, an allocation, a service). */
public class BillingRecord extends Patient {
    private static final long serialVersionUID = 1L;

    /**
     * diagnosisName is settable while diagnosis, a separate string, has only a getter; the two are
     * not kept in step.
     */
    private String diagnosisName;
    /**
     * Linked records are held as long ids (account, batch, booking, contact, doctor, person,
     * record, reference, room, service and others), so 0 is what an unset id reads as.
     */
    private long accountId;
    /**
     * Money and quantity fields are BigDecimal for exact decimal arithmetic; unset ones read as
     * null, not zero.
     */
    private BigDecimal advance;
    private BigDecimal amount;
    private Date appointmentDate;
    private long batchId;
    private boolean billed;
    private long bookingId;
    /**
     * checkInDate alone is typed java.sql.Date, a subclass of java.util.Date; its setter accepts
     * only that type, while the other date setters take any java.util.Date.
     */
    private java.sql.Date checkInDate;
    /**
     * Check-in time is a Date, while entryTime below is a plain long.
     */
    private Date checkInTime;
    private int checkListFlag;
    private Date checkOutDate;
    private long contactId;
    private Date date;
    private String diagnosis;
    private BigDecimal discount;
    private String displayName;
    private long doctorId;
    private boolean duplicateRequest;
    private long entryTime;
    /**
     * fy_from_date has the same name and type as the first-day field of FinancialPeriod.
     */
    private Date fy_from_date;
    private String groupBookingId;
    private long ho_id;
    private String ipdNumber;
    private String labTest;
    private String patientType;
    /**
     * personCount and rows are ints while totalDays is a long; none is derived from the check-in
     * or check-out dates here.
     */
    private int personCount;
    private long personId;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long recordId;
    private long referenceId;
    private String remarks;
    private long roomId;
    private int rows;
    /**
     * serviceCharges is a raw Vector with only a getter, so its element type is unchecked and it
     * is never replaced through this class.
     */
    private Vector serviceCharges;
    private Date serviceDate;
    private long serviceId;
    private long sis_id;
    private String status;
    private BigDecimal tariff;
    private String tds;
    private BigDecimal totalAmount;
    private long totalDays;
    private String transferFlag;
    private long voucherNo;

    /**
     * Setters store the passed reference as is, so a java.util.Date changed by the caller after
     * setting also changes here; BigDecimal values are immutable and have no such effect.
     */
    public final String getDiagnosisName() { return diagnosisName; }
    public final void setDiagnosisName(String diagnosisName) { this.diagnosisName = diagnosisName; }
    public final long getAccountId() { return accountId; }
    public final void setAccountId(long accountId) { this.accountId = accountId; }
    public final BigDecimal getAdvance() { return advance; }
    public final void setAdvance(BigDecimal advance) { this.advance = advance; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final Date getAppointmentDate() { return appointmentDate; }
    public final void setAppointmentDate(Date appointmentDate) { this.appointmentDate = appointmentDate; }
    public final long getBatchId() { return batchId; }
    public final void setBatchId(long batchId) { this.batchId = batchId; }
    /**
     * billed has a getter but no setter, so this class cannot mark a row billed.
     */
    public final boolean isBilled() { return billed; }
    public final long getBookingId() { return bookingId; }
    public final void setBookingId(long bookingId) { this.bookingId = bookingId; }
    public final java.sql.Date getCheckInDate() { return checkInDate; }
    public final void setCheckInDate(java.sql.Date checkInDate) { this.checkInDate = checkInDate; }
    public final Date getCheckInTime() { return checkInTime; }
    public final void setCheckInTime(Date checkInTime) { this.checkInTime = checkInTime; }
    public final int getCheckListFlag() { return checkListFlag; }
    public final Date getCheckOutDate() { return checkOutDate; }
    public final void setCheckOutDate(Date checkOutDate) { this.checkOutDate = checkOutDate; }
    public final long getContactId() { return contactId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final String getDiagnosis() { return diagnosis; }
    public final BigDecimal getDiscount() { return discount; }
    public final void setDiscount(BigDecimal discount) { this.discount = discount; }
    public final String getDisplayName() { return displayName; }
    public final void setDisplayName(String displayName) { this.displayName = displayName; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    /**
     * duplicateRequest is a settable boolean, as in FormContext.
     */
    public final boolean isDuplicateRequest() { return duplicateRequest; }
    public final void setDuplicateRequest(boolean duplicateRequest) { this.duplicateRequest = duplicateRequest; }
    public final long getEntryTime() { return entryTime; }
    public final Date getFy_from_date() { return fy_from_date; }
    public final void setFy_from_date(Date fy_from_date) { this.fy_from_date = fy_from_date; }
    public final String getGroupBookingId() { return groupBookingId; }
    public final long getHo_id() { return ho_id; }
    public final void setHo_id(long ho_id) { this.ho_id = ho_id; }
    public final String getIpdNumber() { return ipdNumber; }
    public final String getLabTest() { return labTest; }
    public final void setLabTest(String labTest) { this.labTest = labTest; }
    public final String getPatientType() { return patientType; }
    public final int getPersonCount() { return personCount; }
    public final long getPersonId() { return personId; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final long getReferenceId() { return referenceId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final int getRows() { return rows; }
    /**
     * setRows takes an int, unlike AdvancePayment's rows, which is a long.
     */
    public final void setRows(int rows) { this.rows = rows; }
    public final Vector getServiceCharges() { return serviceCharges; }
    public final Date getServiceDate() { return serviceDate; }
    public final void setServiceDate(Date serviceDate) { this.serviceDate = serviceDate; }
    public final long getServiceId() { return serviceId; }
    public final long getSis_id() { return sis_id; }
    public final void setSis_id(long sis_id) { this.sis_id = sis_id; }
    public final String getStatus() { return status; }
    public final void setStatus(String status) { this.status = status; }
    public final BigDecimal getTariff() { return tariff; }
    public final void setTariff(BigDecimal tariff) { this.tariff = tariff; }
    public final String getTds() { return tds; }
    public final BigDecimal getTotalAmount() { return totalAmount; }
    public final void setTotalAmount(BigDecimal totalAmount) { this.totalAmount = totalAmount; }
    public final long getTotalDays() { return totalDays; }
    public final void setTotalDays(long totalDays) { this.totalDays = totalDays; }
    public final String getTransferFlag() { return transferFlag; }
    public final long getVoucherNo() { return voucherNo; }
}
