package com.as.common.messages;

/**
 * A receipt forwarded to the finance module.
 */
public class ReceiptMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
