/*
 * Looks up display names and codes by id, returning the caller's default when the id is unknown.
 * Group names come from a local table and item names from MasterData. Units and wards come from
 * ServiceLocator's id-keyed lists, and their name or code is read through ServiceLocator.call.
 */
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
    /**
     * Returns null when the named list has no entry for the id; every caller below turns that into
     * its default.
     */
    private static Object find(String list, long id) {
        return ServiceLocator.getInstance().byId(list).get(id);
    }
    public static String getUnitName(long unitId, String defaultName) {
        Object unit = find("units", unitId);
        // For example, a unit id missing from "units" returns the default; a found unit returns
        // its getName result, cast to String.
        return unit == null ? defaultName : (String) ServiceLocator.call(unit, "getName");
    }
    /**
     * Same lookup as getUnitName: a unit's title and its name are one value here.
     */
    public String getUnitTitle(long unitId, String defaultName) {
        return getUnitName(unitId, defaultName);
    }
    public String getWardName(long wardId, String defaultName) {
        Object ward = find("wards", wardId);
        return ward == null ? defaultName : (String) ServiceLocator.call(ward, "getName");
    }
    public static String getWardCode(long wardId, String defaultName) {
        Object ward = find("wards", wardId);
        // Same ward lookup as getWardName, but it reads the ward's code instead of its name.
        return ward == null ? defaultName : (String) ServiceLocator.call(ward, "getCode");
    }
}
