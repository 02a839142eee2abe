/*
 * Holds a list of group names and a list of item names, both fixed at construction; the getters
 * hand back those same lists, so a change made through one is seen by every holder.
 */
package com.as.client.asui.common;

import java.util.ArrayList;

/**
 * The groups and items a steward (or a grade) serves.
 */
public final class StewardMenu {

    private final ArrayList<String> groupNames;
    private final ArrayList<String> itemNames;

    public StewardMenu(ArrayList<String> groupNames, ArrayList<String> itemNames) {
        this.groupNames = groupNames;
        this.itemNames = itemNames;
    }

    public ArrayList<String> getGroupNames() {
        return groupNames;
    }

    public ArrayList<String> getItemNames() {
        return itemNames;
    }
}
