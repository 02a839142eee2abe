package com.as.common.messages;

/**
 * A bill line of a production update.
 */
public class BillItem extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
