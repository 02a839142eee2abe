package com.as.common.messages;

/**
 * A data message matched to its request by its file key.
 */
public class FileMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String fileKey;

    public final String getFileKey() {
        return fileKey;
    }
}
