package com.as.common.messages;

/**
 * A message carrying data records; a background task is delivered off the event thread.
 */
public class DataMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String dataType;
    private boolean backgroundTask;

    public final boolean isBackgroundTask() {
        return backgroundTask;
    }
}
