package com.as.common.messages;

/**
 * A data message matched to its request by its journal key.
 */
public class JournalMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String journalKey;

    public final String getJournalKey() {
        return journalKey;
    }
}
