package com.as.common.messages;

/**
 * A user or company status change and its reply.
 */
public class UserStatusMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private boolean active;

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
