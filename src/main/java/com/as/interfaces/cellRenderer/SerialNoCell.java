package com.as.interfaces.cellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Column class and renderer of a serial number column: each row shows its number, from 1.
 */
public class SerialNoCell extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, row + 1, isSelected, hasFocus, row, column);
    }
}
