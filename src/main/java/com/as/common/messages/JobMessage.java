package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/**
 * A data message matched to its request by its job key.
 */
public class JobMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String jobKey;

    public final String getJobKey() {
        return jobKey;
    }

    // production prints: a process's job card, work-order details, worker consumption
    private long processId;
    private Vector lines;
    private String lotName;
    private String lotNo;
    private String articleNo;
    private String tag;
    private String userName;
    private String reportType;
    private Date fromDate;
    private Date toDate;
    private int rows;

    public final long getProcessId() { return processId; }
    public final Vector getLines() { return lines; }
    public final String getLotName() { return lotName; }
    public final String getLotNo() { return lotNo; }
    public final String getArticleNo() { return articleNo; }
    public final String getTag() { return tag; }
    public final String getUserName() { return userName; }
    public final String getReportType() { return reportType; }
    public final Date getFromDate() { return fromDate; }
    public final Date getToDate() { return toDate; }
    /** How many item levels the worker consumption groups by: 1 item, 2 item and sub-item, else all three. */
    public final int getRows() { return rows; }
}
