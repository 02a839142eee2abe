package com.as.common.messages;

import java.util.Vector;

/** The body-part effect rows or the medicine rows of a clinic report. */
public class ClinicReportResponse extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector bodyPartRows;
    private Vector medicineRows;

    public final Vector getBodyPartRows() { return bodyPartRows; }
    public final Vector getMedicineRows() { return medicineRows; }
}
