package com.as.client.asui.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * The entries the hotel's choices offer: accounts, agents, meal plans, persons and items.
 */
public final class FilterUtils {

    private static FilterUtils instance;

    public static FilterUtils getInstance() {
        if (instance == null) {
            instance = new FilterUtils();
        }
        return instance;
    }

    public ArrayList<String> getBillingAccounts() {
        return ServiceLocator.getInstance().namesOfType("B");
    }

    public ArrayList<String> getCashAccounts() {
        return ServiceLocator.getInstance().namesOfType("C");
    }

    public ArrayList<String> getAgents() {
        return ServiceLocator.getInstance().names("agents");
    }

    public ArrayList<String> getBookingAgents() {
        return getAgents();
    }

    /** The meal plans, shown by name. */
    public Vector getMealPlans() {
        return ServiceLocator.getInstance().list("mealPlans");
    }

    /** The visitors, shown by name. */
    public Vector getPersons() {
        return ServiceLocator.getInstance().getVisitors();
    }

    /** The lists are read afresh on each call: nothing to refresh. */
    public void refresh() {
    }

    /** The names of the given entries. */
    public ArrayList<String> getNames(Collection<?> entries) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : entries) {
            names.add((String) ServiceLocator.call(o, "getName"));
        }
        return names;
    }

    /** The names of the items of a group (0: all items). */
    public ArrayList<String> getItemNames(long groupId, boolean all) {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : ServiceLocator.getInstance().getItems()) {
            if (groupId == 0 || ((Number) ServiceLocator.call(o, "getGroupId")).longValue() == groupId) {
                names.add((String) ServiceLocator.call(o, "getName"));
            }
        }
        return names;
    }

    /** The items that can be attached (all of them). */
    public Vector filterItems(Vector items, boolean all) {
        return items;
    }
}
