package com.as.common.messages;

/**
 * A data message matched to its request by its event key.
 */
public class EventMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String eventKey;

    public final String getEventKey() {
        return eventKey;
    }
}
