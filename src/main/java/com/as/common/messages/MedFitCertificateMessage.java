/*
 * Holds one medical fitness certificate as a mutable bean in which every field has both a getter
 * and a setter. A screen can fill it for saving and read the same fields back from a reply. Plain
 * fields carry the header data, while the longer examination texts travel apart from these fields.
 */
package com.as.common.messages;

import java.sql.Date;

/**
 * A medical fitness certificate: patient, doctor, number, date, purpose and identification mark;
 * the examination texts are in extra under GEN_PHY, SYS_EXAM, LAB_TEST, OPINION and DECL. A
 * modify request names the certificate it replaces in refId.
 */
public class MedFitCertificateMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * A long field, so it reads 0 until setId stores a value.
     */
    private long id;
    private long patientId;
    private long doctorId;
    private String certificateNo;
    /**
     * java.sql.Date, so setDate accepts only that type and a java.util.Date must be converted
     * before it is passed in.
     */
    private Date date;
    private String purpose;
    private String identificationMark;
    /**
     * Starts at 0 until setRefId is called. A modify request fills it with the id of the
     * certificate being replaced.
     */
    private long refId;
    /**
     * Starts false, and only setDeletionRequest changes it.
     */
    private boolean deletionRequest;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    public final String getCertificateNo() { return certificateNo; }
    public final void setCertificateNo(String certificateNo) { this.certificateNo = certificateNo; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final String getPurpose() { return purpose; }
    public final void setPurpose(String purpose) { this.purpose = purpose; }
    public final String getIdentificationMark() { return identificationMark; }
    public final void setIdentificationMark(String identificationMark) { this.identificationMark = identificationMark; }
    public final long getRefId() { return refId; }
    public final void setRefId(long refId) { this.refId = refId; }
    public final boolean isDeletionRequest() { return deletionRequest; }
    public final void setDeletionRequest(boolean deletionRequest) { this.deletionRequest = deletionRequest; }
}
