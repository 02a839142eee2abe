/*
 * Supplies the tax sections report table from the tax sections held in MasterData rather than from
 * a message's contents. The constructor only binds itself as the data provider and fixes the
 * title. Rows reach the table when onMessage is called, and only a null message loads them.
 * getValueAt maps each TaxSection to seven read-only columns, formatting the tax type and
 * converting the limit and rate to BigDecimal.
 */
package com.as.coordinator;

import com.as.client.asui.common.UserUtils;
import com.as.common.TaxSection;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

public final class TaxSectionsTableModel implements com.as.interfaces.UiFiles.ReportDataProvider<com.as.common.BaseMessage> {
	
	private final Vector<TaxSection> rows;
	private final com.as.client.asui.common.ReportView panel;
	/**
	 * Used only to format the tax type id in column 2.
	 */
	private final UserUtils formatter;
	private final String title;
	
	public TaxSectionsTableModel(CordMessageHandler handler, com.as.client.asui.common.ReportView rptView)
	{
		this.panel = rptView;
		formatter = com.as.client.asui.common.AppContext.getInstance().getUserUtils();
		
		rows = new Vector<TaxSection>();
		
		// No rows are pushed to the table here; it first gets them from onMessage.
		panel.getTable().setDataProvider(this);
		title = "Tax Sections Report";
	}
	
	public final void onIntEvent(int key) 
	{
		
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
		if(rptObj == null)
		{
			// Each null message appends the master list again, so two null calls leave every
			// section listed twice. Non-null messages add nothing.
			rows.addAll(com.as.client.asui.common.MasterData.getInstance().getTaxSections());
		}
		
		panel.getTable().setRows(rows);
	}
	
	public final boolean showTotalForColumn(int col) 
	{
		if (col == 0) return true;
		return false;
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
		return 7;
	}
	
	public final Class getcolumnClass(int col) 
	{
		// Entries 5 and 6 are BigDecimal to match the converted Amt Limit and Rate values.
		Class[] columnTypes = { com.as.interfaces.cellRenderer.SerialNoCell.class, String.class,
								String.class, String.class, String.class, BigDecimal.class, BigDecimal.class};

		return columnTypes[col];
	}
	
	public final String[] getColumnNames() 
	{
		return new String[] { "Sr. No.", "Under Section", "Tax Type", "Nature", "Deducte", "Amt Limit", "Rate"};
	}
	
	public final Object getValueAt(int row, int col) 
	{
		Object value = "";
		
		TaxSection taxDtl = rows.elementAt(row);
		
		switch (col) 
		{
			case 0:      	//Sr. No.
				// Serial numbers are 1-based: row 0 shows 1.
				return row+1;
			case 1:			//Section
				return taxDtl.getSection();
			case 2:			//Tax Type
				// The tax type id goes through Long.valueOf before formatTaxType turns it into
				// display text.
				return formatter.formatTaxType(Long.valueOf(taxDtl.getTaxTypeId()));
			case 3:			//Nature
				return taxDtl.getFlagMessage();
			case 4:			//Deducte
				return taxDtl.getUserName();
			case 5:			//Amt Limit
				// Amt Limit comes from getOldName and Rate from getFailMessage, and each is
				// converted by UserUtils.toBigDecimal.
				return UserUtils.toBigDecimal(taxDtl.getOldName());
			case 6:			//Rate
				return UserUtils.toBigDecimal(taxDtl.getFailMessage());
		}
		return value;
	}
	
	public final void tableMouseClickedAction(MouseEvent me) 
	{
		
	}
	
	public final void setTableAttributes() 
	{
		
	}
	
	public final void refreshTable()
	{
		
	}
	
	public final void setValueAt(Object arg0, int arg1, int arg2) 
	{
		
	}
	
	public final String getParentName() 
	{
		return this.getClass().getName();
	}
	
	public final String getReportTitle() 
	{
		return title;
	}
	
	public final void getAddBtnAction() 
	{
		
	}
}
