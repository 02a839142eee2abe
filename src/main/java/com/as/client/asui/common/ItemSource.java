package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;
import com.as.common.messages.Order;

import java.util.ArrayList;
import java.util.stream.Collectors;

/** The item names the KOT item list offers. */
public final class ItemSource {

    private static ItemSource instance;

    public static ItemSource getInstance() {
        if (instance == null) {
            instance = new ItemSource();
        }
        return instance;
    }

    /** Every item, or the items of the group named by the filter; after "All" when asked. */
    public ArrayList<String> getItems(String groupFilter, boolean withAll) {
        AppContext context = AppContext.getInstance();
        Order group = groupFilter == null ? null : context.findOrder(groupFilter);
        ArrayList<String> items = group != null ? context.getItemsByGroup(group.getId())
                : context.getSession().getItems().stream().map(ItemInfo::getName).collect(Collectors.toCollection(ArrayList::new));
        if (withAll) {
            items.add(0, "All");
        }
        return items;
    }
}
