package com.as.common;

import com.as.common.messages.DataMessage;

/**
 * A data message matched to its request by its shared key.
 */
public class SharedMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String sharedKey;

    public final String getSharedKey() {
        return sharedKey;
    }
}
