package com.as.common.messages;

/**
 * A data message matched to its request by its query key.
 */
public class QueryMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String queryKey;

    public final String getQueryKey() {
        return queryKey;
    }
}
