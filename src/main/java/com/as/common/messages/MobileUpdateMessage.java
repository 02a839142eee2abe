package com.as.common.messages;

/**
 * A mobile number update and its reply.
 */
public class MobileUpdateMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
