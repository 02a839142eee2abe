package com.as.common.messages;

import java.sql.Date;

/**
 * A patient's registration (uid, name, sex, address, date) or a death record of it (the
 * registration's id, admission date, date and time of death, reason, remarks). It is a patient
 * (PatientInfo): the death report's Modify opens it in the hotel's death record dialog.
 */
public class PatientRecord extends PatientInfo {
    private static final long serialVersionUID = 1L;

    private long registrationId;
    private long uid;
    private String addressLine1;
    private String addressLine2;
    private Date date;
    private Date admissionDate;
    private long time;
    private String reason;
    private String remarks;

    public final long getRegistrationId() { return registrationId; }
    public final long getUid() { return uid; }
    public final String getAddressLine1() { return addressLine1; }
    public final String getAddressLine2() { return addressLine2; }
    public final Date getDate() { return date; }
    public final Date getAdmissionDate() { return admissionDate; }
    public final long getTime() { return time; }
    public final String getReason() { return reason; }
    public final String getRemarks() { return remarks; }
}
