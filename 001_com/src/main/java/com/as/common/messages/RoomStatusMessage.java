package com.as.common.messages;

/** The status of a room, as ClientCache keeps it by room id. */
public class RoomStatusMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
