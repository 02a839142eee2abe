package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;
import com.as.common.messages.ShelfInfo;

import java.util.Hashtable;

/**
 * The warehouse's lookups on the item master: group and shelf names, HSN codes, the names of the
 * size attributes and the codes items of a style and type are sold under.
 */
public final class ItemCatalog {

    private static ItemCatalog instance;
    private final Hashtable<Long, String> groupNames = new Hashtable<>();
    private final Hashtable<Long, String> hsnCodes = new Hashtable<>();
    private final Hashtable<Long, String> attributeNames = new Hashtable<>();
    private final Hashtable<String, Long> codes = new Hashtable<>();

    public static ItemCatalog getInstance() {
        if (instance == null) {
            instance = new ItemCatalog();
        }
        return instance;
    }

    /** Group id to group name. */
    public Hashtable<Long, String> getGroupNames() {
        return groupNames;
    }

    /** HSN id to HSN code. */
    public Hashtable<Long, String> getHsnCodes() {
        return hsnCodes;
    }

    /** Attribute id to its name ("Length", "Breadth", "Pcs", "Rate"). */
    public Hashtable<Long, String> getAttributeNames() {
        return attributeNames;
    }

    /** "item#style#type" to the code of the item sold for that style and type. */
    public Hashtable<String, Long> getCodes() {
        return codes;
    }

    public static String getGroupName(long itemId, String defaultName) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item == null ? defaultName : getInstance().groupNames.getOrDefault(item.getGroupId(), defaultName);
    }

    public static String getShelfName(long shelfId, String defaultName) {
        ShelfInfo shelf = AppContext.getShelf(shelfId);
        return shelf == null ? defaultName : shelf.getName();
    }

    public String getHsnCode(long itemId, String defaultCode) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item == null ? defaultCode : hsnCodes.getOrDefault(item.getHsnId(), defaultCode);
    }

    /** True for an item measured by its size (length, breadth, pieces). */
    public static boolean isSizeBased(long itemId) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item != null && item.isSizeBased();
    }

    public String attributeName(long attributeId) {
        return attributeNames.getOrDefault(attributeId, "");
    }

    /** The code of the item sold for the style and type; the item itself when there is none. */
    public long resolveCode(long itemId, long styleId, long typeId) {
        return codes.getOrDefault(itemId + "#" + styleId + "#" + typeId, itemId);
    }
}
