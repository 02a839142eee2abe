package com.as.client.asui.common;

/**
 * The names of a clinic's units and wards, for the IPD file.
 */
public final class UnitNames {

    private static UnitNames instance;

    public static UnitNames getInstance() {
        if (instance == null) {
            instance = new UnitNames();
        }
        return instance;
    }

    private static Object find(String list, long id) {
        return ServiceLocator.getInstance().byId(list).get(id);
    }

    public static String getUnitName(long unitId, String defaultName) {
        Object unit = find("units", unitId);
        return unit == null ? defaultName : (String) ServiceLocator.call(unit, "getName");
    }

    public String getUnitTitle(long unitId, String defaultName) {
        return getUnitName(unitId, defaultName);
    }

    public String getWardName(long wardId, String defaultName) {
        Object ward = find("wards", wardId);
        return ward == null ? defaultName : (String) ServiceLocator.call(ward, "getName");
    }

    public static String getWardCode(long wardId, String defaultName) {
        Object ward = find("wards", wardId);
        return ward == null ? defaultName : (String) ServiceLocator.call(ward, "getCode");
    }
}
