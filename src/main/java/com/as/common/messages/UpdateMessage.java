package com.as.common.messages;

/**
 * A coordinator update reply; its update type is the action or command of its request.
 */
public class UpdateMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public final String getUpdateType() {
        return getAction() != null ? getAction() : getCommand();
    }
}
