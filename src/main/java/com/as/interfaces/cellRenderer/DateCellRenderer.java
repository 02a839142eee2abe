package com.as.interfaces.cellRenderer;

import com.as.common.utils.DateUtils;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows a date as dd-MMM-yyyy; other values as they are.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? DateUtils.getDateFormat().format((Date) value) : value == null ? "" : value.toString());
    }
}
