/*
 * Supplies a read-only, five-column table of AttachCompanyRequest rows to a ReportView, and
 * registers itself as that table's data provider when it is built. Each incoming message first
 * clears the rows. Only an InfoResponse refills them, from the Vector stored under "INFO" in its
 * extra data, and puts the response's name into the title. The same rows Vector is handed to the
 * table and returned by getRows, so both always see the same contents. Column 0 is a running
 * serial number and is the only column that shows a total.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportView;
import com.as.common.BaseMessage;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.InfoResponse;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class TrackMachineIdsReport implements ReportDataProvider<BaseMessage> {


	private final ReportView table;
	private String title;
	private final Vector<AttachCompanyRequest> rows;

	public TrackMachineIdsReport(final CordMessageHandler parent, final ReportView table) {

		this.table = table;
		rows = new Vector<>();
		title = "Track Machine IDs";
		AppContext.getInstance().getUserUtils();

		this.table.getTable().setDataProvider(this);
	}

	@Override
	public final void onMessage(final BaseMessage setup) {
		// Clearing comes first, so any message that is not an InfoResponse leaves the table empty.
		rows.clear();
		if( setup instanceof InfoResponse) {
			title = "Track Machine IDs: " + ((InfoResponse) setup).getName();
			// This is a raw cast, so the elements are not checked until getValueAt reads them as
			// AttachCompanyRequest.
			rows.addAll ( (Vector) ((InfoResponse) setup).getExtra().get("INFO"));
		}

		// The table gets this same Vector instance rather than a copy.
		table.getTable().setItems(rows);
	}

	@Override
	public final boolean showTotalForColumn(final int col) {
		switch (col) {
		case 0:
			return true;
		}
		return false;
	}

	@Override
	public final Vector getRows() {
		return rows;
	}

	@Override
	public final boolean isCellEditable(final int arg0, final int arg1) {

		return false;
	}

	@Override
	public final int getVisibleColumnCount() {
		// This must stay equal to the lengths of the arrays in getcolumnClass and getColumnNames.
		return 5;
	}

	@Override
	public final Class getcolumnClass(final int col) {

		// Column 0 is typed SerialNoCell. Its value is the row index plus one, so index 0 shows
		// 1.
		final Class[] classes = new Class[] { SerialNoCell.class, Long.class,
				String.class,
				Long.class,
				Long.class,
		};
		// A column outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return classes[col];
	}

	@Override
	public final String[] getColumnNames() {
		final String[] names = new String[] { "Sr. No.", "User ID", "Username", "Comp Id", "Count" };

		return names;
	}

	@Override
	public final Object getValueAt(final int i, final int j) {
		// A row index outside rows makes elementAt throw ArrayIndexOutOfBoundsException.
		final AttachCompanyRequest user = rows.elementAt(i);
		switch (j) {
		case 0:
			return i + 1;
		case 1:
			return user.getId();
		case 2:
			return user.getName();
		case 3:
			return user.getCompanyId();
		case 4:
			return user.getRows();
		}

		// Any column past 4 shows an empty string.
		return "";
	}

	@Override
	public final void tableMouseClickedAction(final MouseEvent e) {
	}


	@Override
	public final void setTableAttributes() {

	}

	@Override
	public final void refreshTable() {

	}

	@Override
	public final String getReportTitle() {
		return title;
	}

	@Override
	public final void setValueAt(final Object field, final int i, final int j) {
	}

	@Override
	public final String getParentName() {
		return this.getClass().getName();
	}

	public final void setFlag(Boolean val) {
	}


	@Override
	public final void getAddBtnAction() {

	}

	public final void handleOption(int opt) {

	}

	public final void reset() {

	}

	public final ComboBoxModel getComboBoxModel() {
		return null;
	}


}
