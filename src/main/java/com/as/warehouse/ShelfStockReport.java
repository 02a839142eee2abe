/*
 * Shows stock on hand per item, attribute pair and shelf as of a date, and can hide zero-quantity
 * and unrated rows. onMessage keeps the last StockReportMessage and sets the title from its
 * request type and date. rebuildRows then copies the message's data into the table, applying the
 * filter checkbox, and toggling the box rebuilds from the same message. The stored message also
 * supplies the date for detail and last-rate requests and is resent by refreshTable, so those
 * actions need a message to have arrived first. Detail is reached from the action list, a
 * registered popup action or a double-click; clicks on the marker column open its text instead.
 */
package com.as.warehouse;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.RateBook;
import com.as.client.asui.common.ReportPanel;
import com.as.client.asui.common.DataCache;
import com.as.common.BaseMessage;
import com.as.common.messages.RateEntry;
import com.as.common.StockRow;
import com.as.common.messages.AttributeDetailRequest;
import com.as.common.messages.DataRequest;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.StockReportMessage;
import com.as.interfaces.ItemNames;
import com.as.interfaces.UiFiles.ReportModel;
import com.as.interfaces.UiFiles.TextViewer;
import com.as.interfaces.cellRenderer.MarkerCellRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class ShelfStockReport
  implements ReportModel<BaseMessage>
{
  private final AppContext catalog;
  private ReportPanel panel;
  private final DisplayFormatter formatter;
  private String reportTitle;
  private Vector rows;
  /**
   * Last received report message, shared by rebuildRows, showDetail, the click handler, the
   * last-rate option and refreshTable; null until onMessage runs.
   */
  private StockReportMessage request;

  /**
   * Reacts only to the Show Detail command, compared ignoring case; any other command falls
   * through and does nothing.
   */
  private final ActionListener detailListener = event -> {
    if ((event.getActionCommand() != null) && (event.getActionCommand().equalsIgnoreCase("Show Detail"))) {
      if (this.panel.getReportTable().getSelectedRow() < 0) {
        MessageDialogs.showWarning(this.panel, "Please select a row first");
        return;
      }
      showDetail();
      return;
    }
  };

  public ShelfStockReport(AppContext catalog, ReportPanel panel) {
    this.catalog = catalog;
    this.panel = panel;
    formatter = AppContext.getInstance().getFormatter();

    panel.getReportTable().setReportModel(this);
    // The filter checkbox serves as the zero/unrated switch, and its state is read afresh on every
    // rebuild.
    panel.getFilterCheckBox().setVisible(true);
    panel.getFilterCheckBox().setText("Remove Zero Quantities and Service Items");

    registerDetailAction();
  }

  private void registerDetailAction() {
    // The table's own popup is turned off, and its popup menu is handed to ActionRegistry together
    // with detailListener.
    panel.getReportTable().setPopupEnabled(false);
    ActionRegistry.getInstance().register(509, panel.getReportTable().getPopupMenu(), detailListener);
  }

  public final void onOptionSelected(int whichOne) {
    switch (whichOne) {
    // Indexes 0 and 1 follow the order of the names in getActionOptions.
    case 0:
      showDetail();
      break;
    case 1:
      DataRequest crmRequest = new DataRequest();
      crmRequest.setRequestType("LAST_RATE_VALUE");
      // Rate values are asked for as of the stored message's report date.
      crmRequest.setFy_from_date(request.getDate());

      Vector linkedIds = new Vector();
      Vector itemsToCheck = new Vector();
      Vector rowValues = panel.getReportTable().getSelectedRows();

      // Only selected rows with a rate found get their last rate id stamped and are kept; rows
      // without one are just logged.
      for (Iterator iterator = rowValues.iterator(); iterator.hasNext(); ) { StockRow row = (StockRow)iterator.next();
        RateBook.getInstance();
        RateEntry rate = RateBook.findRate(row.getItemId(), row.getFirstAttributeId(), row.getSecondAttributeId());
        if (rate == null) {
          System.out.println("Not Found");
        } else {
          row.setLastRateId(rate.getId());
          linkedIds.add(Long.valueOf(rate.getId()));
          itemsToCheck.add(row);
        }
      }
      // Nothing is sent when no selected row has a rate, but the cache entry below is still
      // written, then with an empty vector.
      if (linkedIds.size() > 0) {
        crmRequest.setData(linkedIds);
        crmRequest.setModuleName("FIN");
        AppContext.getInstance().send(crmRequest);
      }

      // The stamped rows are stored under this key; they are the same row objects the table shows.
      DataCache.getInstance().put("ShelfStockOnDate_LastRate", itemsToCheck);
    }

  }

  public final void onToggled(Boolean selected)
  {
    rebuildRows();
  }

  public final void onDisplay() {
  }

  public final ComboBoxModel getActionOptions() {
    return new DefaultComboBoxModel(new String[] {"LBH Detail", 
      "Last Rate Value" });
  }

  public final void onMessage(BaseMessage response) {
    if ((response instanceof StockReportMessage)) {
      StockReportMessage request = (StockReportMessage)response;
      this.request = request;
      if ((this.request.getRequestType() != null) && (this.request.getRequestType().equals("BRANCH_STOCK_ON_DATE"))) {
        panel.setTitle("Branch Stock On Date Report as on: " + formatter.formatDate(request.getDate()));
        reportTitle = "Branch Stock On Date Report as on: " + formatter.formatDate(request.getDate());
        panel.getContentPanel().setName("Branch Stock On Date Report");
      } else {
        panel.setTitle("Shelf Stock On Date Report as on: " + formatter.formatDate(request.getDate()));
        reportTitle = ("Shelf Stock On Date Report as on: " + formatter.formatDate(request.getDate()));
        panel.getContentPanel().setName("Shelf Stock On Date Report");
      }
      rebuildRows();
    }
  }

  private void rebuildRows()
  {
    // The same vector is reused and cleared, so anyone holding the one returned by getRows sees
    // the rebuilt contents.
    if (rows == null)
      rows = new Vector();
    rows.clear();

    // With no message or no data the rows are cleared, but the table is not handed them again.
    if (request != null && request.getData() != null) {
      for (Iterator iterator = request.getData().iterator(); iterator.hasNext(); ) {
        StockRow row = (StockRow)iterator.next();
        // The rate is looked up for every row, though only the filter uses it.
        RateBook.getInstance();
        RateEntry rate = RateBook.findRate(row.getItemId(), row.getFirstAttributeId(), row.getSecondAttributeId());
        // With the filter on, skip zero quantities and items that have no rate
        if ((panel.getFilterCheckBox().isSelected()) && row.getQuantity() == 0.0D
            || (panel.getFilterCheckBox().isSelected()) && rate == null) {
          continue;
        }
        rows.add(row);
      }

      panel.getReportTable().setRows(rows);
    }
  }

  public final boolean showTotalForColumn(int col)
  {
    // Totals cover the serial number, Qty and Bal Value columns.
    return (col == 0) || (col == 6) || (col == 9);
  }

  public final String[] getColumnNames() {
    return new String[] { 
      "S.No", 
      "Group", 
      ItemNames.getItemLabel(), ItemNames.getTypeLabel(), ItemNames.getStyleLabel(), 
      "Input " + ItemNames.getTypeLabel(), "Qty", Localizer.getInstance().getLabel("Shelf"), "Desc", 
      "Bal Value", 
      "HSN Code", 
      "MRP", ItemNames.getItemLabel() + " Comment", "*", "U/Sym" };
  }

  public final Vector getRows() {
    return rows;
  }

  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public final int getVisibleColumnCount() {
    // 15 matches both the names array and the class array; getcolumnClass throws for indexes past
    // 14.
    return 15;
  }

  public final Class getcolumnClass(int columnIndex) {
    return new Class[] { 
      com.as.interfaces.cellRenderer.SerialNoCell.class, 
      String.class, 
      String.class, 
      String.class, 
      String.class, String.class, BigDecimal.class, 
      String.class, String.class, BigDecimal.class, 
      String.class, String.class, String.class, 
      String.class, String.class }[columnIndex];
  }

  public final Object getValueAt(int rowIndex, int columnIndex) {
    ItemCatalog itemMaster = null;
    StockRow row = (StockRow)rows.elementAt(rowIndex);
    String des = "";

    switch (columnIndex) {
    case 0:
      // The serial number is 1-based and comes from the row's position.
      return rowIndex + 1;
    case 1:
      itemMaster = ItemCatalog.getInstance();
      return ItemCatalog.getGroupName(row.getItemId(), null);
    case 2:
      return formatter.getItemName(row.getItemId(), 0L, 0L);
    case 3:
      return DisplayFormatter.typeName(row.getFirstAttributeId(), true);
    case 4:
      return DisplayFormatter.styleName(row.getSecondAttributeId(), true);
    case 5:
      // An item id of zero or less yields an empty cell here, as it does in the description,
      // comment, marker and unit columns.
      if (row.getItemId() > 0L) {
        ItemInfo forIndi = (ItemInfo)AppContext.getInstance().getItemInfoMap().get(row.getItemId());
        des = forIndi.getInputAttribute();
      }
      return des;
    case 6:
      // The double quantity is turned into text and parsed, then formatted with the decimal count
      // of the item's unit.
      return formatter.formatQuantity(catalog.getUnitDecimals(catalog.getItem(row.getItemId()).getUnitId()), DisplayFormatter.parseNumber(row.getQuantity() + ""));
    case 7:
      itemMaster = ItemCatalog.getInstance();
      des = ItemCatalog.getShelfName(row.getShelfId(), null);
      return des;
    case 8:
      if (row.getItemId() > 0L) {
        des = catalog.getItem(row.getItemId()).getDescription();
      }
      return des;
    case 9:
      return formatter.formatAmount(Double.valueOf(row.getBalanceValue()));
    case 10:
      itemMaster = ItemCatalog.getInstance();
      return itemMaster.getHsnCode(row.getItemId(), null);
    case 11:
      RateBook.getInstance();
      // MRP comes from the rate book by item and both attribute ids.
      BigDecimal amount = RateBook.getMrp(row.getItemId(), row.getFirstAttributeId(), row.getSecondAttributeId(), true);

      return AdcNumberFormatter.getDefault().setAmount(amount);
    case 12:
      if (row.getItemId() > 0L) {
        des = catalog.getItem(row.getItemId()).getComment();
      }
      return des;
    case 13:
      if (row.getItemId() > 0L) {
        des = catalog.getItem(row.getItemId()).getMarker();
      }
      return des;
    case 14:
      if (row.getItemId() > 0L) {
        des = catalog.getItem(row.getItemId()).getUnitSymbol();
      }
      return des;
    }
    return null;
  }

  private void showDetail()
  {
    // This local request hides the field, so the report date is read through this.request below.
    DataRequest request = new DataRequest();
    request.setRequestType("ITS_ATTRIBUTE_DETAIL");

    Vector detailRequests = new Vector();
    Vector rowsToShow = panel.getReportTable().getSelectedRows();
    StockRow row;
    for (Iterator iterator = rowsToShow.iterator(); iterator.hasNext(); ) { 
    	row = (StockRow)iterator.next();
      // Rows whose item has no attribute detail are skipped without a message.
      if (!RateBook.hasAttributeDetail(row.getItemId())) {
        continue;
      }
      AttributeDetailRequest itr = new AttributeDetailRequest();
      itr.setItemId(row.getItemId());
      itr.setFirstAttributeId(row.getFirstAttributeId());
      itr.setSecondAttributeId(row.getSecondAttributeId());
      itr.setShelfId(row.getShelfId());
      itr.setDate(this.request.getDate());
      itr.setRequestType("ITS_ATTRIBUTE_DETAIL");

      detailRequests.add(itr);
    }

    // All qualifying rows go out in one batched request, and nothing is sent if none qualify.
    if (detailRequests.size() > 0) {
      request.setData(detailRequests);
      request.setModuleName("FIN");
      AppContext.getInstance().send(request);
    }
  }

  public final void tableMouseClickedAction(MouseEvent event) {
		// The selected view column is mapped to the model so the marker column 13 is recognised
		// even after columns are moved. This branch runs on any click count, and view column 0
		// never triggers it.
		if ((panel.getReportTable().getJTable().getSelectedColumn() > 0) && (panel.getReportTable().getJTable().convertColumnIndexToModel(
				panel.getReportTable().getJTable().getSelectedColumn()) == 13)) {
			// Only the first selected row is used.
			StockRow row = (StockRow) panel.getReportTable().getSelectedRows().elementAt(0);
			TextViewer
					.show(row.getItemId() > 0L ? catalog.getItem(row.getItemId()).getMarker()
							: "");
    } else if (event.getClickCount() == 2) {
      StockRow row = (StockRow)panel.getReportTable().getSelectedRows().elementAt(0);

      // Items with attribute detail get a single-row enquiry dated as the report; other items open
      // the item tracker in shelf mode for that row's shelf.
      if (RateBook.hasAttributeDetail(row.getItemId())) {
        AttributeDetailRequest enquiry = new AttributeDetailRequest();
        enquiry.setItemId(row.getItemId());
        enquiry.setFirstAttributeId(row.getFirstAttributeId());
        enquiry.setSecondAttributeId(row.getSecondAttributeId());
        enquiry.setShelfId(row.getShelfId());
        enquiry.setDate(request.getDate());
        enquiry.setRequestType("ITS_ATTRIBUTE_DETAIL");
        enquiry.setModuleName("FIN");
        AppContext.getInstance().send(enquiry);
      } else {
        ItemTracker itemTracker = ItemTracker.getInstance();
        itemTracker.setTrackType("ITEM_TRACK_SHELF");
        itemTracker.setShelfId(row.getShelfId());

        Vector vector = new Vector();
        vector.add(row);

        itemTracker.showItems(vector);
      }
    }
  }

  public final void setTableAttributes()	{
    // Column 13 is the "*" marker column, the same one the click handler opens as text.
    panel.getReportTable().setColumnRenderer(13, new MarkerCellRenderer());
  }

  public final void refreshTable() {
    // This is the stored message itself, so setting its type changes this.request too. Any type
    // other than the branch one, including null, becomes WH_STOCK_ON_DATE before the message is
    // sent again.
    StockReportMessage request = this.request;
    if ((this.request.getRequestType() != null) && (this.request.getRequestType().equals("BRANCH_STOCK_ON_DATE"))){
      request.setRequestType("BRANCH_STOCK_ON_DATE");
    } else {
      request.setRequestType("WH_STOCK_ON_DATE");
    }

    AppContext.getInstance().send(request);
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
