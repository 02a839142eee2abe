/*
 * Supplies a read-only eight-column table of service configuration records fetched from the
 * server. The constructor makes this object the table's data provider, gives the table an empty
 * row vector and registers a refresh listener with ActionRegistry for the table. refreshTable
 * sends a GET_CALL_SERVICES_CONFIG_DETAILS request through the handler. onMessage then swaps in
 * the data vector of the ContactReportMessage reply and pushes it to the table, which reads each
 * cell through getValueAt.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.ScreenNavigator;
import com.as.common.BaseMessage;
import com.as.common.messages.ContactReportMessage;
import com.as.common.ServiceConfigRecord;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class CallServicesConfigReport implements ReportDataProvider<BaseMessage>
{
	/**
	 * Holds ServiceConfigRecord elements; after the first reply it is the reply's own data vector,
	 * not a copy of it.
	 */
	private Vector rows;
	private CordMessageHandler handler;
	private ContactReportMessage lastResponse;
	private ReportView view;
	
	public CallServicesConfigReport(CordMessageHandler handler,ReportView view)
	{
		this.handler = handler;
		this.view = view;
		
		this.view.getReportTable().setDataProvider(this);
		
		this.rows = new Vector();
		this.view.getReportTable().setRows(this.rows);
		
		ActionRegistry.getInstance().register(711, this.view.getReportTable().getTable(), refreshListener);
	}
	/**
	 * Java runs field initializers before the constructor body, so this listener already exists
	 * when the constructor registers it.
	 */
	private ActionListener refreshListener = new RefreshActionListener(this);
	
	public void onIndexChanged(int index)
	{
	}

	public void onSelectionChanged(Boolean refresh)
	{
	}

	public void reload()
	{
	}

	public ComboBoxModel getComboBoxModel()
	{
		return null;
	}

	@Override
	public void onMessage(BaseMessage message)
	{
		// Any other message type leaves rows as they are, but the table is still handed the
		// current vector below.
		if(message instanceof ContactReportMessage)
		{
			lastResponse = (ContactReportMessage)message;

			if(rows != null)
			{
				// Empties the vector the table currently holds before the reference moves to the
				// new reply's data.
				rows.clear();
			}
			
			rows = lastResponse.getData();
		}
		
		this.view.getReportTable().setRows(rows);
	}

	@Override
	public boolean showTotalForColumn(int col) 
	{ 
		// Only the serial number column gets a total.
		if(col == 0)
			return true;
		else
			return false;
	}
	
	@Override
	public String[] getColumnNames()
	{
		int column = -1;
		
		// There are eight entries. getcolumnClass sizes its array from this length, so
		// getVisibleColumnCount and the getValueAt cases must keep the same count.
		String columnNames[] = new String[8];
		
		columnNames[++column] = "S.No.";
		columnNames[++column] = "User Name";
		columnNames[++column] = "Password";
		columnNames[++column] = "Comp Name";
		columnNames[++column] = "Creation Date";
		columnNames[++column] = "Valid Date";
		columnNames[++column] = "Id";
		columnNames[++column] = "Return Type";
		
		return columnNames;
	}
	
	@Override
	public Vector getRows()
	{
		return this.rows;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	
	@Override
	public int getVisibleColumnCount() 
	{ 
		return 8;
	}
	
	@Override
	public Class getcolumnClass(int col)
	{
		int column = -1;
		
		Class cellClass[] = new Class[this.getColumnNames().length];
		
		cellClass[++column] = SerialNoCell.class;
		cellClass[++column] = String.class;
		cellClass[++column] = String.class;
		cellClass[++column] = String.class;
		cellClass[++column] = Date.class;
		cellClass[++column] = Date.class;
		cellClass[++column] = Long.class;
		cellClass[++column] = String.class;
		
		// A col outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		return cellClass[col];
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object columnValue = "";
		
		// Out-of-range rows yield an empty string instead of an exception.
		if(rowIndex < 0 || rowIndex >= rows.size())
			return columnValue;
		
        // Every element is expected to be a ServiceConfigRecord; anything else throws
        // ClassCastException here.
        ServiceConfigRecord serviceConfigRecord = (ServiceConfigRecord)rows.elementAt(rowIndex);
		
		switch(columnIndex)
		{
			case 0:
			{
				// Serial numbers are one-based: row index 0 shows 1 and row index 4 shows 5.
				columnValue = (rowIndex+1);
				break;
			}
			case 1:
			{
				columnValue = serviceConfigRecord.getUserName();
				break;
			}
			case 2:
			{
				columnValue = serviceConfigRecord.getPassword();
				break;
			}
			case 3:
			{	
				columnValue = serviceConfigRecord.getCompanyName();
				break;
			}
			case 4:
			{	
				columnValue = serviceConfigRecord.getCreationDate();
				break;
			}
			case 5:
			{	
				columnValue = serviceConfigRecord.getValidDate();
				break;
			}
			case 6:
			{	
				columnValue = serviceConfigRecord.getId();
				break;
			}
			case 7:
			{	
				LookupUtil.getInstance();
				
				// The return type column is a name looked up from the record's getRows value.
				columnValue = LookupUtil.getReturnTypeName(serviceConfigRecord.getRows());
				break;
			}
			default:
				break;
		}
		return columnValue;
	}
	
	@Override
	public void tableMouseClickedAction(MouseEvent e) 
	{

	}
	
	@Override
	public void setTableAttributes() 
	{
		this.view.getReportTable().setColumnWidth(0,45,60);
		
		// Columns 4 and 5 are the Date-typed creation and valid dates, so both get the date
		// renderer.
		this.view.getReportTable().setColumnRenderer(4,new DateCellRenderer());
		this.view.getReportTable().setColumnRenderer(5,new DateCellRenderer());
	}
	
	@Override
	public void refreshTable()
	{
		ContactReportMessage reportMessage = new ContactReportMessage();
		
		reportMessage.setCommand("GET_CALL_SERVICES_CONFIG_DETAILS");
		reportMessage.setModuleName("CORD");
		
		// This only sends the request; the rows change when the reply comes back through
		// onMessage.
		this.handler.sendToServer(reportMessage);
	}
	
	@Override 
	public String getReportTitle() 
	{
		return "Call Services Configuration Report";
	}
	
	@Override
	public void setValueAt(Object value, int row, int col)
	{
		
	}

	@Override
	public String getParentName() 
	{
		return this.getClass().getName();
	}
	
	@Override
	public void getAddBtnAction()
	{
		ScreenNavigator.getInstance(AppContext.getInstance()).open("CALL_SERVICES_CONFIG");
	}
}
