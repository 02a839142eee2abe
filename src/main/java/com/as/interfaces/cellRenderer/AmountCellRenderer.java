/*
 * Renders amount cells right-aligned. Null is treated as BigDecimal zero. BigDecimal values go
 * through AdcNumberFormatter with the settings' decimal places and the session's number format and
 * zero text. Other Numbers show zeroText when zero and their plain string otherwise, and any other
 * value shows its string form.
 */
package com.as.interfaces.cellRenderer;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.utils.GarleBexUtils;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for displaying numeric amounts.
 */
public class AmountCellRenderer extends DefaultTableCellRenderer {
    
    /**
     * Text shown for a zero Number that is not a BigDecimal; the BigDecimal branch reads the
     * session's zero text directly instead.
     */
    private String zeroText;        
    
    public AmountCellRenderer(){
        // The session's zero text is read once, at construction, and a null there falls back to
        // "0".
        zeroText = GarleBexUtils.getSession().getZeroText();
        if (zeroText == null) {
            zeroText = "0";        
        }
    }
    
    public AmountCellRenderer(boolean showZeroHyphen){
        zeroText = showZeroHyphen ? "-" : "0";
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
                setText(AdcNumberFormatter.getDefault().format((BigDecimal) value, GarleBexUtils.getSettings().getDecimalPlaces(), GarleBexUtils.getSession().getNumberFormat(), GarleBexUtils.getSession().getZeroText()));
        } else if (value instanceof Number) {
            if (((Number) value).doubleValue() == 0) {
                setText(zeroText);
            } else {
                setText(String.valueOf(value));
            }
        } else {
            setText(String.valueOf(value));
        }
        setHorizontalAlignment(JLabel.RIGHT);
        return comp;
    }
}
