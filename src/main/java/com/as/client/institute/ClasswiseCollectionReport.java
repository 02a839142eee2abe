/*
 * Supplies a read-only nine-column table of class-wise fee collections for a report window. The
 * constructor installs the object as the host table's model. Each ClasswiseCollectionMessage
 * passed to onMessage is kept, and its collection list becomes the rows handed to the table.
 * getValueAt resolves class and year ids through InstituteData and formats months, dates and
 * amounts. refreshTable sends the kept message again.
 */
package com.as.client.institute;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportWindow;
import com.as.common.BaseMessage;
import com.as.common.messages.AppSettings;
import com.as.common.messages.ClassCollection;
import com.as.common.messages.ClasswiseCollectionMessage;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class ClasswiseCollectionReport implements ReportTableModel<BaseMessage> {

	private final ReportWindow host;
	private final InstituteData data;

	/**
	 * Rows shared with the host table; null until the first collection message arrives.
	 */
	private Vector rows;
	/**
	 * Kept so refreshTable can send the same message again.
	 */
	private ClasswiseCollectionMessage lastMessage;
	private final String reportTitle;

	public ClasswiseCollectionReport(InstituteData data, ReportWindow host) {
		this.data = data;
		this.host = host;
		this.reportTitle = "Classwise Collection Report";
		// Registration happens before any message, so rows may still be null when the table first
		// queries this model.
		this.host.getTable().setTableModel(this);
	}

	@Override
	public void onMessage(BaseMessage message) {
		// Other message types are ignored and leave the current rows in place.
		if (message instanceof ClasswiseCollectionMessage) {
			ClasswiseCollectionMessage report = (ClasswiseCollectionMessage) message;
			lastMessage = report;
			if (rows != null) {
				rows.clear();
			} else {
				rows = new Vector();
			}

			// Rows now refer to the vector the message returns, the same object then passed to the
			// table.
			rows = report.getCollections();
			host.getTable().setRows(rows);
		}}

	@Override
	public boolean showTotalForColumn(int i) {
		// Totals are shown for the serial-number column and the Fees, Charges and Receipt columns.
		return i == 0 || i == 6 || i == 7 || i == 8;
	}

	@Override
	public Vector getRows() {
		return rows;
	}

	@Override
	public boolean isCellEditable(int i, int i1) {
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		return 9;
	}

	@Override
	public Class getcolumnClass(int i) {
		Class[] utilClass = {SerialNoCell.class,
			String.class,
			String.class,
			String.class,
			String.class,
			String.class,
			BigDecimal.class,
			BigDecimal.class,
			BigDecimal.class
		};
		return utilClass[i];
	}

	@Override
	public String[] getColumnNames() {
		String[] temp = {"S.No",
			"Class",
			"Accedemic Year",
			"From Month",
			"To Month",
			"Fee Date",
			"Fees",
			"Charges",
			"Receipt"};
		return temp;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// A row index outside the vector yields an empty cell.
		if(rowIndex < 0 || rowIndex >= rows.size()){
			return "";
		}
		
		ClassCollection row = (ClassCollection) rows.elementAt(rowIndex);


		Object[] tempData = new Object[14];
		switch (columnIndex) {

			case 0:
				// Serial numbers are one-based: row index 0 shows 1.
				tempData[columnIndex] = rowIndex + 1;
				break;
			case 1:
				// An id of 0 or less means no class is set and shows as a blank cell.
				if (row.getClassId() > 0l) {
					tempData[columnIndex] = data.getSchoolClass(row.getClassId()).getClassName();
				} else {
					tempData[columnIndex] = "";
				}
				break;
			case 2:
				// Without a positive year id the cell reads N.A. rather than blank.
				if (row.getAcademicYearId() > 0l) {
					tempData[columnIndex] = data.getAcademicYear(row.getAcademicYearId()).getName();
				} else {
					tempData[columnIndex] = "N.A.";
				}
				break;
			case 3:
				tempData[columnIndex] = AppSettings.
						monthName(row.getFromMonth());
				break;
			case 4:

				tempData[columnIndex] = AppSettings.
						monthName(row.getToMonth());
				break;
			case 5:

				tempData[columnIndex] = AppContext.getInstance().getSettings().
						formatDate(row.getFeeDate());

				break;
			case 6:
				BigDecimal balanceAmount = row.getFees();
				// Each amount column shows what the default formatter's setAmount returns for that
				// BigDecimal.
				tempData[columnIndex] = AdcNumberFormatter.getDefault().
						setAmount(balanceAmount);
				break;
			case 7:
				BigDecimal receiptAmount = row.getCharges();
				tempData[columnIndex] = AdcNumberFormatter.getDefault().
						setAmount(receiptAmount);
				break;
			case 8:
				BigDecimal advAmount = row.
						getReceipt();
				tempData[columnIndex] = AdcNumberFormatter.getDefault().
						setAmount(advAmount);
				break;
			default:
				// Columns past 8 give an empty string.
				return "";
		}

		return tempData[columnIndex];
	}

	@Override
	public void tableMouseClickedAction(MouseEvent e) {
	}

	@Override
	public void setTableAttributes() {
	}

	@Override
	public void refreshTable() {
		// Sends the last collection message received through the shared application context.
		AppContext.getInstance().send(lastMessage);
	}

	@Override
	public String getReportTitle() {
		return reportTitle;
	}

	@Override
	public void setValueAt(Object o, int i, int i1) {
	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	public void onTabChanged(int i) {
	}

	public void onFilterChanged(Boolean check) {
	}

	public void clearFilters() {
	}

	public ComboBoxModel getFilterModel() {
		return null;
	}


	@Override
	public void getAddBtnAction() {
	}
}
