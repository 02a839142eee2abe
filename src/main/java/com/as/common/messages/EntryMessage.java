package com.as.common.messages;

/**
 * A data message matched to its request by its entry key.
 */
public class EntryMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String entryKey;

    public final String getEntryKey() {
        return entryKey;
    }
}
