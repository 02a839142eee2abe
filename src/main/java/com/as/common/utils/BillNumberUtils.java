package com.as.common.utils;

import java.util.Collection;

/**
 * Checks and conversions of the numbers and lists a bill carries.
 */
public final class BillNumberUtils {

    private BillNumberUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** True when any of the lists is null or empty. */
    public static boolean isNullOrEmpty(Collection<?>[] lists) {
        for (Collection<?> list : lists) {
            if (isEmpty(list)) {
                return true;
            }
        }
        return lists.length == 0;
    }

    /** The number the text holds, 0 when it holds none. */
    public static long toLong(String text) {
        String digits = text == null ? "" : text.trim();
        return digits.matches("-?\\d+") ? Long.parseLong(digits) : 0L;
    }
}
