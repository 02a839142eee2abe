/*
 * Reuses the input model's rows and column settings but reads each entry's output side first.
 * Later columns are shifted back by four onto the input columns of the same entry.
 */
package com.as.warehouse;

import com.as.client.asui.common.DisplayFormatter;
import com.as.common.RelationEntry;

/**
 * The rows of the outputs made: output item, type, style and quantity, then the input they take.
 */
final class OutputTableModel extends InputTableModel {

    OutputTableModel(InOutRelPanel panel) {
        super(panel);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelationEntry row = (RelationEntry) rows.elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return row.getOutputName();
            case 1:
                return DisplayFormatter.typeName(row.getOutputTypeId(), false);
            case 2:
                return DisplayFormatter.styleName(row.getOutputStyleId(), false);
            case 3:
                return row.getOutputQuantity();
            default:
                // For example, column 4 becomes input column 0 (the input name) and column 8
                // becomes 4 (the shelf); columns 9 and above yield null.
                return super.getValueAt(rowIndex, columnIndex - 4);
        }
    }
}
