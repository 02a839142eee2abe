package com.galratec.common;

/**
 * A adjustment record of a production update.
 */
public class Adjustment extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
