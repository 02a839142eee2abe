package com.galratec.common;

/**
 * A charge record of a production update.
 */
public class Charge extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
