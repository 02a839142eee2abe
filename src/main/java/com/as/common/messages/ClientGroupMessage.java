package com.as.common.messages;

/** A change to an item group sent to the open screens. */
public class ClientGroupMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
