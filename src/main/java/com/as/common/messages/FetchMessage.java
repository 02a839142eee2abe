package com.as.common.messages;

/**
 * A data message matched to its request by its fetch key.
 */
public class FetchMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String fetchKey;

    public final String getFetchKey() {
        return fetchKey;
    }
}
