package com.as.common.messages;

/**
 * A multiple payment update and its reply.
 */
public class MultiPaymentMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
