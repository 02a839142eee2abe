package com.as.common.messages;

/**
 * A data message matched to its request by its catalog key.
 */
public class CatalogMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String catalogKey;

    public final String getCatalogKey() {
        return catalogKey;
    }
}
