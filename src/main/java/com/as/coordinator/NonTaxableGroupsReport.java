/*
 * Condenses a server reply of grouped admin records into one summary row per group for a
 * six-column read-only table. onMessage takes a map from group key to record list out of the first
 * data element. For each group it marks the first record taxable when any record in the group is
 * taxable, stores the group size on it, and puts that record into the shared row vector.
 * refreshTable sends nothing, so the rows change only when a reply reaches onMessage.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportView;
import com.as.common.BaseMessage;
import com.as.common.admin.AdminRecord;
import com.as.common.messages.ContactReportMessage;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class NonTaxableGroupsReport implements ReportDataProvider<BaseMessage>
{
	private final CordMessageHandler handler;
	private final ReportView view;
	private final String title;
	/**
	 * Holds one representative AdminRecord per group, the first record of its list.
	 */
	private Vector<AdminRecord> rows;
	
	public NonTaxableGroupsReport(CordMessageHandler handler,ReportView reportView)
	{
		this.handler = handler;
		this.view = reportView;
		AppContext.getInstance().getUserUtils();
		
		this.rows = new Vector<AdminRecord>();
		
		this.title = "Non Taxabale Groups Report";
		
		reportView.getReportTable().setDataProvider(this);
	}
	
	@Override
	public void onMessage(BaseMessage message)
	{
		if(message == null)
			return; 
		
		ContactReportMessage response;
		
		// Any non-null message must be a ContactReportMessage, or this cast throws
		// ClassCastException.
		response = (ContactReportMessage)message;
		
		this.rows.clear();
			
			Map<Long,List<AdminRecord>> nonTaxableGroups;
			
			// The first element of the reply's data is the map from group key to that group's
			// records.
			nonTaxableGroups = (Map<Long,List<AdminRecord>>)response.getData().get(0);
			
			System.out.println("nonTaxableGroup = "+nonTaxableGroups.size());
			
			List<AdminRecord> taxGroupDetails;
			
			Map.Entry<Long, List<AdminRecord>> taxEntry;
			AdminRecord taxRecord;
			boolean taxable;
			
			for(Map.Entry<Long, List<AdminRecord>> nonTaxGroup : nonTaxableGroups.entrySet())
			{
				taxEntry = nonTaxGroup;
				
				taxEntry.getKey();
				taxGroupDetails = taxEntry.getValue();
				
				taxable = false;
				
				// Stops at the first taxable record; a group counts as taxable if at least one
				// member is.
				for(AdminRecord taxAdminRecord : taxGroupDetails)
				{
					taxRecord = taxAdminRecord;
					if(taxRecord.isTaxable() == true)
					{
						taxable = true;
						break;
					}
				}
				
				// Each group list needs at least one record, since its first record is read. That
				// record carries the group's taxable flag and size.
				taxGroupDetails.get(0).setTaxable(taxable);
				taxGroupDetails.get(0).setRows(taxGroupDetails.size());
				
				// Inserting at index 0 reverses the map's iteration order: groups met as A then B
				// end up as rows B, A.
				this.rows.add(0,taxGroupDetails.get(0));
			}
		
		this.view.getReportTable().setRows(this.rows);
	}
	
	@Override
	public boolean showTotalForColumn(int col) 
	{ 
		// Totals the serial number column and the Size column.
		if(col == 0 || col == 5)
			return true;
		else
			return false;
	}
	
	@Override
	public int getVisibleColumnCount() 
	{ 
		return 6; 
	}
	
	@Override
	public Class getcolumnClass(int col)
	{
		Class[] cellClass = new Class[] {SerialNoCell.class,Long.class,Long.class,String.class,Boolean.class,Integer.class};
		
		return cellClass[col];
	}
	
	@Override
	public String[] getColumnNames()
	{
		return new String[]{"Sr. No.","Group Id","C Id","Tag","Taxable","Size"};
	}
	
	@Override
	public Vector getRows()
	{
		return this.rows;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object columnValue = "";
		
        AdminRecord adminRecord = this.rows.get(rowIndex);
				
		switch(columnIndex)
		{
			case 0:
			{
				columnValue = (rowIndex+1);
				break;
			}
			case 1:
			{
				columnValue = adminRecord.getGroupId();
				break;
			}
			case 2:
			{
				columnValue = adminRecord.getCompanyId();
				break;
			}
			case 3:
			{
				columnValue = adminRecord.getTaxType();
				break;
			}
			case 4:
			{
				columnValue = adminRecord.isTaxable();
				break;
			}
			case 5:
			{
				// Size is the group's record count stored on the first record in onMessage, for
				// example 3 for a three-record group.
				columnValue = adminRecord.getRows();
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
	
	}
	
	@Override
	public void refreshTable() 
	{
		
	}
	
	@Override 
	public String getReportTitle() { return this.title; }
	
	@Override
	public void getAddBtnAction()
	{
	
	}
	
    public void onIndexChanged(int index){}
  	public void onSelectionChanged(Boolean refresh){}
  	public void reload(){}
  	public ComboBoxModel getComboBoxModel(){ return null; }
  	@Override
  	public boolean isCellEditable(int row, int col){ return false; }
  	@Override
  	public void setValueAt(Object value, int row, int col){}

  	@Override
  	public String getParentName() 
  	{
  		return this.getClass().getName();
  	}
}
