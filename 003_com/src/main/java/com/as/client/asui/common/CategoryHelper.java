package com.as.client.asui.common;

/**
 * Codes of the choice lists: the sale return cycles (D, W, M, Y, F).
 */
public final class CategoryHelper {

    private static CategoryHelper instance;

    public static CategoryHelper getInstance() {
        if (instance == null) {
            instance = new CategoryHelper();
        }
        return instance;
    }

    /** The cycle code of a cycle name: its first letter after "Every ", F for Forever. */
    public String getCycleCode(String name) {
        return name.startsWith("Every ") ? name.substring(6, 7) : name.substring(0, 1);
    }
}
