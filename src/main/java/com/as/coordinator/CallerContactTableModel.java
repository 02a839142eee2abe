/*
 * Supplies rows for the caller contact report table and lets selected contacts be handed to an
 * attach-to-user dialog. The constructor binds itself as the table's data provider with an empty
 * row list and registers its popup listener under action set 704. Each incoming contact report
 * message replaces the row list. refreshTable resends the last report to the server, and
 * attachSelectedContacts passes the selected rows to DialogCoordinator.
 */
package com.as.coordinator;

import com.as.client.asui.common.ActionRegistry;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

/**
 * Feeds the caller contact report table. It also listens on its popup menu (action set 704) so selected contacts
 * can be attached to a user.
 */
public final class CallerContactTableModel implements com.as.interfaces.UiFiles.ReportDataProvider<com.as.common.BaseMessage> 
{
	CordMessageHandler handler;
	private ActionListener actionListener = new AttachCallerContactListener(this);
	
	com.as.client.asui.common.ReportView panel;
	private com.as.common.messages.ContactReportMessage report;
	/**
	 * Row list shared with the table; swapped for each contact report's contact list.
	 */
	private Vector rows;
	
	
	public CallerContactTableModel(CordMessageHandler employeeMessageHandler, com.as.client.asui.common.ReportView rptView) 
	{
		this.handler = employeeMessageHandler;
		com.as.client.asui.common.AppContext.getInstance().getUserUtils();
		this.panel = rptView;
		panel.getTable().setDataProvider(this);
		// The table gets an empty list at once so it has rows to draw before any report arrives.
		rows = new Vector();
		panel.getTable().setRows(rows);

		// Action set 704 is keyed to the table's owner, so the popup's actions reach
		// AttachCallerContactListener, which holds this model.
		ActionRegistry.getInstance().register(704, panel.getTable().getOwner(), actionListener);
	 
	}
	public final void onIntEvent(int key) {
		
	}
	public final void onBooleanEvent(Boolean isLoaded) 
	{
		
	}
	public final void onRefresh() 
	{
	}
	public final javax.swing.ComboBoxModel getComboBoxModel() 
	{
		return null;
	}
	public final void onMessage(com.as.common.BaseMessage rptObj) 
	{
		if (rptObj instanceof com.as.common.messages.ContactReportMessage)
		{
			this.report = (com.as.common.messages.ContactReportMessage) rptObj;
			// The old list is emptied before the reference is swapped, so anything still holding
			// that Vector, such as the table, sees it empty until setRows hands over the new one.
			if(rows != null) rows.clear();
			rows = this.report.getContacts();
		}
		// Runs for every message, so a message that is not a contact report just pushes the
		// current rows again.
		panel.getTable().setRows(rows);
	}
	public final boolean showTotalForColumn(int col) 
	{
		// Only the serial number column shows a total.
		if (col == 0) return true;
		return false;
	}
	public final String[] getColumnNames() 
	{
		String colNames[] = new String[] { "S.No", "Name", "Number","Comment","Company","Save Date","User_name","Contact-id" };
		return colNames;
	}

	
	public final Vector getRows() 
	{
		return rows;
	}
	public final boolean isCellEditable(int arg0, int arg1) 
	{
		return false;
	}
	public final int getVisibleColumnCount() 
	{
		// Eight column names are returned but only seven are counted visible, so Contact-id falls
		// past the visible range.
		return 7;
	}
	public final Class getcolumnClass(int col) 
	{
		Class[] columnTypes = { com.as.interfaces.cellRenderer.SerialNoCell.class, String.class, Long.class, String.class,
								String.class, Date.class,String.class };

		return columnTypes[col];
	}
	public final Object getValueAt(int row, int col) 
	{
		String value = "";
		// A row outside 0..size-1 yields an empty string instead of an exception.
		if (row < 0 || row >= rows.size()) return value;
		com.as.common.admin.CallerContact contact = (com.as.common.admin.CallerContact) rows.elementAt(row);
		switch (col) 
		{
		case 0:						//Serial No
			// Serial numbers are 1-based: row 0 shows 1, row 4 shows 5.
			return row + 1;
		case 1:						//Name
			return contact.getName();
		case 2:						//Number
			return contact.getNumber();
		case 3:						//comment
			return contact.getComment();
		case 4: 					//company
			return contact.getCompany();
		case 5:						//date
		    return contact.getFy_from_date();
		case 6:						//username
			return contact.getUserId();
		case 7:						//contact-id
			return contact.getContactId();
		}
		return value;
	}
	public final void tableMouseClickedAction(MouseEvent me) 
	{
	}
	public final void setTableAttributes() 
	{
		panel.getTable().setColumnWidth(0, 45, 60);	
	}
	public final void refreshTable()
	{
			// Before the first report arrives there is nothing to resend, so the call does
			// nothing.
			if (report != null) 
			{
				// The last report is reused as the request. Clearing its contacts keeps the
				// current rows from being sent back, and the module is set to CORD before sending.
				report.setContacts((Vector)null);
				report.setModuleName("CORD");
				handler.sendToServer(report);
			}
		
	}
	public final void setValueAt(Object arg0, int arg1, int arg2) {
		
	}
	public final String getParentName() 
	{
		return this.getClass().getName();
	}
	public final String getReportTitle() 
	{
		return "Caller COntact Report";
	}
	public final void getAddBtnAction() 
	{
		
	}

	// Hands the selected contacts over for attaching to a user; needs a selected row.
	void attachSelectedContacts()
	{
		if (panel.getTable().getSelectedRow() < 0)
		{
			com.as.client.asui.common.MessageDialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "Please select a row.");
			return;
		}
		// All selected rows go into the coordinator's payload before showDialog is called with the
		// attach dialog key.
		Vector selected = panel.getTable().getSelectedRows();
		DialogCoordinator dispatcher = DialogCoordinator.getInstance();
		dispatcher.setPayload(selected);
		dispatcher.showDialog("ATTACH_USER_CALLER_CONTACT");
	}
}
