package com.as.common.messages;

/**
 * A data message matched to its request by its history key.
 */
public class HistoryMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String historyKey;

    public final String getHistoryKey() {
        return historyKey;
    }
}
