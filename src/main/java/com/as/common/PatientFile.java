package com.as.common;

import com.as.common.messages.BaseMessage;

import java.util.Date;

/** A file stored for a patient (a report or image kept under the document path). */
public class PatientFile extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private long patientId;
    private String fileName;
    private Date addedDate;

    public final long getId() { return id; }
    public final long getPatientId() { return patientId; }
    public final String getFileName() { return fileName; }
    public final Date getAddedDate() { return addedDate; }
}
