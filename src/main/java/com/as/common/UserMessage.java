package com.as.common;

/**
 * A user added to a company, and its reply.
 */
public class UserMessage extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
