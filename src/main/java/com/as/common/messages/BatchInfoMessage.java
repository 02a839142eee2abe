/*
 * Carries an item id and a date as the query, and a Vector of batches with a source text and a
 * numeric status, all through plain accessors.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

public class BatchInfoMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Date date;
    private long itemId;
    /**
     * The setter keeps the caller's Vector itself, so later changes to it show through getBatches,
     * and its raw type admits any element.
     */
    private Vector batches;
    private String source;
    private long status;

    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final Vector getBatches() { return batches; }
    public final void setBatches(Vector batches) { this.batches = batches; }
    public final String getSource() { return source; }
    public final void setSource(String source) { this.source = source; }
    public final long getStatus() { return status; }
    public final void setStatus(long status) { this.status = status; }
}
