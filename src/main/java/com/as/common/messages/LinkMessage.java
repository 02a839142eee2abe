package com.as.common.messages;

/**
 * A data message matched to its request by its link key.
 */
public class LinkMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String linkKey;

    public final String getLinkKey() {
        return linkKey;
    }
}
