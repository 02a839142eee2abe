/*
 * Pairs a room id with a checklist id and a string flag, each behind a final accessor.
 */
package com.as.common.messages;

public class RoomStatus extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long roomId;
    private long checkListId;
    /**
     * Null until setFlag is called; any string is stored as given.
     */
    private String flag;

    public final long getRoomId() { return roomId; }
    public final long getCheckListId() { return checkListId; }
    public final void setCheckListId(long checkListId) { this.checkListId = checkListId; }
    public final String getFlag() { return flag; }
    public final void setFlag(String flag) { this.flag = flag; }
}
