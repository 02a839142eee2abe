package com.as.common.messages;

/**
 * A data message matched to its request by its delete key.
 */
public class DeleteMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String deleteKey;

    public final String getDeleteKey() {
        return deleteKey;
    }
}
