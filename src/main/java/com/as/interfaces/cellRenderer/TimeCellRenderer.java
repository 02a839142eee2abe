/*
 * Renders Long and Timestamp cells as right-aligned time text; other values keep the default
 * rendering. A Long is either split into hour and minute by inserting a colon, or, in duration
 * mode, read as seconds and shown as minutes:seconds. A Timestamp is formatted with the pattern
 * through a lazily created SimpleDateFormat. In duration mode, its first two characters are turned
 * into a zero-padded 12-hour hour.
 */
package com.as.interfaces.cellRenderer;

import java.awt.Component;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
* This class is used to render time cell in table
*/
public final class TimeCellRenderer extends DefaultTableCellRenderer {

    private boolean asDuration = false;

    private DateFormat dateFormat = null;

    /**
     * The Timestamp duration branch parses the first two characters as the hour, which holds for
     * this default pattern.
     */
    private String pattern = "HH:mm:ss.SSS dd/MM/yyyy";

    public TimeCellRenderer() {
    }

    private TimeCellRenderer(boolean asDuration) {
        this();
        this.asDuration = asDuration;
    }

    public TimeCellRenderer(String pattern, boolean asDuration) {
        this(asDuration);
        this.pattern = pattern;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value != null && value instanceof Long) {
            final String displayValue;
            if (!asDuration) {
                // inserts a colon before the last two digits, e.g. 930 -> 9:30
                if (value.toString().length() < 3) {
                    // Values shorter than three digits get an "00:" prefix without padding, so 5
                    // becomes "00:5".
                    displayValue = "00:" + value.toString();
                } else if (value.toString().length() == 3) {
                    displayValue = value.toString().substring(0, 1) + ":" + value.toString().substring(1);
                } else {
                    displayValue = value.toString().substring(0, 2) + ":" + value.toString().substring(2);
                }
            } else {
                long timee = Long.parseLong(value.toString());
                // For example, 125 seconds gives ss 5 and mm 2, shown unpadded as "2:5".
                long ss = timee % 60;
                long mm = (timee - ss) / 60;
                displayValue = mm + ":" + ss;
            }
            setText(displayValue);
            setHorizontalAlignment(RIGHT);
        } else if (value != null && value instanceof Timestamp) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(pattern);
            }
            int val;
            final String displayValue;
            if (asDuration) {
                // leading hour is shown on a 12-hour clock, zero-padded
                String str = dateFormat.format(value);
                // A parsed hour of 14 becomes 2 and is padded to "02"; hours 0 through 12 are kept
                // and padded to two digits.
                if ((val = Integer.parseInt(str.substring(0, 2))) > 12) {
                    val -= 12;
                }
                String hour = Integer.valueOf(val).toString();
                displayValue = (hour.length() == 1 ? ("0" + hour) : hour) + str.substring(2);
            } else {
                displayValue = dateFormat.format(value);
            }
            setText(displayValue);
            setHorizontalAlignment(RIGHT);
        }
        return c;
    }
}
