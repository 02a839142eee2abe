package com.as.common.messages;

/**
 * A data message matched to its request by its archive key.
 */
public class ArchiveMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String archiveKey;

    public final String getArchiveKey() {
        return archiveKey;
    }
}
