package com.as.client.asui.common;

import java.util.Hashtable;

/** State names by state code, as the master data gives them. */
public final class StateLookup {

    private static final Hashtable<Long, String> STATES = new Hashtable<>();

    private StateLookup() {
    }

    public static Hashtable<Long, String> getStates() {
        return STATES;
    }

    /** The state's name, "" when the code is not known. */
    public static String nameOf(long stateCode) {
        return STATES.getOrDefault(stateCode, "");
    }
}
