/*
 * Drives a singleton dialog that lists pending tax calendar entries and opens one for modification
 * on a double-click. getInstance builds the dialog once through the handler's helper, centres and
 * shows it, and binds this object as the table's data provider. A caller supplies the entries with
 * setPendingItems and then calls onStateChanged with PENDING_TAX_CALENDAR. That call hides the
 * search panels, copies return from and to dates onto each entry and fills the table. Column
 * names, classes and cell values all depend on the state it stores.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.TaxCalendarDialog;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.common.UserUtils;
import com.as.client.asui.commonUI.PendingTaxCalendarDialog;
import com.as.common.admin.AdminRecord;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.ContactReportMessage;
import com.as.interfaces.StateChangeListener;
import com.as.interfaces.UiFiles.TableDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Optional;
import java.util.Vector;

public final class PendingTaxCalendarReport implements TableDataProvider,StateChangeListener
{
	private CordMessageHandler owner;
	private PendingTaxCalendarDialog view;
	/**
	 * This field is static and shared by every instance. getColumnNames, getcolumnClass and
	 * getValueAt switch on it, so they throw NullPointerException if called before the first
	 * onStateChanged.
	 */
	private static String state;
	private UserUtils formatter;
	private Vector rows;
	/**
	 * Holds the single instance until clearInstance drops it; the next getInstance then builds and
	 * shows a new dialog.
	 */
	private static PendingTaxCalendarReport instance = null;
	private Vector pendingItems; 
	
	public static PendingTaxCalendarReport getInstance()
	{
		if(instance == null)
			instance = new PendingTaxCalendarReport(CordMessageHandler.getInstance());
		
		return instance;
	}
	
	private PendingTaxCalendarReport(CordMessageHandler handler)
	{
		ActionListener menuListener = e->{};
		
		this.owner = handler;
		this.formatter = AppContext.getInstance().getUserUtils();
		
		this.rows = new Vector();
		// The helper builds the dialog from this object, and the dialog must exist before it is
		// centred, shown and bound below.
		this.view = handler.getHelper().createDialog(this);
		
		this.view.setLocation(UiHelper.getCenteredLocation(this.view.getSize()));
		this.view.setVisible(true);
		
		this.view.getReportTable().setDataProvider(this);
		
	}

	public PendingTaxCalendarDialog getView()
	{
		return this.view;
	}

	public void clearInstance()
	{
		instance = null;
	}

	/**
	 * Must be called before onStateChanged, which iterates this vector without a null check and
	 * updates its entries in place.
	 */
	public void setPendingItems(Vector pendingItems)
	{
		this.pendingItems = pendingItems;
	}
	
	@Override
	public void onStateChanged(String state)
	{
		PendingTaxCalendarReport.state = state;
		
		switch(state)
		{
			case "PENDING_TAX_CALENDAR":
			{
				this.rows.clear();
				
				this.view.setStatusText("");
				this.view.getCompanyPanel().setVisible(false);
				this.view.getFromDatePanel().setVisible(false);
				this.view.getToDatePanel().setVisible(false);
				this.view.getPeriodPanel().setVisible(false);
				this.view.getFilterPanel().setVisible(false);
				this.view.getOptionsPanel().setVisible(false);
				this.view.getSearchButton().setVisible(false);
				
				// The mode is set and the dialog packed after the panels are hidden, so the packed
				// size covers only what stays visible.
				this.view.setMode(state);
				this.view.getSubmitButton().setText("Submit");
				this.view.pack();
				
				Vector<AdminRecord> responseVector;
				
				responseVector = this.pendingItems;
					
				Optional<AttachCompanyRequest> attachCompanyRequest;
				ArrayList<AttachCompanyRequest> attachCompanyRequests;
				
				attachCompanyRequests = LookupUtil.getInstance().getAttachCompanyRequests();
				
				for(AdminRecord adminRecord : responseVector)
				{
					// Picks the first attach company request whose return type id and return
					// period id both equal the entry's. Entries with no match keep their existing
					// dates.
					attachCompanyRequest = attachCompanyRequests.stream().filter(n->(n.getReturnTypeId() == adminRecord.getReturnTypeId() && n.getReturnPeriodId() == adminRecord.getReturnPeriodId())).findFirst();
							
					if(attachCompanyRequest.isPresent())
					{
						adminRecord.setReturnFrom(attachCompanyRequest.get().getReturnFrom());
						adminRecord.setReturnTo(attachCompanyRequest.get().getReturnTo());
					}
				}
				// rows ends up holding the same record objects as the pending vector, so the
				// copied dates are visible through both.
				this.rows.clear();
				this.rows.addAll(responseVector);
				
				this.view.getReportTable().setRows(this.rows);
				
				break;
			}
			default:
				break;
		}
	}
    @Override
	public void refresh()
    {
    	// There is nothing to refresh until onStateChanged has set a state, and the
    	// PENDING_TAX_CALENDAR case takes no action.
    	if(state == null)
    		return;
    	switch (state) 
    	{ 		
			case "PENDING_TAX_CALENDAR":
			{
				break;
			}
		default:
			break;
		}
    	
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
		String[] colNames = {""};
		
		// Any state other than PENDING_TAX_CALENDAR yields a single blank header.
		switch (state) 
    	{
			case "PENDING_TAX_CALENDAR":
			{
				colNames = new String[]{"S.No","Tax Type","Return Type","Return Period","Last Date","Return From","Return To"};
				break;
			}
			default:
				break;
    	}
		return colNames;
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
		return 7; 
	}
	@Override
	public Class getcolumnClass(int col)
	{
		// Outside PENDING_TAX_CALENDAR the array stays empty, so any col throws
		// ArrayIndexOutOfBoundsException.
		Class[] cellClass = new Class[0];
		
		switch (state) 
		{ 		
			case "PENDING_TAX_CALENDAR":
			{
				cellClass = new Class[]{SerialNoCell.class,String.class,String.class,String.class,String.class,String.class,String.class};
				break;
			}
			default:
				break;
		}
		return cellClass[col];
	}
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
    {
		Object columnValue = "";
		
		switch (state)
    	{
    		case "PENDING_TAX_CALENDAR":
    		{
    			// The cast assumes the row is an AdminRecord; rows beyond the vector throw from
    			// elementAt.
    			AdminRecord adminRecord = (AdminRecord)this.rows.elementAt(rowIndex);
    			
    			switch(columnIndex)
    			{
    				case 0:
    				{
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
    					// The return dates pass through the static UserUtils.formatDate, so these
    					// columns hold Strings as getcolumnClass declares.
    					columnValue = UserUtils.formatDate(adminRecord.getReturnFrom());
    					break;
    				}
    				case 6:
    				{
    					columnValue = UserUtils.formatDate(adminRecord.getReturnTo());
    					break;
    				}
    				default:
    					break;
    			}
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
		// A double-click opens the shared TaxCalendarDialog in modify mode for the first selected
		// row, so at least one row must be selected.
		if(e.getClickCount() == 2)
		{
			AdminRecord adminRecord;
			TaxCalendarDialog taxCalendarDialog;
			
			adminRecord = (AdminRecord)this.view.getReportTable().getSelectedRows().elementAt(0);
				
			taxCalendarDialog = TaxCalendarDialog.getInstance();

			taxCalendarDialog.setRecord(adminRecord);
			taxCalendarDialog.setMode("MODIFY_TAX_CALENDAR");
			taxCalendarDialog.setTitle("www.bookkeeping.example");
			taxCalendarDialog.setVisible(true);
		}
	}
	@Override
	public void setTableAttributes() 
	{
		this.view.getReportTable().setColumnWidth(0,45,45);
	}
	@Override
	public void refreshTable()
	{
		ContactReportMessage reportMessage = new ContactReportMessage();
		
		reportMessage.setCommand("PENDING_TAX_CALENDAR");
		reportMessage.setModuleName("CORD");
		
		// Unlike the other outgoing calls shown here, this request goes through AppContext rather
		// than the handler.
		AppContext.getInstance().sendMessage(reportMessage);
	}
	@Override 
	public String getReportTitle() 
	{
		return "";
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
		
	}
}
