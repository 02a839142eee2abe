package com.as.common.messages;

/**
 * A data message matched to its request by its edit key.
 */
public class EditMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String editKey;

    public final String getEditKey() {
        return editKey;
    }
}
