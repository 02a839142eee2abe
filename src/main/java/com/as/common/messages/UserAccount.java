/*
 * Serializable user record: a string id, a name, an integer access level and two permission flags,
 * all read-only through final getters.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * The logged-in user and the rights the session gives it.
 */
public class UserAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int accessLevel;
    /**
     * Read through canEditRate rather than an is-prefixed getter; false unless the sender set it.
     */
    private boolean rateEditable;
    private boolean clinicEnabled;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getAccessLevel() {
        return accessLevel;
    }

    public final boolean canEditRate() {
        return rateEditable;
    }

    public final boolean isClinicEnabled() {
        return clinicEnabled;
    }
}
