/*
 * Holds one row of a report as plain fields, which the report code fills as each row needs. The
 * fields cover patient, doctor, person, owner and guest ids; row, stay and financial-year dates;
 * room or lab-test text; voucher, invoice, party and ledger data; and an optional nested
 * ReportDetail and Appointment. Nothing is derived. Unset ids read 0 and unset objects read null,
 * so a reader cannot tell an unset id from a stored 0.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/** One row of a printed or shown report (stays, services, appointments, vouchers). */
public class ReportRow extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long patientId;
    private long doctorId;
    private long personId;
    private long ownerId;
    private long guestId;
    private Date date;
    /**
     * fy_from_date is a java.sql.Date, unlike the java.util.Date fields around it; a java.sql.Date
     * can still be passed to setDate or the stay-date setters, because it extends java.util.Date.
     */
    private java.sql.Date fy_from_date;
    private Date checkInDate;
    private Date checkOutDate;
    private long sis_id;
    private long ho_id;
    private long flag_id;
    private String roomName;
    private String labTest;
    /**
     * The nested detail is kept by reference, not copied, so later changes to that ReportDetail
     * object are seen through this row.
     */
    private ReportDetail detail;
    private String rowType;
    private String voucherType;
    private String invoiceNo;
    private BigDecimal amount;
    private long partyId;
    private String narration;
    private String narrationDetail;
    private long ledgerId;
    private String remarks;
    /**
     * Stored by reference; getAppointment returns the same object that was set, or null if none
     * was.
     */
    private Appointment appointment;

    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final long getOwnerId() { return ownerId; }
    public final void setOwnerId(long ownerId) { this.ownerId = ownerId; }
    public final long getGuestId() { return guestId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final void setFy_from_date(java.sql.Date fy_from_date) { this.fy_from_date = fy_from_date; }
    public final void setCheckInDate(Date checkInDate) { this.checkInDate = checkInDate; }
    public final void setCheckOutDate(Date checkOutDate) { this.checkOutDate = checkOutDate; }
    public final long getSis_id() { return sis_id; }
    public final void setSis_id(long sis_id) { this.sis_id = sis_id; }
    public final void setHo_id(long ho_id) { this.ho_id = ho_id; }
    public final long getFlag_id() { return flag_id; }
    public final void setFlag_id(long flag_id) { this.flag_id = flag_id; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final void setLabTest(String labTest) { this.labTest = labTest; }
    public final void setDetail(ReportDetail detail) { this.detail = detail; }
    public final void setRowType(String rowType) { this.rowType = rowType; }
    public final String getVoucherType() { return voucherType; }
    public final String getInvoiceNo() { return invoiceNo; }
    public final BigDecimal getAmount() { return amount; }
    public final long getPartyId() { return partyId; }
    public final String getNarration() { return narration; }
    public final String getNarrationDetail() { return narrationDetail; }
    public final long getLedgerId() { return ledgerId; }
    public final String getRemarks() { return remarks; }
    public final Appointment getAppointment() { return appointment; }
    public final void setAppointment(Appointment appointment) { this.appointment = appointment; }
}
