package com.as.common.utils;

import com.as.common.messages.FloorInfo;

import java.util.Vector;

/**
 * Lookups in the item master list.
 */
public final class ItemUtils {

    private ItemUtils() {
    }

    /** The parent group of the item group of that id, or 0. */
    public static long getParentId(long groupId, Vector itemMasters) {
        for (Object o : itemMasters) {
            if (((FloorInfo) o).getId() == groupId) {
                return ((FloorInfo) o).getParentId();
            }
        }
        return 0L;
    }
}
