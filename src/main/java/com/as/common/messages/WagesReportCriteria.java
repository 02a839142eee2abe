/*
 * Carries the choice for a wages print: its type, one department, a date span from fromDate to
 * uptoDate, and the order of rows.
 */
package com.as.common.messages;

/** The choice of a wages print and the rows it prints. */
public class WagesReportCriteria extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String reportType;
    /**
     * A primitive long, so it reads 0 when no department was given.
     */
    private long departmentId;
    private java.util.Date fromDate;
    private java.util.Date uptoDate;
    private String sortOrder;

    public final String getReportType() { return reportType; }
    public final long getDepartmentId() { return departmentId; }
    public final java.util.Date getFromDate() { return fromDate; }
    public final java.util.Date getUptoDate() { return uptoDate; }
    public final String getSortOrder() { return sortOrder; }
}
