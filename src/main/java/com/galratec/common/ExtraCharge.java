package com.galratec.common;

/**
 * A extraCharge record of a production update.
 */
public class ExtraCharge extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
