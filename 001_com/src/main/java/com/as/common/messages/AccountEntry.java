package com.as.common.messages;

/**
 * One entry (or the details) of an account, with its label.
 */
public class AccountEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private String label;
    private boolean active;

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isActive() {
        return active;
    }
}
