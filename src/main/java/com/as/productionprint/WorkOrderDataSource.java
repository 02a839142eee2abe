/*
 * Serves JasperReports rows from a vector holding either work-order lines or whole work orders,
 * mapping each report field name to one getter of the current row. next() advances the iterator
 * and stores the element, and getFieldValue reads that stored row, so fields are read only after
 * next() has returned true.
 */
package com.as.productionprint;

import com.as.common.WorkOrderLine;
import com.as.common.messages.WorkOrder;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds work-order lines to the work-order details prints, or a work order to its print.
 */
final class WorkOrderDataSource implements JRDataSource {

    private final Iterator rows;
    private Object row;

    WorkOrderDataSource(Vector lines) {
        rows = lines.iterator();
    }

    /**
     * Used by the work-order print; the vector holds WorkOrder objects, which getFieldValue tells
     * apart by their type.
     */
    WorkOrderDataSource(WorkOrderPrinter printer, Vector orders) {
        this(orders);
    }

    @Override
    public boolean next() {
        // A null element ends the feed just as the end of the vector does.
        row = rows.hasNext() ? rows.next() : null;
        return row != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        if (row instanceof WorkOrder) {
            WorkOrder order = (WorkOrder) row;
            switch (field.getName()) {
                case "work":
                    return order.getWork();
                case "details":
                    return order.getDetails();
                case "startTime":
                    return order.getStartTime();
                case "endTime":
                    return order.getEndTime();
                default:
                    return null;
            }
        }
        // Any row that is not a WorkOrder is taken as a work-order line; an element of another
        // type fails here with a ClassCastException.
        WorkOrderLine line = (WorkOrderLine) row;
        switch (field.getName()) {
            case "heading":
                return line.getHeading();
            case "item":
                return line.getItemText();
            case "line":
                return line.getLineText();
            case "amount":
                return line.getAmountText();
            case "qty":
                return line.getQty();
            case "groupQty":
                return line.getGroupQty();
            case "groupBalance":
                return line.getGroupBalance();
            default:
                return null;
        }
    }
}
