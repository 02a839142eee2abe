package com.as.client.asui.common;

import com.as.common.messages.FloorInfo;
import com.as.common.messages.Grade;
import com.as.common.messages.RateEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The prices of a grade: its rate entries (item and grade) and the groups and items they price.
 */
public final class GradePriceService {

    private static GradePriceService instance;

    public static GradePriceService getInstance() {
        if (instance == null) {
            instance = new GradePriceService();
        }
        return instance;
    }

    /** The grade's rate for the item, or 0. */
    public BigDecimal getRate(long itemId, Grade grade) {
        for (Object o : ServiceLocator.getInstance().list("gradeRates")) {
            RateEntry rate = (RateEntry) o;
            if (rate.getItemId() == itemId && grade != null && rate.getGradeId() == grade.getId()) {
                return rate.getRate();
            }
        }
        return BigDecimal.ZERO;
    }

    public ArrayList<String> getItemNames(FloorInfo group, Grade grade) {
        return FilterUtils.getInstance().getItemNames(group.getId(), false);
    }

    public StewardMenu getGradeLists(Grade grade) {
        return new StewardMenu(ServiceLocator.getInstance().names("itemGroups"), FilterUtils.getInstance().getItemNames(0, false));
    }
}
