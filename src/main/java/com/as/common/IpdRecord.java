/*
 * A serializable record of an id, name, description, sort position and status, each read and
 * written through final accessors; it extends BaseMessage, so it can be passed wherever that type
 * is expected.
 */
package com.as.common;

/** An IPD record, as ClientCache lists them. */
public class IpdRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    // ---- hotel (019) ----
    private long id;
    private String name;
    private String description;
    private int sortId;
    private int status;
    /**
     * Returns the same sortId field as getSortId, so sorting by this key and sorting by the sort
     * id give the same order.
     */
    public final int getSortKey() { return sortId; }
    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final int getSortId() { return sortId; }
    public final void setSortId(int sortId) { this.sortId = sortId; }
    public final int getStatus() { return status; }
    public final void setStatus(int status) { this.status = status; }
    // ---- end hotel ----
}
