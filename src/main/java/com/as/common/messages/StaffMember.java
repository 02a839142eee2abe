/*
 * Carries a staff member's name and an active flag, both read through final getters.
 */
package com.as.common.messages;

/**
 * A support executive.
 */
public class StaffMember extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private boolean active;

    public final String getName() {
        return name;
    }

    public final boolean isActive() {
        return active;
    }
}
