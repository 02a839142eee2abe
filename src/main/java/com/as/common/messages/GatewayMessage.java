package com.as.common.messages;

/**
 * A data message matched to its request by its gateway key.
 */
public class GatewayMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    public String key;
}
