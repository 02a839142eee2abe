/*
 * Turns a financial-strength reply into a read-only five-column table. onMessage copies the
 * reply's Meeting rows into users and fills in each row's display name and balance. It then hands
 * the same vector to the panel's table model, which reads cells back through getValueAt. The
 * constructor must run first, because it registers this model with the panel.
 */
package com.as.poolmoney;

import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ReportPanel;
import com.as.common.BaseMessage;
import com.as.common.messages.Meeting;
import com.as.common.utils.DecimalUtils;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class FinancialStrengthReport implements com.as.interfaces.UiFiles.ReportModel<BaseMessage> {

	private final Vector<Meeting> users;

	private String reportTitle;

	private final ReportPanel panel;

	public FinancialStrengthReport(PoolMoneyController pool, ReportPanel panel) {
		this.panel = panel;
		this.users = new Vector<>();
		this.panel.getTableModel().setReport(this);
	}

	@Override
	public void onMessage(BaseMessage message) {
		reportTitle = "Financial Strength Report";
		// The rows are the response's members; name and balance are computed for each.
		users.clear();
		if (message != null && message.getData() != null) {
			users.addAll(message.getData());
		}
		for (Meeting t : users) {
			// The name is kept in the row's local data under NAME, so getValueAt can read it later
			// without repeating the lookup.
			t.getLocalData().put("NAME", NameLookup.getInstance().getName(t.getAccountId(), ""));
			t.setBalance(DecimalUtils.difference(new Object[]{t.getWinAmount(), t.getPaidAmount()}));
		}
		panel.getTableModel().setRows(users);
	}

	@Override
	public String[] getColumnNames() {
		return new String[]{"S.No.", "Name", "Win Amt", "Paid Amt", "Balance"};
	}

	@Override
	public Class getcolumnClass(int columnIndex) {
		return new Class[]{SerialNoCell.class, String.class, BigDecimal.class, BigDecimal.class,
				BigDecimal.class,}[columnIndex];
	}

	@Override
	public boolean showTotalForColumn(int col) {
		// Column 0 and the amount columns get a total.
		if (col == 0 || col == 2 || col == 3 || col == 4) {
			return true;
		}
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		return 5;
	}

	@Override
	public boolean isCellEditable(int index, int column) {
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Column 0 comes from the row position, so row index 0 shows 1. Column indexes outside 0
		// to 4 fall through to an empty string.
		Meeting u = users.elementAt(rowIndex);
		switch (columnIndex) {
			case 0:
				return rowIndex + 1;
			case 1:
				return u.getLocalData().getOrDefault("NAME", "");
			case 2:
				return u.getWinAmount();
			case 3:
				return u.getPaidAmount();
			case 4:
				return u.getBalance();
		}
		return "";
	}

	@Override
	public String getReportTitle() {
		return reportTitle;
	}

	@Override
	public Vector getRows() {
		return users;
	}

	@Override
	public void setValueAt(Object value, int row, int columnIndex) {

	}

	@Override
	public void refreshTable() {

	}

	@Override
	public void tableMouseClickedAction(MouseEvent evnt) {

	}

	@Override
	public String getParentName() {
		return getClass().getName();
	}

	@Override
	public void getAddBtnAction() {

	}

	@Override
	public void setTableAttributes() {

	}

	public void setTabType(Boolean tabType) {

	}

	public ComboBoxModel getComboBoxModel() {
		return null;
	}

	public void resetReport() {

	}

	public void loadPage(int pageNo) {

	}
}
