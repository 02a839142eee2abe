/*
 * Supplies a Swing table with one row per RelationEntry and shows the entry's input side. The
 * column count and header names are set separately, and each change fires a structure event so the
 * table rebuilds its columns. Every row change fires a full data-changed event rather than a
 * row-level one.
 */
package com.as.warehouse;

import com.as.client.asui.common.DisplayFormatter;
import com.as.common.RelationEntry;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The input rows of the input-output form: item, type, style, quantity and shelf. The names past
 * the visible count only label hidden values.
 */
class InputTableModel extends AbstractTableModel {

    final InOutRelPanel panel;
    /**
     * Raw Vector of RelationEntry objects; getValueAt casts each element, so only entries may be
     * added. OutputTableModel reads these same entries.
     */
    Vector rows = new Vector();
    private String[] columnNames = {};
    /**
     * The table shows only this many leading columns. It must not exceed the length of
     * columnNames, because getColumnName indexes that array directly.
     */
    private int visibleColumns;

    InputTableModel(InOutRelPanel panel) {
        this.panel = panel;
    }

    final void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        fireTableStructureChanged();
    }

    final void setVisibleColumns(int visibleColumns) {
        this.visibleColumns = visibleColumns;
        fireTableStructureChanged();
    }

    final void clear() {
        rows.clear();
        fireTableDataChanged();
    }

    final void addRow(RelationEntry row) {
        rows.add(row);
        fireTableDataChanged();
    }

    final Object getRow(int index) {
        return rows.elementAt(index);
    }

    final void removeRow(int index) {
        rows.remove(index);
        fireTableDataChanged();
    }

    @Override
    public final int getRowCount() {
        return rows.size();
    }

    @Override
    public final int getColumnCount() {
        return visibleColumns;
    }

    @Override
    public final String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelationEntry row = (RelationEntry) rows.elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return row.getInputName();
            case 1:
                return DisplayFormatter.typeName(row.getInputTypeId(), false);
            case 2:
                return DisplayFormatter.styleName(row.getInputStyleId(), false);
            case 3:
                return row.getInputQuantity();
            case 4:
                return row.getShelfName();
            // Columns past index 4 have no input field, so a JTable renders them blank.
            default:
                return null;
        }
    }
}
