package com.as.client.asui.common;

import java.util.Hashtable;

/** Names of master-data entries by id: item groups and items. */
public final class UnitNames {

    private static UnitNames instance;

    private final Hashtable<Long, String> groupNames = new Hashtable<>();

    public static UnitNames getInstance() {
        if (instance == null) {
            instance = new UnitNames();
        }
        return instance;
    }

    public String getGroupName(long groupId, String defaultName) {
        return groupNames.getOrDefault(groupId, defaultName);
    }

    /** The item's name, or the default when the item is not known. */
    public String lookupName(long itemId, String defaultName) {
        return MasterData.getItemName(itemId, defaultName);
    }
}
