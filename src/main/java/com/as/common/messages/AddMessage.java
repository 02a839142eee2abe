package com.as.common.messages;

/**
 * A data message matched to its request by its add key.
 */
public class AddMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String addKey;

    public final String getAddKey() {
        return addKey;
    }
}
