package com.as.common.messages;

import java.sql.Date;

/**
 * A patient's registration (uid, name, sex, address, date) or a death record of it (the
 * registration's id, admission date, date and time of death, reason, remarks).
 */
public class PatientRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private long registrationId;
    private long uid;
    private String name;
    private String sex;
    private String addressLine1;
    private String addressLine2;
    private Date date;
    private Date admissionDate;
    private long time;
    private String reason;
    private String remarks;

    public final long getId() { return id; }
    public final long getRegistrationId() { return registrationId; }
    public final long getUid() { return uid; }
    public final String getName() { return name; }
    public final String getSex() { return sex; }
    public final String getAddressLine1() { return addressLine1; }
    public final String getAddressLine2() { return addressLine2; }
    public final Date getDate() { return date; }
    public final Date getAdmissionDate() { return admissionDate; }
    public final long getTime() { return time; }
    public final String getReason() { return reason; }
    public final String getRemarks() { return remarks; }
}
