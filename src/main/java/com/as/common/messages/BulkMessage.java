package com.as.common.messages;

/**
 * A data message matched to its request by its bulk key.
 */
public class BulkMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String bulkKey;

    public final String getBulkKey() {
        return bulkKey;
    }
}
