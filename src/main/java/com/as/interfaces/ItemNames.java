/*
 * Maps seven integer keys, 1 through 7, to fixed attribute labels filled once in a static block,
 * and hands them out through a lookup by key and through named getters. The named getters for keys
 * 1, 2, 3, 5, 6 and 7 read the map, while the group and item-code labels are literal strings kept
 * outside it.
 */
package com.as.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ItemNames.java
 * Centralized definition of item attribute labels and keys.
 */
public final class ItemNames {
    private  static final HashMap<Integer, String> labels = new HashMap<>();
    /**
     * Lists the keys 1 to 7 in the order they were added, matching the label map.
     */
    private  static final ArrayList<Integer> keys = new ArrayList<>();

    static {
        labels.put(1, "Item");
        labels.put(2, "Type");
        labels.put(3, "Style");
        labels.put(4, "Agent");
        labels.put(5, "Tax-1");
        labels.put(6, "Tax-2");
        labels.put(7, "Shelf");
        keys.add(1);
        keys.add(2);
        keys.add(3);
        keys.add(4);
        keys.add(5);
        keys.add(6);
        keys.add(7);
    }

    public static String getLabel(int k) {
        // An unknown key such as 0 or 8 yields "N/A" instead of null.
        return labels.getOrDefault(k, "N/A");
    }

    public static String getItemLabel() {
        return labels.get(1);
    }

    public static String getTypeLabel() {
        return labels.get(2);
    }

    public static String getStyleLabel() {
        return labels.get(3);
    }

    public static String getTax1Label() {
        return labels.get(5);
    }

    public static String getTax2Label() {
        return labels.get(6);
    }

    public static String getShelfLabel() {
        return labels.get(7);
    }

    public static String getGroupLabel() {
        return "Group";
    }

    public static String getItemCodeLabel() {
        return "Item Code";
    }
}
