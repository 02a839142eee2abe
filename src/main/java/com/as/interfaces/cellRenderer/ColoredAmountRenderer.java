/*
 * Renders amount cells with a background from an optional CellColorProvider and a foreground
 * chosen for contrast. BigDecimal values are then formatted according to the session's amount
 * display mode. Selected cells take the table's selection background with white text. Values that
 * are not BigDecimal keep the text and alignment set by DefaultTableCellRenderer.
 */
package com.as.interfaces.cellRenderer;

import adcnumberformatter.AdcNumberFormatter;

import com.as.interfaces.CellColorProvider;

import com.as.common.utils.GarleBexUtils;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

/**
 * Table cell renderer for colored monetary amounts.
 */
public class ColoredAmountRenderer extends javax.swing.table.DefaultTableCellRenderer {

    /**
     * Optional per-cell background source; when it is null, unselected cells are painted white.
     */
    private CellColorProvider borderlessCellColor;

    public ColoredAmountRenderer() {
    }

    public ColoredAmountRenderer(CellColorProvider cellColor) {
        this.borderlessCellColor = cellColor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (isSelected) {
            cell.setBackground(table.getSelectionBackground());
            cell.setForeground(java.awt.Color.white);
        } else {
            if (borderlessCellColor != null) {
                    cell.setBackground(borderlessCellColor.getCellColor(row, column));
            } else {
                cell.setBackground(Color.WHITE);
            }
            // Only the green channel decides the text colour: green below 0x67 gives white text,
            // otherwise black. For example, a white background (green 255) gives black text.
            Color cellforgroundColor = (cell.getBackground().getGreen() < 0x67) ? java.awt.Color.white : Color.black;
            cell.setForeground(cellforgroundColor);
        }

        if (value != null && value instanceof BigDecimal) {
            
            final BigDecimal val = (BigDecimal) value;
            String treeText;
            // Mode 1 formats with the session number format. Mode 2 uses the negate-symbol form
            // and ignores the number format. Mode 0 and any unknown mode fall back to the
            // getDrCrAmount form.
            switch (GarleBexUtils.getSession().getAmountDisplayMode()) {
                case 0:
                    treeText = AdcNumberFormatter.getDefault().getDrCrAmount(val, GarleBexUtils.getSettings().getDecimalPlaces(), GarleBexUtils.getSession().getNumberFormat());
                    break;
                case 1:
                    treeText = AdcNumberFormatter.getDefault().format(val, GarleBexUtils.getSettings().getDecimalPlaces(), GarleBexUtils.getSession().getNumberFormat());
                    break;
                case 2:

                    treeText = AdcNumberFormatter.getDefault().formatWithNegateSymbol(val, GarleBexUtils.getSettings().getDecimalPlaces());
                    break;
                default:
                    treeText = AdcNumberFormatter.getDefault().getDrCrAmount(val, GarleBexUtils.getSettings().getDecimalPlaces(), GarleBexUtils.getSession().getNumberFormat());
                    break;
            }
            setText(treeText);
            setHorizontalAlignment(RIGHT);
        }
        return cell;
    }
}
