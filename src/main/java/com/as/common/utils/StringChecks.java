/*
 * Null-safe string tests.
 */
package com.as.common.utils;

/**
 * Null-safe string tests.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean hasText(String value) {
        // A string of only whitespace, such as "  ", has no text, though isEmpty calls it
        // non-empty.
        return value != null && !value.trim().isEmpty();
    }
}
