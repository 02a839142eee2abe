/*
 * Carries a professional's id, name and record id; only the name has a setter, so the two ids stay
 * as received while the name can change.
 */
package com.as.common.admin;

/**
 * A professional of the coordinator.
 */
public class ProfessionalInfo extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private long recordId;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getRecordId() {
        return recordId;
    }
}
