package com.as.common.messages;

import java.util.Vector;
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

    // ---- hotel (019) ----
    private Vector tables;
    public final Vector getTables() { return tables; }
    // ---- end hotel ----
}
