package com.as.common.messages;

/**
 * A data message matched to its request by its filter key.
 */
public class FilterMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String filterKey;

    public final String getFilterKey() {
        return filterKey;
    }
}
