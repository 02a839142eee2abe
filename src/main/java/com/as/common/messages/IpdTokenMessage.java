/*
 * Pairs a record id with a target id; both are longs that stay 0 until their setters are called.
 */
package com.as.common.messages;

public class IpdTokenMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long recordId;
    private long targetId;

    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final long getTargetId() { return targetId; }
    public final void setTargetId(long targetId) { this.targetId = targetId; }
}
