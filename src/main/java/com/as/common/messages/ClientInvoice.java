package com.as.common.messages;

/**
 * An invoice shown on the main screen.
 */
public class ClientInvoice extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
