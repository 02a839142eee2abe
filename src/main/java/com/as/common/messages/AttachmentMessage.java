package com.as.common.messages;

/**
 * A data message matched to its request by its attachment key.
 */
public class AttachmentMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String attachmentKey;

    public final String getAttachmentKey() {
        return attachmentKey;
    }
}
