package com.as.client.asui.common;

import com.as.common.messages.MasterEntry;

/**
 * Names of the appointment types by status code, from the clinic's master list
 * "Appointment Types" kept on the client.
 */
public final class TypeNames {

    private static TypeNames instance;

    public static TypeNames getInstance() {
        if (instance == null) {
            instance = new TypeNames();
        }
        return instance;
    }

    /** The type's name, "" when the code is not known. */
    public static String nameOf(int code) {
        MasterEntry type = (MasterEntry) ClinicCache.getInstance().getMasters("Appointment Types").get((long) code);
        return type == null ? "" : type.getName();
    }
}
