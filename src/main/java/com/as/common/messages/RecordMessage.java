package com.as.common.messages;

/** A record handed to a panel. */
public class RecordMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
