package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;
import com.as.common.messages.ShelfInfo;

import java.util.Hashtable;

/**
 * The warehouse's lookups on the item master: group and shelf names, HSN codes, the names of the
 * size attributes and the codes items of a style and type are sold under (the session's item
 * groups, HSN codes, item attributes and the items' variants).
 */
public final class ItemCatalog {

    private static ItemCatalog instance;

    public static ItemCatalog getInstance() {
        if (instance == null) {
            instance = new ItemCatalog();
        }
        return instance;
    }

    public static String getGroupName(long itemId, String defaultName) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        com.as.common.messages.Order group = item == null ? null : AppContext.getInstance().getOrder(item.getGroupId());
        return group == null ? defaultName : group.getName();
    }

    public static String getShelfName(long shelfId, String defaultName) {
        ShelfInfo shelf = AppContext.getShelf(shelfId);
        return shelf == null ? defaultName : shelf.getName();
    }

    public String getHsnCode(long itemId, String defaultCode) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        String code = item == null ? "" : DisplayFormatter.getHsnCode(item.getHsnId());
        return code.isEmpty() ? defaultCode : code;
    }

    /** True for an item measured by its size (length, breadth, pieces). */
    public static boolean isSizeBased(long itemId) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item != null && item.isSizeBased();
    }

    /** The name of an item attribute ("Length", "Breadth", "Pcs", "Rate"), "" when it is not known. */
    public String attributeName(long attributeId) {
        Object attribute = DataCache.index(com.as.common.messages.UserSession::getItemAttributes,
                a -> ((com.as.common.AttributeRow) a).getId()).get(attributeId);
        return attribute == null ? "" : ((com.as.common.AttributeRow) attribute).getName();
    }

    /** The code of the item sold for the style and type (the item's variant); the item itself when there is none. */
    public long resolveCode(long itemId, long styleId, long typeId) {
        ItemInfo item = AppContext.getInstance().getItem(itemId);
        for (Object v : item == null || item.getVariants() == null ? new java.util.Vector() : item.getVariants()) {
            com.as.common.ItemVariant variant = (com.as.common.ItemVariant) v;
            if (variant.getStyleId() == styleId && variant.getTypeId() == typeId && variant.getCodeId() != 0) {
                return variant.getCodeId();
            }
        }
        return itemId;
    }
}
