/*
 * Holds the detail of one report row as plain fields with getters and setters: vital-sign
 * readings, contact data, appointment and token data, and the ids of the related bill, receipt,
 * room allocation, doctor and patient. Nothing is computed. Each getter returns the field as last
 * stored, so an unset number reads 0 and an unset string or object reads null. Date and BigDecimal
 * values are shared with the caller, not copied. ReportRow holds one of these in its detail field.
 */
package com.as.common.messages;

import java.util.Date;
import java.math.BigDecimal;
/** The detail of a report row. */
public class ReportDetail extends BaseMessage {
    /**
     * Java serialization uses this as the stream version of the class; keeping it at 1 while
     * fields change lets older serialized instances still load, with new fields left at their
     * defaults.
     */
    private static final long serialVersionUID = 1L;

    // ---- hotel (019) ----
    private BigDecimal amount;
    /**
     * appointmentDate is a Date object, while appointmentTime and tokenTime are bare long values;
     * nothing in this class converts between them.
     */
    private Date appointmentDate;
    private long appointmentTime;
    private long billId;
    /**
     * Blood pressure, oxygen and pulse are ints, so 0 is both the unset value and a stored zero.
     * heartBeat, temperature and weight are strings that keep whatever text was set, while height
     * is a BigDecimal.
     */
    private int bpDiastolic;
    private int bpSystolic;
    private String byTelephone;
    private long doctorId;
    private String email;
    private String guestName;
    private String heartBeat;
    private BigDecimal height;
    private long id;
    private String mobileNo;
    private int oxygen;
    private long patientId;
    private int pulseRate;
    private long receiptId;
    private String referredBy;
    private long roomAllocationId;
    /**
     * A plain count kept as given; nothing here ties it to the size of any list.
     */
    private int rows;
    private String status;
    private String temperature;
    private int tokenNo;
    private long tokenTime;
    private long typeId;
    private String weight;
    /**
     * Returns the stored BigDecimal itself, or null if it was never set; a BigDecimal cannot
     * change after creation, so the shared value stays as it was set.
     */
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this detail.
     */
    public final Date getAppointmentDate() { return appointmentDate; }
    public final void setAppointmentDate(Date appointmentDate) { this.appointmentDate = appointmentDate; }
    public final long getAppointmentTime() { return appointmentTime; }
    public final long getBillId() { return billId; }
    public final void setBillId(long billId) { this.billId = billId; }
    public final int getBpDiastolic() { return bpDiastolic; }
    public final int getBpSystolic() { return bpSystolic; }
    public final String getByTelephone() { return byTelephone; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    public final String getEmail() { return email; }
    public final void setEmail(String email) { this.email = email; }
    public final String getGuestName() { return guestName; }
    public final void setGuestName(String guestName) { this.guestName = guestName; }
    public final String getHeartBeat() { return heartBeat; }
    public final BigDecimal getHeight() { return height; }
    public final void setHeight(BigDecimal height) { this.height = height; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getMobileNo() { return mobileNo; }
    public final void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public final int getOxygen() { return oxygen; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final int getPulseRate() { return pulseRate; }
    public final long getReceiptId() { return receiptId; }
    public final String getReferredBy() { return referredBy; }
    public final long getRoomAllocationId() { return roomAllocationId; }
    public final int getRows() { return rows; }
    public final void setRows(int rows) { this.rows = rows; }
    public final String getStatus() { return status; }
    public final void setStatus(String status) { this.status = status; }
    public final String getTemperature() { return temperature; }
    public final int getTokenNo() { return tokenNo; }
    public final void setTokenNo(int tokenNo) { this.tokenNo = tokenNo; }
    public final long getTokenTime() { return tokenTime; }
    public final void setTokenTime(long tokenTime) { this.tokenTime = tokenTime; }
    public final long getTypeId() { return typeId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final String getWeight() { return weight; }
    public final void setWeight(String weight) { this.weight = weight; }
    // ---- end hotel ----
}
