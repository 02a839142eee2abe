/*
 * Returns rows for an IPD id in a Vector along with a description, a flag id and a sort id, each
 * with a getter and setter.
 */
package com.as.common.messages;

import java.util.Vector;

public class IpdResponseMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String description;
    private long flag_id;
    private long ipdId;
    /**
     * Raw Vector passed in and out by reference; element types are not checked and callers must
     * cast.
     */
    private Vector rows;
    private int sortId;

    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final long getFlag_id() { return flag_id; }
    public final void setFlag_id(long flag_id) { this.flag_id = flag_id; }
    public final long getIpdId() { return ipdId; }
    public final void setIpdId(long ipdId) { this.ipdId = ipdId; }
    public final Vector getRows() { return rows; }
    public final void setRows(Vector rows) { this.rows = rows; }
    public final int getSortId() { return sortId; }
    public final void setSortId(int sortId) { this.sortId = sortId; }
}
