package com.as.client.asui.common;

import java.util.Vector;

/**
 * The dashboard's rooms and persons: the rooms this client controls, the persons to filter by,
 * and the rooms of a department.
 */
public final class DashboardManager {

    private static DashboardManager instance;

    public static DashboardManager getInstance() {
        if (instance == null) {
            instance = new DashboardManager();
        }
        return instance;
    }

    /** True when the value is one of the given ones. */
    public static boolean contains(long value, long[] values) {
        for (long v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** The rooms shown on the dashboard: the controller rooms given, else every room. */
    public Vector getControllerRooms() {
        Vector rooms = ServiceLocator.getInstance().list("controllerRooms");
        return rooms.isEmpty() ? ServiceLocator.getInstance().list("rooms") : rooms;
    }

    public Vector getPersonList() {
        return ServiceLocator.getInstance().getVisitors();
    }

    /** The ids of the rooms of a department. */
    public Vector getRoomsByDepartment(long departmentId) {
        Vector ids = new Vector();
        for (Object o : ServiceLocator.getInstance().list("rooms")) {
            if (((Number) ServiceLocator.call(o, "getDepartmentId")).longValue() == departmentId) {
                ids.add(ServiceLocator.call(o, "getId"));
            }
        }
        return ids;
    }
}
