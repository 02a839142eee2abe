package com.as.common.messages;

/**
 * A data message matched to its request by its search key.
 */
public class SearchMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String searchKey;

    public final String getSearchKey() {
        return searchKey;
    }
}
