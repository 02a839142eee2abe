package com.as.common.messages;

/** A room's booking settings: the check list its transfer and check-out ask for. */
public class BookingConfig extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long checkListId;

    public final long getCheckListId() { return checkListId; }
    public final void setCheckListId(long checkListId) { this.checkListId = checkListId; }
    private long roomId;
    public final long getRoomId() { return roomId; }
}
