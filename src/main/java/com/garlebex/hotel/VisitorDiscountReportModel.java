/*
 * Feeds a read-only report table that lists visitor discounts taken from AppContext. The
 * constructor registers this model with the panel's report table and loads the rows. refreshTable
 * reloads them into the same vector, which the table also holds. getValueAt turns each
 * VisitorDiscount into six display columns, looking up people in the person registry and group
 * names in the hotel context.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.VisitorDiscount;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class VisitorDiscountReportModel
  implements ReportTableModel
{
  private HotelMessageHandler hotelContext;
  private BillingPanel table;
  private Vector rows;
  private String reportTitle;
  private AmountUtils amountParser;

  public VisitorDiscountReportModel(HotelMessageHandler hotelContext, BillingPanel table)
  {
    this.hotelContext = hotelContext;
    this.table = table;
    this.amountParser = AppContext.getInstance().getAmountUtils();
    table.getReportTable().setReportModel(this);
    this.reportTitle = "Visitor Discount Report";
    loadRows();
  }

  /**
   * Only column 0 reports a total; every other column returns false.
   */
  public final boolean showTotalForColumn(int column)
  {
    if (column == 0) {
      return true;
    }

    return false;
  }

  /**
   * The vector is created once and cleared on later calls, so the table keeps the same row object
   * across refreshes.
   */
  private void loadRows() {
    if (this.rows == null)
      this.rows = new Vector();
    else {
      this.rows.clear();
    }
    this.rows.addAll(AppContext.getInstance().getVisitorDiscounts());
    this.table.getReportTable().setRows(this.rows);
  }

  public final void setRowHeight(int height)
  {
  }

  public final void setAddMode(Boolean isAdd)
  {
  }

  public final void initReport()
  {
  }

  public final ComboBoxModel getComboBoxModel()
  {
    return null;
  }

  public final void processMessage(Message message)
  {
  }

  public final String[] getColumnNames()
  {
    String[] columnNames = { "S.no", "Person", "Mobile", "Item Group", "Disc %", "Disc. Amt" };
    return columnNames;
  }

  public final Vector getRows() {
    return this.rows;
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  public final int getVisibleColumnCount()
  {
    return 6;
  }

  public final Class getcolumnClass(int columnIndex)
  {
    // Indexed by column, so columnIndex must lie from 0 to 5, matching the column names.
    Class[] classes = { AmountCellRenderer.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class };

    return classes[columnIndex];
  }

  public final Object getValueAt(int rowIndex, int columnIndex)
  {
    // Rows outside the loaded range give an empty string instead of failing.
    if ((rowIndex < 0) || (rowIndex >= this.rows.size()))
      return "";
    BigDecimal discountAmount;
    BigDecimal discountPercent;
    
    VisitorDiscount visitorDisc = (VisitorDiscount)this.rows.elementAt(rowIndex);
    switch (columnIndex)
    {
    case 0:
      // Serial numbers are 1-based, so row 0 shows 1.
      return Integer.valueOf(rowIndex + 1);
    case 1:
      // Name and mobile are each found by looking up the person id in the person registry and
      // casting the result to PatientInfo.
      return ((PatientInfo)ServiceLocator.getInstance().getPersonRegistry().find(Long.valueOf(visitorDisc.getPersonId()))).getName();
    case 2:
      return ((PatientInfo)ServiceLocator.getInstance().getPersonRegistry().find(Long.valueOf(visitorDisc.getPersonId()))).getMobile();
    case 3:
      // A group id of zero or less means the discount covers every group.
      if (visitorDisc.getItemGroupId() > 0L) {
        return this.hotelContext.getCheckListById(visitorDisc.getItemGroupId()).getName();
      }
      return "All Groups";
    case 4:
      discountPercent = visitorDisc.getDiscountPercent();
      // Percent and amount are both returned as formatter objects built from their BigDecimal
      // values.
      return AdcNumberFormatter.getDefault().setAmount(discountPercent);
    case 5:
      discountAmount = visitorDisc.getDiscountAmount();
      return AdcNumberFormatter.getDefault().setAmount(discountAmount);
    }
    // Columns beyond 5 give null.
    return null;
  }

  public final void tableMouseClickedAction(MouseEvent evt)
  {
  }

  public final void setTableAttributes()
  {
  }

  /**
   * Reloads from AppContext, dropping any rows loaded earlier.
   */
  public final void refreshTable()
  {
    loadRows();
  }

  public final String getReportTitle()
  {
    return this.reportTitle;
  }

  public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
  }

  public final String getParentName() {
    return getClass().getName();
  }

  public final void getAddBtnAction() {
  }
}
