package com.as.common.messages;

import java.util.Vector;

/** The worker-wise lot detail of a department, its title in the old name. */
public class WorkerLotMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String reportType;
    private long departmentId;
    private java.util.Date date;
    private Vector lots;

    public final String getReportType() { return reportType; }
    public final long getDepartmentId() { return departmentId; }
    public final java.util.Date getDate() { return date; }
    public final Vector getLots() { return lots; }
}
