package com.as.common.utils;

import java.util.Collection;

/** Checks on lists. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True when every list given is there and holds at least one entry. */
    public static boolean isNotEmpty(Collection... lists) {
        for (Collection list : lists) {
            if (list == null || list.isEmpty()) {
                return false;
            }
        }
        return lists.length > 0;
    }
}
