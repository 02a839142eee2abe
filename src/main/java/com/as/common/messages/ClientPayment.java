package com.as.common.messages;

/**
 * A payment shown on the main screen.
 */
public class ClientPayment extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
