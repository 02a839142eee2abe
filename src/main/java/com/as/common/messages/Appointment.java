/*
 * Appointment data is held in plain fields that callers fill through setters and read through
 * getters, with no validation and no link kept between related fields. Primitive ids, vitals and
 * flags read 0 or false until set, while money, height, oxygen, texts and dates read null. Several
 * fields, such as the web track id, email, total amount and status code, have only a getter, so
 * nothing in this class sets them.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * A patient's appointment with a doctor: its slot and token, amount, the vitals taken and its
 * state (done, cancelled, status code 3 referred to IPD, status text "Y" given or "C" cancelled).
 */
public class Appointment extends BaseMessage {
    /**
     * A fixed serial version keeps the serialized identity of this class the same when its members
     * are edited.
     */
    private static final long serialVersionUID = 1L;

    private long appointmentId;
    private long patientId;
    private long doctorId;
    private long tokenNo;
    private long webTrackId;
    private String mobileText;
    private String mobile;
    private String email;
    /**
     * Slot time is a plain long with no unit or range enforced here.
     */
    private long slotTime;
    /**
     * The java.sql.Date carries only the appointment day, while tokenTime uses Timestamp to keep
     * the time of day as well.
     */
    private Date date;
    private String refBy;
    private BigDecimal amount;
    /**
     * Total amount has only a getter, so it is never derived from amount inside this class.
     */
    private BigDecimal totalAmount;
    private BigDecimal height;
    /**
     * Temperature, blood pressure and pulse are whole longs, so fractional readings cannot be
     * stored, unlike height and oxygen, which are BigDecimal.
     */
    private long temperature;
    private long bpSystolic;
    private long bpDiastolic;
    private long fir;
    private long pulseRate;
    private BigDecimal oxygen;
    /**
     * The numeric status and its text are separate fields; setting the text leaves the code
     * untouched.
     */
    private long statusCode;
    private String statusCodeText;
    private Timestamp tokenTime;
    private boolean byTelephone;
    private String preDiagnosis;
    private String identifier;
    private long voucherId;
    /**
     * Done, cancel and print flags are longs rather than booleans, and of the three only the print
     * flag has a setter.
     */
    private long done;
    private long cancelFlag;
    private long printFlag;
    private int rows;
    private String department;

    public final long getAppointmentId() { return appointmentId; }
    public final void setAppointmentId(long appointmentId) { this.appointmentId = appointmentId; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    public final long getTokenNo() { return tokenNo; }
    public final void setTokenNo(long tokenNo) { this.tokenNo = tokenNo; }
    public final long getWebTrackId() { return webTrackId; }
    public final String getMobileText() { return mobileText; }
    public final String getMobile() { return mobile; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
    public final String getEmail() { return email; }
    public final long getSlotTime() { return slotTime; }
    public final void setSlotTime(long slotTime) { this.slotTime = slotTime; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final String getRefBy() { return refBy; }
    public final void setRefBy(String refBy) { this.refBy = refBy; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final BigDecimal getTotalAmount() { return totalAmount; }
    public final BigDecimal getHeight() { return height; }
    public final void setHeight(BigDecimal height) { this.height = height; }
    public final long getTemperature() { return temperature; }
    public final void setTemperature(long temperature) { this.temperature = temperature; }
    public final long getBpSystolic() { return bpSystolic; }
    public final void setBpSystolic(long bpSystolic) { this.bpSystolic = bpSystolic; }
    public final long getBpDiastolic() { return bpDiastolic; }
    public final void setBpDiastolic(long bpDiastolic) { this.bpDiastolic = bpDiastolic; }
    public final long getFir() { return fir; }
    public final long getPulseRate() { return pulseRate; }
    public final void setPulseRate(long pulseRate) { this.pulseRate = pulseRate; }
    public final BigDecimal getOxygen() { return oxygen; }
    public final void setOxygen(BigDecimal oxygen) { this.oxygen = oxygen; }
    public final long getStatusCode() { return statusCode; }
    public final String getStatusCodeText() { return statusCodeText; }
    public final void setStatusCodeText(String statusCodeText) { this.statusCodeText = statusCodeText; }
    public final Timestamp getTokenTime() { return tokenTime; }
    public final void setTokenTime(Timestamp tokenTime) { this.tokenTime = tokenTime; }
    /**
     * Uses a get prefix for a boolean; nothing in this class sets the flag, so it reads false on
     * an object built here.
     */
    public final boolean getByTelephone() { return byTelephone; }
    public final String getPreDiagnosis() { return preDiagnosis; }
    public final String getIdentifier() { return identifier; }
    public final void setIdentifier(String identifier) { this.identifier = identifier; }
    public final long getVoucherId() { return voucherId; }
    public final long getDone() { return done; }
    public final long getCancelFlag() { return cancelFlag; }
    public final long getPrintFlag() { return printFlag; }
    public final void setPrintFlag(long printFlag) { this.printFlag = printFlag; }
    public final int getRows() { return rows; }
    public final void setRows(int rows) { this.rows = rows; }
    public final String getDepartment() { return department; }
    public final void setDepartment(String department) { this.department = department; }
}
