package com.as.client.asui.common;

import java.util.ArrayList;

/** The names of the groups and of the items a grade sells. */
public final class ItemGroups {

    private final ArrayList<String> groups;
    private final ArrayList<String> items;

    public ItemGroups(ArrayList<String> groups, ArrayList<String> items) {
        this.groups = groups;
        this.items = items;
    }

    public ArrayList<String> getGroups() {
        return groups;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
