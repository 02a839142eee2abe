package com.as.common.messages;

/**
 * A data message matched to its request by its group key.
 */
public class GroupMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String groupKey;

    public final String getGroupKey() {
        return groupKey;
    }
}
