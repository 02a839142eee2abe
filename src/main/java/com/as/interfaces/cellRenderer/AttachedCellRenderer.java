/*
 * A table cell renderer that colours cells by asking a CellColorProvider for the background of
 * each row and column. Selected cells keep the table's selection colour.
 */
package com.as.interfaces.cellRenderer;

import com.as.interfaces.CellColorProvider;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a cell in the colour its report gives it (attached or not).
 */
public class AttachedCellRenderer extends DefaultTableCellRenderer {

    private final CellColorProvider colors;

    public AttachedCellRenderer(CellColorProvider colors) {
        this.colors = colors;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // The background is set again for every unselected cell because the same component paints
        // every cell. Skipping selected cells keeps selection visible.
        if (!isSelected) {
            cell.setBackground(colors.getCellColor(row, col));
        }
        return cell;
    }
}
