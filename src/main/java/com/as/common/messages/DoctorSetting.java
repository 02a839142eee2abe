/*
 * Mutable settings for one doctor: text fields, a department id, start and end times, a print type
 * code and a list of ClinicTiming entries. Getters and setters are plain with no validation, and
 * departmentId and timings can only be read here.
 */
package com.as.common.messages;

import com.as.common.messages.clinic.ClinicTiming;

import java.util.ArrayList;

/**
 * A doctor's settings: name and qualification, department, consulting hours (HHmm), timings by
 * day and the print type of the doctor's diagnose (219/220 patient print, 238 with symptoms,
 * others with medicine timings; 220 and 222 add a general copy).
 */
public class DoctorSetting extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Reads 0 until setId is called.
     */
    private long id;
    private String name;
    private String qualification;
    private String regNo;
    private long departmentId;
    private String specialisation;
    private String contact;
    /**
     * Times are plain numbers, so 930 and 1745 compare correctly, but 1745 minus 930 gives 815,
     * not the 495 minutes between them; nothing checks that start precedes end or that minutes
     * stay under 60.
     */
    private long startTime;
    private long endTime;
    /**
     * getTimings returns the held list itself, so adding to it changes the setting; it reads null
     * when never filled.
     */
    private ArrayList<ClinicTiming> timings;
    /**
     * A raw int code; any int is stored, including values outside those the class comment names.
     */
    private int printType;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getQualification() { return qualification; }
    public final void setQualification(String qualification) { this.qualification = qualification; }
    public final String getRegNo() { return regNo; }
    public final void setRegNo(String regNo) { this.regNo = regNo; }
    public final long getDepartmentId() { return departmentId; }
    public final String getSpecialisation() { return specialisation; }
    public final void setSpecialisation(String specialisation) { this.specialisation = specialisation; }
    public final String getContact() { return contact; }
    public final void setContact(String contact) { this.contact = contact; }
    public final long getStartTime() { return startTime; }
    public final void setStartTime(long startTime) { this.startTime = startTime; }
    public final long getEndTime() { return endTime; }
    public final void setEndTime(long endTime) { this.endTime = endTime; }
    public final ArrayList<ClinicTiming> getTimings() { return timings; }
    public final int getPrintType() { return printType; }
    public final void setPrintType(int printType) { this.printType = printType; }
}
