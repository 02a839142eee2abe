package com.as.common.messages;

/**
 * A data message matched to its request by its detail key.
 */
public class DetailMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String detailKey;

    public final String getDetailKey() {
        return detailKey;
    }
}
