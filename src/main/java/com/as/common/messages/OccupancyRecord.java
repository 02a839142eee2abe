package com.as.common.messages;

import java.sql.Date;

/**
 * A patient's stay for the daily register: admission and discharge, bed, patient and doctor;
 * rows and flagMessage give the register section it is printed in.
 */
public class OccupancyRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String patientName;
    private String bedName;
    private String doctorName;
    private Date admitDate;
    private boolean discharged;
    private Date dischargeDate;
    private int rows;

    public final String getPatientName() { return patientName; }
    public final String getBedName() { return bedName; }
    public final String getDoctorName() { return doctorName; }
    public final Date getAdmitDate() { return admitDate; }
    public final boolean isDischarged() { return discharged; }
    public final Date getDischargeDate() { return dischargeDate; }
    public final int getRows() { return rows; }
    public final void setRows(int rows) { this.rows = rows; }
}
