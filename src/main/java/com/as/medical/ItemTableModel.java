/*
 * A Swing table model over a vector of AttributeMessage rows, whose column names and count the
 * panel sets; the submit listener reads the same vector through getRows.
 */
package com.as.medical;

import com.as.common.messages.AttributeMessage;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The attribute rows of the item attribute panel: serial number, substitute, quantity, remarks.
 */
final class ItemTableModel extends AbstractTableModel {

	private final Vector<AttributeMessage> rows = new Vector<>();
	private String[] columnNames = {};
	private int columnCount;

	ItemTableModel(ItemAttributePanel panel) {
	}

	void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	/**
	 * Set the names first: the structure change makes the table read the column count and names
	 * again.
	 */
	void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		fireTableStructureChanged();
	}

	void addRow(AttributeMessage row) {
		rows.add(row);
		// The new row is always last, so the third row added fires an insert of index 2 only.
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	void removeRow(int row) {
		rows.remove(row);
	}

	Vector<AttributeMessage> getRows() {
		return rows;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		AttributeMessage attribute = rows.get(row);
		switch (column) {
			case 0:
				// The serial column is the row's position plus one, not a stored value.
				return row + 1;
			case 1:
				return attribute.getSubstitute();
			case 2:
				return attribute.getQuantity();
			default:
				return attribute.getRemarks();
		}
	}
}
