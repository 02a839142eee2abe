package com.as.common.messages;

/**
 * A data message matched to its request by its document key.
 */
public class DocumentMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String documentKey;

    public final String getDocumentKey() {
        return documentKey;
    }
}
