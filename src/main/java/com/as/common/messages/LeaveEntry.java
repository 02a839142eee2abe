package com.as.common.messages;

/**
 * A leave record of a production update.
 */
public class LeaveEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
