package com.as.productionprint;

import com.as.common.WorkOrderLine;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders work-order lines by item key, then by order date, so the lines of one item come
 * together.
 */
final class WorkOrderComparator implements Comparator<Object> {

    private static final Comparator<WorkOrderLine> ORDER = Comparator
            .comparing(WorkOrderLine::getItemKey, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
            .thenComparing(WorkOrderLine::getOrderDate, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));

    private final boolean ascending;

    WorkOrderComparator(WorkOrderDetailsPrint print, boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object a, Object b) {
        int order = ORDER.compare((WorkOrderLine) a, (WorkOrderLine) b);
        return ascending ? order : -order;
    }
}
