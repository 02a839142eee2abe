package com.as.common.messages;

import java.sql.Date;
import java.util.Vector;

/**
 * A clinic list request and its reply: the dates, the patient, record or appointment it is for
 * and the records of the reply (appointments, body parts, death records, patient files,
 * certificates).
 */
public class MedFitCertificateList extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Date fromDate;
    private Date toDate;
    private long patientId;
    private long recordId;
    private long appointmentId;
    private long branch;
    private boolean filtered;
    private String filter;
    private Vector records;

    public final Date getFromDate() { return fromDate; }
    public final void setFromDate(Date fromDate) { this.fromDate = fromDate; }
    public final Date getToDate() { return toDate; }
    public final void setToDate(Date toDate) { this.toDate = toDate; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final void setAppointmentId(long appointmentId) { this.appointmentId = appointmentId; }
    public final void setBranch(long branch) { this.branch = branch; }
    public final void setFiltered(boolean filtered) { this.filtered = filtered; }
    public final String getFilter() { return filter; }
    public final Vector getRecords() { return records; }
    public final void setRecords(Vector records) { this.records = records; }
}
