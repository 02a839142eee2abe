package com.as.common.messages;

/**
 * A data message matched to its request by its draft key.
 */
public class DraftMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String draftKey;

    public final String getDraftKey() {
        return draftKey;
    }
}
