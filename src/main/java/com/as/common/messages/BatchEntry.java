package com.as.common.messages;

/**
 * A batch record of a production update.
 */
public class BatchEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
