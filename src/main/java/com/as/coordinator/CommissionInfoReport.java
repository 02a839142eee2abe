/*
 * Shows commission records in a ten-column read-only table whose rows come from the handler's
 * pending items, not from server replies. The constructor makes this object the table's data
 * provider, hides the filter panel and loads the rows at once. refreshTable repeats the same load,
 * and onMessage ignores every message. The UserUtils formatter taken from AppContext turns the
 * rate columns into display text.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.UserUtils;
import com.as.common.BaseMessage;
import com.as.common.admin.CommissionRecord;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class CommissionInfoReport implements ReportDataProvider<BaseMessage>
{
	private CordMessageHandler handler;
	private ReportView reportView;
	private UserUtils formatter;
	private String reportTitle;
	/**
	 * One vector is reused for the whole life of the report, so the table keeps a valid reference
	 * across reloads.
	 */
	private Vector rows;
	
	public CommissionInfoReport(CordMessageHandler handler,ReportView reportView)
	{
		this.handler = handler;
		this.reportView = reportView;
		this.formatter = AppContext.getInstance().getUserUtils();
		
		reportView.getReportTable().setDataProvider(this);
		
		this.reportTitle = "Commission Information Report";
		
		this.reportView.getFilterPanel().setVisible(false);
		
		// Needs handler and reportView set above, since reloadRows reads the first and updates the
		// second.
		this.reloadRows();
	}
	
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
		int column = -1;
		
		// There are ten headers and the last one is blank. getValueAt has no case for index 9, so
		// that column shows an empty string.
		String columnNames[] = new String[10];
		
		columnNames[++column] = "S.No";
		columnNames[++column] = "Com Id";
		columnNames[++column] = "Name";
		columnNames[++column] = "Rate";
		columnNames[++column] = "R 1";
		columnNames[++column] = "R 2";
		columnNames[++column] = "R 3";
		columnNames[++column] = "R 4";
		columnNames[++column] = "R 5";
		columnNames[++column] = "";
		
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
		return 10; 
	}
	
	@Override
	public Class getcolumnClass(int col)
	{
		int column = -1;
		
		// Sized from getColumnNames, so a col outside 0 to 9 throws
		// ArrayIndexOutOfBoundsException.
		Class cellClass[] = new Class[this.getColumnNames().length];
		
		cellClass[++column] = SerialNoCell.class;
		cellClass[++column] = Long.class;
		cellClass[++column] = String.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		cellClass[++column] = BigDecimal.class;
		
		return cellClass[col];
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object columnValue = "";
		
		if(rowIndex < 0 || rowIndex >= this.rows.size())
			return columnValue;
		
        // Pending items are expected to be CommissionRecord objects; any other element throws
        // ClassCastException.
        CommissionRecord nr = (CommissionRecord)this.rows.elementAt(rowIndex);
		
		switch(columnIndex)
		{
			case 0:
			{
				// One-based serial number: row index 2 shows 3.
				columnValue = (rowIndex+1);
				break;
			}
			case 1:
			{
				columnValue = nr.getCommissionId();
				break;
			}
			case 2:
			{
				columnValue = nr.getName();
				break;
			}
			case 3:
			{
				// Rate and the five R columns each show the formatter's formatted amount of the
				// matching rate getter.
				columnValue = this.formatter.formatAmount(nr.getRate());
				break;
			}
			case 4:
			{
				columnValue = this.formatter.formatAmount(nr.getFirstRate());
				break;
			}
			case 5:
			{
				columnValue = this.formatter.formatAmount(nr.getSecondRate());
				break;
			}
			case 6:
			{
				columnValue = this.formatter.formatAmount(nr.getThirdRate());
				break;
			}
			case 7:
			{
				columnValue = this.formatter.formatAmount(nr.getFourthRate());
				break;
			}
			case 8:
			{
				columnValue = this.formatter.formatAmount(nr.getFifthRate());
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
		this.reloadRows();
		
	}
	
	@Override 
	public String getReportTitle() 
	{
		return this.reportTitle;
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
	
	private void reloadRows() 
    {
		// The vector is created on the first call and cleared on later ones, so the same instance
		// stays bound to the table.
		if(this.rows == null)
			this.rows = new Vector();
		else
			this.rows.clear();
		
		// Vector.clone is a shallow copy, so later changes to the handler's vector do not alter
		// these rows, though the record objects are shared.
		this.rows.addAll((Vector)this.handler.getPendingItems().clone());
		
		this.reportView.getReportTable().setRows(this.rows);
    }
}
