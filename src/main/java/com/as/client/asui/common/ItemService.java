package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;
import com.as.common.messages.Order;
import com.as.common.messages.SearchCriteria;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The grades (rate lists) of the session: their names, items, groups and rates. */
public final class ItemService {

    private static ItemService instance;

    public static ItemService getInstance() {
        if (instance == null) {
            instance = new ItemService();
        }
        return instance;
    }

    public static HashSet<String> getCategories() {
        return new HashSet<>(AppContext.getInstance().getGrades().keySet());
    }

    /** The grade's rate of the item; null when the grade does not sell it. */
    public static BigDecimal getGradeRate(long itemId, SearchCriteria grade) {
        return grade.getRates().get(itemId);
    }

    /** The names of the group's items the grade sells. */
    public static ArrayList<String> getGroupItems(Order group, SearchCriteria grade) {
        return names(items(grade).filter(item -> item.getGroupId() == group.getId()).map(ItemInfo::getName));
    }

    /** The groups of the grade's items and the items themselves. */
    public static ItemGroups getGradeGroups(SearchCriteria grade) {
        AppContext context = AppContext.getInstance();
        return new ItemGroups(names(items(grade).map(item -> context.getOrder(item.getGroupId()).getName()).distinct()),
                names(items(grade).map(ItemInfo::getName)));
    }

    private static Stream<ItemInfo> items(SearchCriteria grade) {
        return grade.getRates().keySet().stream().map(AppContext.getInstance()::getItemById).filter(item -> item != null);
    }

    private static ArrayList<String> names(Stream<String> names) {
        return names.sorted().collect(Collectors.toCollection(ArrayList::new));
    }
}
