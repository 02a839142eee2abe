package com.as.common.messages;

/** A request for the charges of one student. */
public class ChargeListRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long studentId;

    public final long getStudentId() { return studentId; }
    public final void setStudentId(long studentId) { this.studentId = studentId; }
}
