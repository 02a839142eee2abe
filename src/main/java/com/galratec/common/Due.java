package com.galratec.common;

/**
 * A due record of a production update.
 */
public class Due extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
