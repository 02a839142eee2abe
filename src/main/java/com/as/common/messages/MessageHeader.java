package com.as.common.messages;

/**
 * Header lines printed above a message.
 */
public class MessageHeader extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
