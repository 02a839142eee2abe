/*
 * Describes one piece of work given to an employee: the span from startTime to endTime, the work
 * and its details, a GeoLocation, a related record id and an assignment key.
 */
package com.as.common.messages;

import java.util.Date;

/** Work assigned to an employee for a time span and place. */
public class WorkOrder extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long employeeId;
    /**
     * The getters return the stored Date objects themselves, so a caller that changes one also
     * changes this order.
     */
    private Date startTime;
    private Date endTime;
    private String work;
    private String details;
    private GeoLocation location;
    private long relatedId;
    /**
     * Has a getter but no setter in this class.
     */
    private String assignmentKey;

    public final void setEmployeeId(long employeeId) { this.employeeId = employeeId; }
    public final Date getStartTime() { return startTime; }
    public final void setStartTime(Date startTime) { this.startTime = startTime; }
    public final Date getEndTime() { return endTime; }
    public final void setEndTime(Date endTime) { this.endTime = endTime; }
    public final String getWork() { return work; }
    public final void setWork(String work) { this.work = work; }
    public final String getDetails() { return details; }
    public final void setDetails(String details) { this.details = details; }
    public final GeoLocation getLocation() { return location; }
    public final void setLocation(GeoLocation location) { this.location = location; }
    public final void setRelatedId(long relatedId) { this.relatedId = relatedId; }
    public final String getAssignmentKey() { return assignmentKey; }
}
