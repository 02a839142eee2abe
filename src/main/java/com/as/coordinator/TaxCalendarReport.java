/*
 * Backs a read-only eight-column tax calendar table whose rows are AdminRecord entries from server
 * replies. The constructor binds this object as the table's data provider, hides the filter panel
 * and registers menuListener with ActionRegistry for the table. onMessage fills in return dates,
 * sorts the entries and stores them, and refreshTable resends the last reply. Adding and modifying
 * go through the shared TaxCalendarDialog, and deleting sends a DELETE_TAX_CALENDAR request via
 * the handler.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.TaxCalendarDialog;
import com.as.client.asui.common.UserUtils;
import com.as.common.BaseMessage;
import com.as.common.admin.AdminRecord;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.ContactReportMessage;
import com.as.common.messages.VerifyDateRequest;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

/**
 * Tax calendar report. Server replies are enriched with return from/to dates from LookupUtil,
 * sorted by Sis_id in descending order, and shown. Modify and Delete come through a menu listener
 * registered on its popup menu (ActionRegistry).
 */
public final class TaxCalendarReport implements ReportDataProvider<BaseMessage>
{
	private CordMessageHandler handler;
	private ReportView view;
	private String title;
	private final UserUtils formatter;
	/**
	 * One vector is cleared and refilled rather than replaced, so the table's reference stays
	 * valid.
	 */
	private Vector<AdminRecord> rows;
	/**
	 * Set from each ContactReportMessage in onMessage; it stays null until the first one arrives.
	 */
	private ContactReportMessage lastResponse;
	
	public TaxCalendarReport(CordMessageHandler handler,ReportView reportView)
	{
		this.handler = handler;
		this.formatter = AppContext.getInstance().getUserUtils();
		this.view = reportView;
		
		this.title = "Tax Calendar Report";
		
		this.rows = new Vector<AdminRecord>();
		
		reportView.getReportTable().setDataProvider(this);
		reportView.getFilterPanel().setVisible(false);
		
		// Message Bus
		ActionRegistry.getInstance().register(734, this.view.getReportTable().getTable(), menuListener);
	}
	
	/**
	 * Java runs field initializers before the constructor body, so this listener is non-null when
	 * the constructor registers it.
	 */
	private final ActionListener menuListener = e->
	{
		// Returns only when the event neither comes from a menu item nor carries a command. The
		// command is trimmed below, so padded labels such as " Delete " still match.
		if(!(e.getSource() instanceof JMenuItem) && e.getActionCommand() == null)
			return;
		
		AdminRecord adminRecord;
		TaxCalendarDialog taxCalendarDialog;
		
		switch (e.getActionCommand().trim()) 
		{
		case "Modify":
		{
			// Acts on the first selected row, so a row must be selected when Modify is chosen.
			adminRecord = (AdminRecord)this.view.getReportTable().getSelectedRows().elementAt(0);
			
			taxCalendarDialog = TaxCalendarDialog.getInstance();
			
			taxCalendarDialog.setRecord(adminRecord);
			taxCalendarDialog.setMode("MODIFY_TAX_CALENDAR");
			taxCalendarDialog.setTitle("www.bookkeeping.example");
			taxCalendarDialog.setVisible(true);
			
			break;
		}
		case "Delete":
		{
			int option = Dialogs.showConfirmDialog(null,"Are you sure you want to delete?","Delete");
			
	        // if 0 then user has pressed yes
			if(option == 0)
	        {
				// The record is read only after the user confirms, and the server is told which
				// entry to delete by its record id alone.
				adminRecord = (AdminRecord)this.view.getReportTable().getSelectedRows().elementAt(0);
				
				VerifyDateRequest verifyDateRequest = new VerifyDateRequest();
				
				verifyDateRequest.setCommand("DELETE_TAX_CALENDAR");
				verifyDateRequest.setModuleName("CORD");
				verifyDateRequest.setRecordId(adminRecord.getRecordId());
				
				// Sent through the handler; the table is not changed here.
				this.handler.sendToServer(verifyDateRequest);
	        }
			break;
		}
		default:
			break;
		}
	};
	
	@Override
	public void onMessage(BaseMessage message)
	{
		// Other message types skip the update but still re-bind the current rows to the table
		// below.
		if(message instanceof ContactReportMessage)
		{
			this.lastResponse = (ContactReportMessage)message;
			
			ContactReportMessage response;
			Vector<AdminRecord> responseVector;
			
			response = this.lastResponse;
			responseVector = response.getData();
			
			Optional<AttachCompanyRequest> attachCompanyRequest;
			
			ArrayList<AttachCompanyRequest> attachCompanyRequests = LookupUtil.getInstance().getAttachCompanyRequests();
			
			for(AdminRecord adminRecord : responseVector)
			{
				// Takes the first attach company request that matches both the return type id and
				// the return period id. Entries with no match keep the dates they arrived with.
				attachCompanyRequest = attachCompanyRequests.stream().filter(n->(n.getReturnTypeId() == adminRecord.getReturnTypeId() && n.getReturnPeriodId() == adminRecord.getReturnPeriodId())).findFirst();
						
				if(attachCompanyRequest.isPresent())
				{
					adminRecord.setReturnFrom(attachCompanyRequest.get().getReturnFrom());
					adminRecord.setReturnTo(attachCompanyRequest.get().getReturnTo());
				}
			}
			// Sorted by SisId in descending order 
			responseVector.sort((n1,n2)-> Long.compare(n2.getSis_id(), n1.getSis_id()));
			
			// Long.compare with its arguments swapped gives descending order, so Sis_id values 3,
			// 9, 5 are stored as 9, 5, 3.
			this.rows.clear();
			this.rows.addAll(responseVector);
		}
		this.view.getReportTable().setRows(rows);
	}
	
	@Override
	public boolean showTotalForColumn(int col) 
	{ 
		if(col == 0)
			return true;
		else
			return false;
	}
	
	@Override
	public String[] getColumnNames()
	{
		return new String[]{"S.No","Tax Type","Return Type","Return Period","Last Date","Return From","Return To","Sort Id"};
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
		// Column 4 is Date-typed to match the date renderer set in setTableAttributes. The two
		// return dates are Strings because getValueAt formats them.
		Class[] cellClass = new Class[]{SerialNoCell.class,String.class,String.class,String.class,Date.class,String.class,String.class,Long.class};
		
		return cellClass[col];
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object columnValue = "";
		
        AdminRecord adminRecord = rows.elementAt(rowIndex);
		
		switch(columnIndex)
		{
			case 0:
			{
				// One-based: row index 0 shows 1.
				columnValue = (rowIndex+1);
				break;
			}
			case 1:
			{
				columnValue = adminRecord.getTaxType();
				break;
			}
			case 2:
			{
				columnValue = adminRecord.getReturnType();
				break;
			}
			case 3:
			{
				columnValue = adminRecord.getReturnPeriod();
				break;
			}
			case 4:
			{
				columnValue = adminRecord.getLastDate();
				break;
			}
			case 5:
			{
				columnValue = UserUtils.formatDate(adminRecord.getReturnFrom());
				break;
			}
			case 6:
			{
				columnValue = UserUtils.formatDate(adminRecord.getReturnTo());
				break;
			}
			case 7:
			{
				// The Sort Id column shows Sis_id, the key that onMessage sorts by.
				columnValue = adminRecord.getSis_id();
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
		this.view.getReportTable().setColumnWidth(0,45,45);
		this.view.getReportTable().setColumnRenderer(4,new DateCellRenderer());
	}
	
	@Override
	public void refreshTable() 
	{
		// Sends the last received reply back as the request. Until the first reply arrives,
		// lastResponse is null and nothing is sent.
		if(this.lastResponse == null)
			return;
		this.handler.sendToServer(this.lastResponse);
	}
	
	@Override 
	public String getReportTitle() { return this.title; }
	
	@Override
	public void getAddBtnAction()
	{
		TaxCalendarDialog taxCalendarDialog;
		
		taxCalendarDialog = TaxCalendarDialog.getInstance();
		
		taxCalendarDialog.setTitle("www.bookkeeping.example");
		taxCalendarDialog.setVisible(true);
		taxCalendarDialog.setMode("ADD_TAX_CALENDAR");
	}
    public void onIndexChanged(int index){}
	public void onSelectionChanged(Boolean refresh){}
	public void reload(){}
	public ComboBoxModel getComboBoxModel(){ return null; }
	@Override
	public void setValueAt(Object value, int row, int col){}
	
	@Override
	public String getParentName() 
	{
		return this.getClass().getName();
	}
}
