/*
 * Builds a read-only report that hands cached stock out to cached order lines. When a
 * StockReportMessage arrives, onMessage totals the "Order_Stock" quantities per item, type and
 * style key. It then walks the "Order_Data" lines of each ledger named in the message, caps each
 * line's available quantity by what is left, and publishes the kept lines to the panel's table.
 * The table reads them back through getValueAt, getColumnNames and getcolumnClass, which share one
 * eight-column layout. Both cache entries are removed once used.
 */
package com.as.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.ReportPanel;
import com.as.client.asui.common.DataCache;
import com.as.common.BaseMessage;
import com.as.common.OrderLine;
import com.as.common.StockEntry;
import com.as.common.messages.StockReportMessage;
import com.as.interfaces.ItemNames;
import com.as.interfaces.UiFiles.ReportModel;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class AllocateOrderReport
  implements ReportModel<BaseMessage>
{
  private AppContext catalog;
  private ReportPanel panel;
  private DisplayFormatter formatter;
  private String reportTitle;
  /**
   * Lines kept by the last allocation, grouped in the order of the message's rows; read by getRows
   * and getValueAt.
   */
  private Vector rows;
  /**
   * Raw lines from the last message; only their ledger ids are used, to pick which cached order
   * lines belong in the report.
   */
  private Vector sourceRows;

  public AllocateOrderReport(AppContext catalog, ReportPanel panel)
  {
    this.catalog = catalog;
    this.panel = panel;
    formatter = AppContext.getInstance().getFormatter();

    // Registers this object as the table's model, so the table calls back into the methods below
    // for columns and cell values.
    panel.getReportTable().setReportModel(this);
  }

  public final void onOptionSelected(int index) {}

  public final void onToggled(Boolean selected) {}

  public final void onDisplay() {}

  public final ComboBoxModel getActionOptions()
  {
    return null;
  }

  public final void onMessage(BaseMessage response) {
    if ((response instanceof StockReportMessage)) {
      StockReportMessage request = (StockReportMessage)response;
      sourceRows = request.getData();
      // A fresh vector on every message, so rows from an earlier report never carry over; when the
      // message has no data the table is shown empty.
      rows = new Vector();
      if (sourceRows != null)
      {
        Hashtable availableQuantities = new Hashtable();
        // Both entries must already be in the cache when the message arrives, since size() is
        // called on them directly below.
        Vector orderStock = DataCache.getInstance().get("Order_Stock");
        Vector orderData = DataCache.getInstance().get("Order_Data");
        for (int i = 0; i < orderStock.size(); i++) {
          StockEntry stockOrder = (StockEntry)orderStock.elementAt(i);
          // The key joins item, first and second attribute ids with '#', in the same form built
          // for each order line so the two match. A later stock entry with the same key overwrites
          // the earlier quantity rather than adding to it.
          String key = stockOrder.getItemId() + "#" + stockOrder.getFirstAttributeId() + "#" + stockOrder.getSecondAttributeId();
          availableQuantities.put(key, DisplayFormatter.toDecimal(stockOrder.getQuantity()));
        }
        // Hand out the remaining stock to the order lines of each ledger, at most each line's quantity
        for (int i = 0; i < sourceRows.size(); i++) {
          Vector res = new Vector();
          OrderLine vr = (OrderLine)sourceRows.elementAt(i);
          for (int j = 0; j < orderData.size(); j++) {
            OrderLine orders = (OrderLine)orderData.elementAt(j);
            OrderLine des = orders;

            // Every cached order line is scanned once per source row, and only lines of that row's
            // ledger are considered. Lines of ledgers absent from the message never appear.
            if (des.getLedgerId() == vr.getLedgerId()) {
              String key = des.getItemId() + "#" + des.getFirstAttributeId() + "#" + des.getSecondAttributeId();
              BigDecimal availableQty = (BigDecimal)availableQuantities.get(key);
              // Only a positive remaining quantity lets a line into the report.
              if (DisplayFormatter.compare(availableQty, BigDecimal.ZERO) == 1) {
                if (DisplayFormatter.compare(availableQty, des.getAvailableQuantity()) == 1) {
                  OrderLine o = des;
                  // o and des are the cached OrderLine itself, so the setters below change that
                  // cached object in place; this call writes back its own value.
                  o.setAvailableQuantity(des.getAvailableQuantity());
                  availableQuantities.put(key, availableQty.subtract(o.getAvailableQuantity()));
                  res.add(o);
                } else {
                  OrderLine o = des;
                  o.setAvailableQuantity(availableQty);
                  availableQuantities.remove(key);
                  res.add(o);
                }
              }
            }
          }
          rows.addAll(res);
        }
        // Removing the entries after allocation means these lists are used by one report only and
        // must be put again before the next.
        DataCache.getInstance().remove("Order_Stock");
        DataCache.getInstance().remove("Order_Data");
      }
      panel.setTitle("Allocate Order Report");
      panel.getReportTable().setRows(rows);
      reportTitle = "Allocate Order Report";
    }
  }

  public final boolean showTotalForColumn(int col)
  {
    // Totals are shown for the serial number, order quantity and available quantity columns.
    return (col == 0) || (col == 6) || (col == 7);
  }

  public final String[] getColumnNames() {
    return new String[] { 
      "S.No", 
      "Ledger", 
      ItemNames.getItemLabel(), ItemNames.getTypeLabel(), ItemNames.getStyleLabel(), 
      "Order No.", "Order Qty", 
      "Available Qty" };
  }

  public final Vector getRows() {
    return rows;
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public final int getVisibleColumnCount() {
    return 8;
  }

  public final Class getcolumnClass(int columnIndex) {
    // The index follows getColumnNames and getVisibleColumnCount; an index of 8 or more throws
    // from the array.
    return new Class[] { 
      com.as.interfaces.cellRenderer.SerialNoCell.class, 
      String.class, 
      String.class, 
      String.class, 
      String.class, 
      BigDecimal.class, 
      BigDecimal.class, 
      BigDecimal.class }[columnIndex];
  }

  public final Object getValueAt(int rowIndex, int columnIndex) {
    OrderLine row = (OrderLine)rows.elementAt(rowIndex);
    switch (columnIndex) {
    case 0:
      // The serial number is 1-based and comes from the row's position, not from the data.
      return rowIndex + 1;
    case 1:
      return DisplayFormatter.getLedgerName(row.getLedgerId(), "", false, false);
    case 2:
      return catalog.getItem(row.getItemId()).getName();
    case 3:
      return DisplayFormatter.typeName(row.getFirstAttributeId(), true);
    case 4:
      return DisplayFormatter.styleName(row.getSecondAttributeId(), true);
    case 5:
      return row.getOrderNumber();
    case 6:
      BigDecimal amount = row.getOrderQuantity();

      return AdcNumberFormatter.getDefault().setAmount(amount); //Order Qty
    case 7:
      amount = row.getAvailableQuantity();

      return AdcNumberFormatter.getDefault().setAmount(amount); //Available Qty
    }
    return null;
  }

  public final void tableMouseClickedAction(MouseEvent event) {
  }

  public final void setTableAttributes() {
    // Only the serial column's width is set here; the other columns keep the table's defaults.
    panel.getReportTable().setColumnWidth(0, 45, 45);
  }

  public final void refreshTable() {
  }

  public final String getReportTitle() {
    return reportTitle;
  }

  public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public final String getParentName() {
    return getClass().getName();
  }

  public final void getAddBtnAction()
  {
  }
}
