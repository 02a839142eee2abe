package com.as.common.messages;

public class BookingConfig extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long checkListId;

    public final long getCheckListId() { return checkListId; }
    public final void setCheckListId(long checkListId) { this.checkListId = checkListId; }
}
