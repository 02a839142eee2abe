package com.galratec.common;

/**
 * Base of the update messages the server pushes to the client.
 */
public class UpdateBase extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
