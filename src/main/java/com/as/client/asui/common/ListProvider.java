package com.as.client.asui.common;

import java.util.Map;
import java.util.Vector;

/** The names the item, type and style selectors list (the keys of the main window's maps). */
public final class ListProvider {

    private static ListProvider instance;

    public static ListProvider getInstance() {
        if (instance == null) {
            instance = new ListProvider();
        }
        return instance;
    }

    /** Item names, sorted when asked; the first argument is the item group (0: every group). */
    public Vector<String> getItemList(int groupId, boolean sorted) {
        Vector<String> names = groupId == 0 ? names(AppFrame.getInstance().getItemMap())
                : new Vector<>(AppContext.getInstance().getItemsByGroup(groupId));
        if (sorted) {
            names.sort(String.CASE_INSENSITIVE_ORDER);
        }
        return names;
    }

    public Vector<String> getTypeList() {
        return names(AppFrame.getInstance().getTypeMap());
    }

    public Vector<String> getStyleList() {
        return names(AppFrame.getInstance().getStyleMap());
    }

    private static Vector<String> names(Map<?, ?> map) {
        Vector<String> names = new Vector<>();
        map.keySet().forEach(key -> names.add(key.toString()));
        return names;
    }
}
