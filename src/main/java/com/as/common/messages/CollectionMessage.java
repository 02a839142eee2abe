package com.as.common.messages;

/**
 * A data message matched to its request by its collection key.
 */
public class CollectionMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String collectionKey;

    public final String getCollectionKey() {
        return collectionKey;
    }
}
