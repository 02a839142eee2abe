package com.as.common.messages;

/**
 * A data message matched to its request by its copy key.
 */
public class CopyMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String copyKey;

    public final String getCopyKey() {
        return copyKey;
    }
}
