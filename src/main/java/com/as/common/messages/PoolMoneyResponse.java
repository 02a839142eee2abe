/*
 * Carries a pool request's group id, meeting id and a java.sql.Date period, plus an open-report
 * flag and a Vector of members. All of these are settable except members, which has only a getter.
 */
package com.as.common.messages;

import java.util.Vector;

/** A money pool request and its reply: the action, the group or meeting and the period asked. */
public class PoolMoneyResponse extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Both ids are longs that read 0 until their setters store a value.
     */
    private long groupId;
    private long meetingId;
    /**
     * The two dates are stored independently, and nothing here checks that fromDate comes before
     * toDate.
     */
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    private boolean openReport;
    private Vector members;

    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getMeetingId() { return meetingId; }
    public final void setMeetingId(long meetingId) { this.meetingId = meetingId; }
    public final java.sql.Date getFromDate() { return fromDate; }
    public final void setFromDate(java.sql.Date fromDate) { this.fromDate = fromDate; }
    public final java.sql.Date getToDate() { return toDate; }
    public final void setToDate(java.sql.Date toDate) { this.toDate = toDate; }
    public final boolean isOpenReport() { return openReport; }
    public final void setOpenReport(boolean openReport) { this.openReport = openReport; }
    public final Vector getMembers() { return members; }
}
