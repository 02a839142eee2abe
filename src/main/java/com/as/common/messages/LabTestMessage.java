package com.as.common.messages;

/** Opens the lab-test form of the KOT window for a patient. */
public class LabTestMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long patientId;

    public final long getPatientId() { return patientId; }
}
