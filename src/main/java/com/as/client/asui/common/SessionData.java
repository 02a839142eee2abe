package com.as.client.asui.common;

import com.as.common.messages.CheckListItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The name lists of the hotel's choices (rooms, floors, item groups, remarks, reasons), read from
 * the hotel data.
 */
public final class SessionData {

    private static SessionData instance;

    public static SessionData getInstance() {
        if (instance == null) {
            instance = new SessionData();
        }
        return instance;
    }

    private static ServiceLocator data() {
        return ServiceLocator.getInstance();
    }

    /** The names of the rooms (type "R"). */
    public ArrayList<String> getRoomNames(boolean all) {
        return data().namesOfType("R");
    }

    /** The id of the room of that name, or 0. */
    public long getRoomId(String name) {
        return NameLookup.getIdByName(name);
    }

    public ArrayList<String> getFloorNames() {
        return data().names("floors");
    }

    /** The item group names, after "All" when asked. */
    public ArrayList<String> getItemGroupNames(boolean all) {
        ArrayList<String> names = data().names("itemGroups");
        if (all) {
            names.add(0, "All");
        }
        return names;
    }

    public ArrayList<String> getQualificationNames() {
        return data().names("qualifications");
    }

    /** The names of the items of a group. */
    public static ArrayList<String> getItemNames(long groupId) {
        return FilterUtils.getInstance().getItemNames(groupId, false);
    }

    public static ArrayList<String> getReasons(boolean all) {
        return data().names("reasons");
    }

    /** The remark of that id, or "". */
    public String getRemark(Long id) {
        Object remark = data().byId("remarks").get(id);
        return remark == null ? "" : (String) ServiceLocator.call(remark, "getName");
    }

    public String getRemarkText(Long id) {
        return getRemark(id);
    }

    public static Vector<CheckListItem> getCheckListItems() {
        return data().getCheckListItems();
    }

    /** The name of a type (an IPD token's department), or "". */
    public static String getTypeName(int typeId) {
        Object type = data().byId("types").get((long) typeId);
        return type == null ? "" : (String) ServiceLocator.call(type, "getName");
    }
}
