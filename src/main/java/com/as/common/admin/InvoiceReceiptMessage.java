package com.as.common.admin;

/**
 * An invoice receipt, discount or other entry and its reply.
 */
public class InvoiceReceiptMessage extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
