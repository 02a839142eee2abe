/*
 * Builds steward menus and item rates from the hotel master data kept in ServiceLocator and from
 * the item names that FilterUtils gives.
 */
package com.as.client.asui.common;

import com.as.common.messages.FloorInfo;
import com.as.common.messages.StewardType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The steward types and what each serves: every item group and item, at the item's rate.
 */
public final class StewardMenuService {

    private static StewardMenuService instance;

    public static StewardMenuService getInstance() {
        if (instance == null) {
            instance = new StewardMenuService();
        }
        return instance;
    }

    public static HashSet<String> getStewardTypes() {
        // Copying the names into a set drops duplicates and loses their order.
        return new HashSet<>(ServiceLocator.getInstance().names("stewardTypes"));
    }

    public static StewardMenu getStewardMenu(StewardType steward) {
        // The menu holds all item group names and the item names FilterUtils returns for group id
        // 0.
        return new StewardMenu(ServiceLocator.getInstance().names("itemGroups"), FilterUtils.getInstance().getItemNames(0, false));
    }

    public static ArrayList<String> getGroupItemNames(FloorInfo group, StewardType steward) {
        return FilterUtils.getInstance().getItemNames(group.getId(), false);
    }

    /** The item's rate, or 0 when the item is not known. */
    public static BigDecimal getItemRate(long itemId, StewardType steward) {
        // The id index is rebuilt from the items list on each call; an unknown id gives zero, and
        // a known item's rate passes through zeroIfNull.
        Object item = ServiceLocator.getInstance().byId("items").get(itemId);
        return item == null ? BigDecimal.ZERO : DisplayFormatter.zeroIfNull((BigDecimal) ServiceLocator.call(item, "getRate"));
    }
}
