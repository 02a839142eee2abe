package com.as.common.messages;

/**
 * Footer lines printed below a message.
 */
public class MessageFooter extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
