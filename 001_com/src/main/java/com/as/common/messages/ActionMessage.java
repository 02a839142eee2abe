package com.as.common.messages;

/**
 * A data message matched to its request by its action key.
 */
public class ActionMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String actionKey;

    public final String getActionKey() {
        return actionKey;
    }
}
