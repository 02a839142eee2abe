package com.galratec.common;

/**
 * A bank record of a production update.
 */
public class Bank extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
