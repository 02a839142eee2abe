package com.galratec.common;

/**
 * A device record of a production update.
 */
public class Device extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
