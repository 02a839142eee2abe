/*
 * Supplies the rows, columns and row actions for the room occupancy table shown in a BillingPanel.
 * The constructor registers this object as the table's report model and shows an UnOccupied filter
 * checkbox. Each ReportRequest that arrives through onMessage is merged with the cached room list
 * by loadRows, which also keeps it, so onRefresh can rebuild the rows and refreshTable can ask
 * again with the same module and request type. Clicking a row fills the table's popup menu with
 * the actions that fit that row.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomStatusMessage;
import com.as.interfaces.UiFiles.ReportPanelModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class RoomOccupancyReport
  implements ReportPanelModel
{
  HotelMessageHandler context;
  BillingPanel panel;
  /**
   * The same Vector is handed to the table in the constructor and after each load, and it is
   * cleared in place rather than replaced.
   */
  private Vector rows;
  private String reportTitle;
  /**
   * Null until the first response arrives; onRefresh checks for that, while refreshTable reads it
   * directly.
   */
  private ReportRequest lastResponse;
  private JMenuItem increaseStayItem;
  private JMenuItem receiveAdvanceItem;
  
  public RoomOccupancyReport(HotelMessageHandler context, BillingPanel panel)
  {
    this.context = context;
    this.panel = panel;
    this.panel.getTable().setReportModel(this);
    this.reportTitle = "Occupancy Report";
    this.rows = new Vector();
    this.panel.getFilterCheckBox().setVisible(true);
    this.panel.getFilterCheckBox().setText("UnOccupied");
    this.panel.getTable().setRows(this.rows);
    
    this.receiveAdvanceItem = new JMenuItem("Receive Advance");
    this.increaseStayItem = new JMenuItem("Increase Stay");
    
    // Both menu items are built once here and reused on every click.
    this.receiveAdvanceItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        receiveAdvance();
      }
    });
    this.increaseStayItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        increaseStay();
      }
    });
  }
  
  // Rooms in the response are occupied; type "R" rooms missing from it are listed as unoccupied.
  private void loadRows(ReportRequest response)
  {
    this.lastResponse = response;
    if (this.rows != null) {
      this.rows.clear();
    }
    // Keyed by room code, so a code that repeats in the response keeps only its last record.
    Hashtable allocatedRooms = new Hashtable();
    for (int irs = 0; irs < response.getRecords().size(); irs++)
    {
      RoomStatusMessage roomStatusMessage = (RoomStatusMessage)response.getRecords().elementAt(irs);
      roomStatusMessage.setRoomName(roomStatusMessage.getRoomCode());
      roomStatusMessage.setStatus("Occupied");
      allocatedRooms.put(roomStatusMessage.getRoomCode(), roomStatusMessage);
    }
    // Only cached rooms of type R are considered; each one missing from the response becomes a new
    // UnOccupied row, added before any occupied row.
    for (int j = 0; j < com.as.client.asui.common.AppContext.getInstance().getRoomInfos().size(); j++) {
      if (((RoomInfo)com.as.client.asui.common.AppContext.getInstance().getRoomInfos().elementAt(j)).getType().equals("R"))
      {
        RoomInfo info = (RoomInfo)com.as.client.asui.common.AppContext.getInstance().getRoomInfos().elementAt(j);
        if (!allocatedRooms.containsKey(info.getCode()))
        {
          RoomStatusMessage roomStatusMessage = new RoomStatusMessage();
          roomStatusMessage.setRoomName(info.getCode());
          roomStatusMessage.setStatus("UnOccupied");
          this.rows.add(roomStatusMessage);
        }
      }
    }
    // Occupied rows follow in Hashtable enumeration order, not in response order. Every record
    // here was marked Occupied above, so with the filter checked none of them pass. Example:
    // response rooms A and B with cached R rooms A, B and C give C UnOccupied, then A and B
    // Occupied when unchecked, or only C when checked.
    Enumeration values = allocatedRooms.elements();
    while (values.hasMoreElements())
    {
      RoomStatusMessage statusMessage = (RoomStatusMessage)values.nextElement();
      if (this.panel.getFilterCheckBox().isSelected())
      {
        if (statusMessage.getStatus().equals("UnOccupied")) {
          this.rows.add(statusMessage);
        }
      }
      else {
        this.rows.add(statusMessage);
      }
    }
    this.panel.getTable().setRows(this.rows);
  }
  
  public final void handleButton(int buttonId)
  {
    switch (buttonId)
    {
    case 0: 
      this.panel.getTable().getSelectedRows();
      return;
    default: 
      return;
    }
  }
  
  public final void onRefresh(Boolean isPartial)
  {
    // Does nothing until a response has arrived, because loadRows reads the records of
    // lastResponse.
    if (this.lastResponse == null) {
      return;
    }
    loadRows(this.lastResponse);
  }
  
  public final void onDetach() {}
  
  public final ComboBoxModel getReportTypeModel()
  {
    // Patient mode offers the single choice Day Report; otherwise no type model is returned.
    if (com.as.client.asui.common.AppContext.getInstance().getSettings().isPatientMode()) {
      return new DefaultComboBoxModel(new String[] { "Day Report" });
    }
    return null;
  }
  
  public final void onMessage(Message message)
  {
    if ((message instanceof ReportRequest)) {
      loadRows((ReportRequest)message);
    }
  }
  
  public final boolean showTotalForColumn(int columnIndex)
  {
    // Only the serial number column is totalled.
    return columnIndex == 0;
  }
  
  public final String[] getColumnNames()
  {
    String[] shopColumnMap = { "S.no", "Room", "Status" };
    return shopColumnMap;
  }
  
  public final Vector getRows()
  {
    return this.rows;
  }
  
  public final boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }
  
  public final int getVisibleColumnCount()
  {
    return 3;
  }
  
  public final Class getcolumnClass(int columnIndex)
  {
    // Indexed by column: 0 serial number, 1 room, 2 status; any other index throws
    // ArrayIndexOutOfBoundsException.
    Class[] types = {com.as.interfaces.cellRenderer.AmountCellRenderer.class, String.class, String.class };
    return types[columnIndex];
  }
  
  public final Object getValueAt(int rowIndex, int columnIndex)
  {
    // A row index outside the current rows gives an empty string instead of throwing.
    if (rowIndex < 0 || rowIndex >= this.rows.size()) {
      return "";
    }
    RoomStatusMessage roomStatusMessage = (RoomStatusMessage)this.rows.elementAt(rowIndex);
    switch (columnIndex)
    {
    case 0: 
      // Serial numbers are one-based, so row 0 shows 1.
      return Integer.valueOf(rowIndex + 1);
    case 1: 
      NameLookup.getInstance();
      return NameLookup.format(roomStatusMessage.getRoomName(), null);
    case 2: 
      return roomStatusMessage.getStatus();
    }
    // Column indexes other than 0 to 2 give null.
    return null;
  }
  
  public final void tableMouseClickedAction(MouseEvent e)
  {
    // Only a single click of the first mouse button acts, and nothing changes when no row is
    // selected; the first selected row decides the menu content.
    if ((e.getClickCount() == 1) && (e.getButton() == 1))
    {
      if (this.panel.getTable().getSelectedRow() < 0) {
        return;
      }
      final RoomStatusMessage roomStatusMessage = 
        (RoomStatusMessage)this.panel.getTable().getSelectedRows().elementAt(0);
      this.panel.getTable().resetPopupMenu(false);
      if ((roomStatusMessage.getStatus() != null) && (roomStatusMessage.getStatus().equals("Occupied"))) {
        this.panel.getTable().getPopupMenu().add(this.increaseStayItem);
      }
      if ((roomStatusMessage.getStatus() != null) && (roomStatusMessage.getStatus().equals("Occupied"))) {
        com.as.client.asui.common.AppContext.getInstance().getAmountSettings();
        // Receive Advance is offered only for an occupied row whose advance compares equal to
        // zero.
        if (AmountUtils.compare(roomStatusMessage.getAdvance(), BigDecimal.ZERO) == 0) {
          this.panel.getTable().getPopupMenu().add(this.receiveAdvanceItem);
        }
      }
    }
  }
  
  public final void setTableAttributes() {}
  
  public final void refreshTable()
  {
    // Sends a fresh request rather than reloading locally, and the answer comes back through
    // onMessage; lastResponse must already be set, or reading its module name throws
    // NullPointerException.
    ReportRequest roomReport = new ReportRequest();
    roomReport.setModuleName(this.lastResponse.getModuleName());
    roomReport.setRequestType(this.lastResponse.getRequestType());
    com.as.client.asui.common.AppContext.getInstance().sendRequest(roomReport);
  }
  
  public final String getReportTitle()
  {
    return this.reportTitle;
  }
  
  public final void setValueAt(Object object, int rowIndex, int columnIndex) {}
  
  public final String getParentName()
  {
    return getClass().getName();
  }
  
  public final void getAddBtnAction() {}
  
  private void receiveAdvance()
  {
    if (this.panel.getTable().getSelectedRow() < 0)
    {
      MessageDialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "Please select a row first");
      return;
    }
    // The dialog gets its mode and the first selected row before it is centred and shown.
    AdvanceDialog advanceDialog = this.context.getHelper().createAdvanceDialog(true);
    advanceDialog.setMode("Receive_Advance", null);
    advanceDialog.setRoomStatus((RoomStatusMessage)this.panel.getTable().getSelectedRows().elementAt(0));
    advanceDialog.setLocation(DateUtil.centerLocation(advanceDialog.getSize()));
    advanceDialog.setVisible(true);
  }
  
  private void increaseStay()
  {
    if (this.panel.getTable().getSelectedRow() < 0)
    {
      MessageDialogs.showMessage(com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "Please select a row first");
      return;
    }
    // The launcher is opened first and then given every selected row, not only the first one.
    ReportLauncher launcher = ReportLauncher.getInstance();
    launcher.open("Increase Stay");
    launcher.setSelectedRows(this.panel.getTable().getSelectedRows());
  }
}
