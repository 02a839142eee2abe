package com.as.client.asui.common;

import com.as.common.messages.Order;
import com.as.common.messages.Steward;

import java.util.ArrayList;
import java.util.stream.Collectors;

/** The lists of the KOT forms: the item groups and the tables (ledgers of group code "G"). */
public final class KitchenRules {

    private static KitchenRules instance;

    public static KitchenRules getInstance() {
        if (instance == null) {
            instance = new KitchenRules();
        }
        return instance;
    }

    /** The group names, after "All" when asked. */
    public ArrayList<String> getGroups(boolean withAll) {
        ArrayList<String> groups = AppContext.getInstance().getGroups().stream().map(Order::getName)
                .collect(Collectors.toCollection(ArrayList::new));
        if (withAll) {
            groups.add(0, "All");
        }
        return groups;
    }

    public ArrayList<String> getTables() {
        return AppContext.getInstance().getLedgers().stream().filter(ledger -> "G".equals(ledger.getGroupCode()))
                .map(Steward::getName).collect(Collectors.toCollection(ArrayList::new));
    }
}
