package com.as.common.messages;

/**
 * A data message matched to its request by its job key.
 */
public class JobMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String jobKey;

    public final String getJobKey() {
        return jobKey;
    }
}
