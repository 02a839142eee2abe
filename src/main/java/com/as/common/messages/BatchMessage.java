package com.as.common.messages;

/**
 * A data message matched to its request by its batch key.
 */
public class BatchMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String batchKey;

    public final String getBatchKey() {
        return batchKey;
    }
}
