package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a "*" for a cell that holds a marker text, the text itself as the tool tip.
 */
public class MarkerCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        boolean marked = value != null && !value.toString().trim().isEmpty();
        super.getTableCellRendererComponent(table, marked ? "*" : "", isSelected, hasFocus, row, column);
        setToolTipText(marked ? value.toString() : null);
        setHorizontalAlignment(CENTER);
        return this;
    }
}
