package com.galratec.common;

/**
 * A transaction record of a production update.
 */
public class Transaction extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
