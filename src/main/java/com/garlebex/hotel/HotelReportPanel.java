/*
 * Shows the rooms of the selected floor as item buttons in a GroupButtonBar, and a table of report
 * rows for which the panel itself is the ReportDataSource. loadReport stores the booking rows,
 * then computeAmounts and loadReport's own loop fill two shared maps keyed by room id: amountByKey
 * with the stay amount and personByKey with the guest name. populateTable reads both maps and
 * treats a room with a non-zero amount as occupied. The Refresh group button and a floor selection
 * clear those maps and send CONTROLLER, pending invoice and OCCUPANCY requests. setReportData and
 * getValueAt feed the table.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DashboardManager;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.client.asui.commonUI.RestSalePanel;
import com.as.common.messages.ReportRow;
import com.as.common.messages.BookingRow;
import com.as.common.messages.ButtonItem;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.FloorInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.utils.DateUtils;
import com.as.common.utils.DecimalUtils;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.UiFiles.ButtonActionEvent;
import com.as.interfaces.UiFiles.GroupButtonBar;
import com.as.interfaces.UiFiles.ReportRefreshable;
import com.as.interfaces.UiFiles.UiImageUtils;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.cellRenderer.ResourceIconLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.openide.util.NbBundle;

/**
 * This panel displays the list of rooms.
 * If a room is occupied it shows the person staying in it and the amount for the stay.
 */
class HotelReportPanel extends javax.swing.JPanel implements TreeSelectionListener, ReportDataSource, ReportRefreshable
{

    /**
     * Supplies the room list, the pending invoice request and the dialog factory used by this
     * panel.
     */
    HotelMessageHandler model;
    private AmountUtils amountHelper;
    /**
     * Booking rows from the last loadReport call. computeAmounts and the loadReport loop read
     * them, and itemButtonsAction hands them to the room dialog.
     */
    private Vector bookingRows;
    /**
     * Rows shown in the report table, served through getRows and getValueAt.
     */
    private Vector reportRows;
    /**
     * Room id to stay amount. In populateTable, a non-zero entry is what marks a room as occupied.
     */
    Hashtable<Long, BigDecimal> amountByKey;
    /**
     * Room id to guest name. It is written for every booking row, whatever its "Key".
     */
    Hashtable<Long, String> personByKey;
    /**
     * Bed icon scaled to 40 by 40, placed on vacant room buttons only.
     */
    private ImageIcon emptyBedIcon = (ImageIcon) UiImageUtils.resizeIcon((new ImageIcon(ResourceIconLoader.class.getResource("/com/as/cellRenderer/icons/emptyBed.png"))), 40, 40);
    // <editor-fold defaultstate="collapsed" desc="<< Variables >>">
    private ComboSelector personSelector;
    private ComboSelector floorSelector;
    private GroupButtonBar groupButtons;
    private JButton refreshButton;
    private JLabel floorLabel;
    private JLabel personLabel;
    private JPanel contentPanel;
    private JPanel tablePanel;
    private ReportTable table;
    // </editor-fold>

    /**
     * Creates new form HotelReportPanel
     */
    public HotelReportPanel(HotelMessageHandler model1) {
        this.model = model1;
        this.amountHelper = AppContext.getInstance().getAmountUtils();
        this.initComponents();
        // With at least one floor, the first is preselected; with none, the floor combo is
        // disabled.
        ArrayList floorList = SessionData.getInstance().getFloorNames();
        this.floorSelector.setItems(floorList);
        if (floorList.size() > 0) {
            this.floorSelector.setSelectedItem((String) floorList.get(0));
        }
        this.floorSelector.setComboEnabled(floorList.size() > 0);
        this.amountByKey = new Hashtable();
        this.personByKey = new Hashtable();
        this.reportRows = new Vector();
        // The table pulls column names, types and cell values back through this panel's
        // ReportDataSource methods.
        this.table.setDataSource(this);
        this.table.setRows(this.reportRows);
        this.bookingRows = new Vector();
        this.refreshButton.setText("");
        this.refreshButton.setIcon(UiImageUtils.getRefreshIcon());
        // Installed in createGroupButtons order. populateTable relabels positions 1 and 2 with
        // room counts.
        this.groupButtons.setGroupButtons(HotelReportPanel.createGroupButtons());

    }

    // <editor-fold defaultstate="collapsed" desc="<< Initialize components >>">
    private void initComponents() {
        this.contentPanel = new JPanel();
        this.tablePanel = new JPanel();
        this.table = new ReportTable();
        this.floorSelector = new ComboSelector();
        this.floorLabel = new JLabel();
        this.refreshButton = new JButton();
        this.personLabel = new JLabel();
        this.personSelector = new ComboSelector();
        this.groupButtons = new GroupButtonBar(this);
        this.contentPanel.setBackground(new Color(255, 255, 255));
        this.contentPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.tablePanel.setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HotelReportPanel.class, "HotelReportPanel.jPanel3.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 0, 102)));
        this.table.setPreferredSize(new Dimension(6020, 100));
        GroupLayout tableLayout = new GroupLayout(tablePanel);
        this.tablePanel.setLayout(tableLayout);
        tableLayout.setHorizontalGroup(tableLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(table, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
        tableLayout.setVerticalGroup(tableLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(table, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Any floor selection change goes to reloadRooms, which redraws the rooms and requests
        // fresh data.
        this.floorSelector.addSelectionListener(e -> reloadRooms(this, e));
        this.floorLabel.setText(org.openide.util.NbBundle.getMessage(HotelReportPanel.class, "HotelReportPanel.jLabel2.text"));
        this.refreshButton.setText(org.openide.util.NbBundle.getMessage(HotelReportPanel.class, "HotelReportPanel.btnRefreshListt.text"));
        this.personLabel.setText(org.openide.util.NbBundle.getMessage(HotelReportPanel.class, "HotelReportPanel.jLabel3.text"));
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        this.contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(contentPanelLayout.createSequentialGroup().addComponent(floorLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(floorSelector, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(refreshButton)).addGroup(contentPanelLayout.createSequentialGroup().addComponent(personLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(personSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(personSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(personLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(refreshButton).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(floorSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(floorLabel, GroupLayout.Alignment.TRAILING))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(12, 12, 12)));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(groupButtons, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(groupButtons, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE));
    }// </editor-fold>

    /**
     * Tree selection changes are ignored.
     */
    @Override
    public void valueChanged(TreeSelectionEvent tse) {
    }

    /**
     * computes the amount of each stay row ("V"): amount * days stayed / quantity,
     * keyed by room
     */
    private void computeAmounts() {
        BigDecimal rowAmount;

        // Only rows whose extra "Key" is "V" are priced here. A row without a "Key" defaults to ""
        // and is skipped. If two "V" rows share a room, the later one replaces the earlier amount.
        for (int i = 0; i < this.bookingRows.size(); ++i) {
            BookingRow row = (BookingRow) this.bookingRows.elementAt(i);
            if (!row.getExtra().getOrDefault("Key", "").equals("V")) {
                continue;
            }

            BigDecimal quantity = DecimalUtils.toDecimal((Object) row.getExtra().get("Qty"));
            // Whole days from the row's from-date to now. A same-day stay gives zero, which is
            // raised to one night.
            long daysSpent = DateUtils.differenceIn(row.getFy_from_date(), new java.util.Date(), "D");
            daysSpent = daysSpent == 0 ? 1 : daysSpent;

            long currentDate = DateUtils.getCurrentDate();
            // One more day is added when compareDates returns a positive result for the working
            // date against the current date.
            daysSpent += DateUtils.compareDates(DateUtils.getInstance().getWorkingDate(), currentDate) > 0 ? 1 : 0;
            // Keeps the divisor chain below from ever pricing fewer than one day.
            daysSpent = daysSpent < 1 ? 1 : daysSpent;

            // amount * days / quantity. For example, amount 1500 with quantity 1 and a from-date
            // three days back (working date not ahead) gives 1500 * 3 / 1 = 4500.
            rowAmount = DecimalUtils.calculate(row.getAmount(), "*", daysSpent, "/", quantity);
            this.amountByKey.put(row.getRoomId(), AdcNumberFormatter.getDefault().setAmount(rowAmount));
        }
    }

    /**
     * loads the booking rows and the person list, computes the room amounts
     * and shows all rooms
     */
    public final void loadReport(ReportRequest request, Vector personList) {
        // The booking rows are replaced, not merged, so every later step works only on this
        // request's rows.
        this.bookingRows = request.getBookingRows();
        // When no person list is passed, the list held by DashboardManager is used instead.
        if (personList == null) {
            personList = DashboardManager.getInstance().getPersonList();
        }
        this.personSelector.setItems(FilterUtils.getInstance().getNames(personList));
        // The first person is selected. The combo is enabled only when there are at least two
        // entries to choose from.
        this.personSelector.setSelectedIndex(0);
        this.personSelector.setComboEnabled(personList.size() > 1);
        // Resets the group buttons, which also resets the count labels that populateTable writes.
        this.groupButtons.setGroupButtons(HotelReportPanel.createGroupButtons());
        // Fresh maps are created so that amounts and names from the previous load cannot survive
        // into this one.
        this.amountByKey = new Hashtable();
        this.personByKey = new Hashtable();
        BookingRow row;
        // Must run before the loop, because the "F" rows below add onto the "V" totals that
        // computeAmounts stores.
        this.computeAmounts();
        for (int i = 0; i < this.bookingRows.size(); ++i) {
            row = (BookingRow) this.bookingRows.elementAt(i);
            BigDecimal rowAmount;
            // "F" rows add their amount onto the room's running total, and a missing total counts
            // as zero. For example, a stay total of 4500 plus an "F" row of 250 gives 4750.
            if (row.getExtra().getOrDefault("Key", "").equals("F")) {
                rowAmount = AmountUtils.zeroIfNull(this.amountByKey.get(row.getRoomId()));
                rowAmount = rowAmount.add(AdcNumberFormatter.getDefault().setAmount(row.getAmount()));
                this.amountByKey.put(row.getRoomId(), rowAmount);
            }
            // A row without a "Person" entry parses "0". Later rows for the same room overwrite
            // the name.
            long personId = this.amountHelper.parseLong(row.getExtra().getOrDefault("Person", "0").toString());
            this.personByKey.put(row.getRoomId(), NameLookup.getInstance().getPersonName(personId, null));
        }
        // Mode 1 shows both occupied and vacant rooms.
        this.populateTable(1);
    }

    /**
     * sets the report rows on the table and enables the refresh button
     */
    public final void setReportData(ClinicRequest request) {
        if (this.reportRows == null) {
            this.reportRows = new Vector();
        }
        // The table now shows the request's own row list.
        this.reportRows = request.getReportRows();
        this.table.setRows(this.reportRows);

        this.refreshButton.setEnabled(true);
    }

    // <editor-fold defaultstate="collapsed" desc="<< BUTTON ACTION >>">
    /**
     * when the user clicks on the group buttons on top
     */
    public void groupButtonsAction(ButtonActionEvent event) {
        // Events with no button name are ignored.
        if (event == null || event.getButtonName().isEmpty()) {
            return;
        }

        // Refresh clears both room maps so the replies start from empty. It sends the controller
        // request and the pending invoice request, disables the clicked button, and then asks for
        // occupancy.
        if (event.getButtonName().equalsIgnoreCase("Refresh")) {
            this.amountByKey.clear();
            this.personByKey.clear();

            ReportRequest request = new ReportRequest();
            request.setModuleName("HOTEL");
            request.setRequestType("CONTROLLER");
            AppContext.getInstance().sendRequest(request);
            this.model.sendPendingInvoiceRequest();

            event.setEnabled(false);
            request = new ReportRequest();
            request.setModuleName("HOTEL");
            request.setRequestType("OCCUPANCY");
            request.setMsg_key("OCCUPANCY");
            AppContext.getInstance().sendRequest(request);

        } else if (event.getButtonName().startsWith("Unoccupied Rooms")) {
            this.populateTable(2);

        } else if (event.getButtonName().startsWith("Occupied Rooms")) {
            this.populateTable(3);

        } else if (event.getButtonName().equalsIgnoreCase("Add Floor")) {
            // FloorEditor is a shared instance, opened on its "Floors" master.
            FloorEditor wind = FloorEditor.getInstance();
            wind.openMaster("Floors");

        } else if (event.getButtonName().equalsIgnoreCase("Add Rooms")) {
            // The room master dialog comes from the model's factory and is centred on screen
            // before it is shown.
            DialogFactory factory = this.model.getHelper();
            RoomMasterDialog addFlr = factory.getRoomMasterDialog(true);
            addFlr.setLocation(DateUtil.centerLocation(addFlr.getSize()));
            addFlr.setVisible(true);
        }
    }

    /**
     * when the user clicks on the item buttons which is mainly on the bottom
     * and represents rooms
     */
    public void itemButtonsAction(ButtonActionEvent event) {
        // The shared dialog receives the full button text, which can include the category, guest
        // and amount that populateTable appended. It also gets the button's occupied or vacant
        // type, the selected person's id and all booking rows.
        HotelRightClickOptionDialog dialog = HotelRightClickOptionDialog.getInstance();
        dialog.setRoomName(event.getButtonName());
        dialog.applyRoomState(event.getButtonType(), NameLookup.getInstance().getPersonId(this.personSelector.getSelectedItem()));
        dialog.setBookings(this.bookingRows);
    }// </editor-fold>

    /**
     * returns a list for buttons displayed on top
     */
    private static Vector createGroupButtons() {
        // The order matters: populateTable writes the vacant count into position 1 and the
        // occupied count into position 2.
        Vector button = new Vector();
        button.add(new ButtonItem(ButtonItem.TYPE_GROUP, "Refresh"));
        button.add(new ButtonItem(ButtonItem.TYPE_GROUP, "Unoccupied Rooms"));
        button.add(new ButtonItem(ButtonItem.TYPE_GROUP, "Occupied Rooms"));
        button.add(new ButtonItem(ButtonItem.TYPE_GROUP, "Add Floor"));
        button.add(new ButtonItem(ButtonItem.TYPE_GROUP, "Add Rooms"));
        return button;
    }

    /**
     * when a user clicks on some button populate the list based on that
     * selection
     */
    private void populateTable(int btnId) {
        // btnId 1 lists all rooms, 2 only vacant rooms and 3 only occupied rooms. Both counts are
        // always computed in full, whichever mode is chosen.
        ButtonItem buttons;
        // The floor is looked up by the selected name. If it is unknown or nothing is selected,
        // the user is warned, focus returns to the combo and the buttons are left unchanged.
        FloorInfo floor = (FloorInfo) AppContext.getInstance().getFloorMap().get(this.floorSelector.getSelectedItem());
        if (floor == null || this.floorSelector.getSelectedText().isEmpty()) {
            MessageDialogs.showWarning(this, "Please Select the Floor First");
            this.floorSelector.requestFocus();
            return;
        }
        int vacantCount = 0, occupiedCount = 0;
        Vector buttonList = new Vector();
        for (int i = 0; i < this.model.getRoomList().size(); ++i) {
            RoomInfo room = (RoomInfo) this.model.getRoomList().elementAt(i);
            if (room == null) {
                continue;
            }
            // A floor of type "Building" (any case) takes rooms from every floor. Any other floor
            // keeps only rooms whose floor id matches.
            if (!floor.getFloorType().equalsIgnoreCase("Building") && room.getFloorId() != floor.getFloorId()) {
                continue;
            }
            // A positive category id appends the category name in braces, for example "101 {
            // Deluxe }".
            String name = room.getRoomName() + (room.getCategoryId() > 0
                    ? " { " + ((CheckListItem) AppContext.getInstance().getCheckListItemMap().get(room.getCategoryId())).getName() + " }"
                    : "");
            // A non-zero amount makes the room occupied. Its label gains the guest name and the
            // formatted amount, for example "101 { Deluxe } {Guest} {4750}".
            if (AmountUtils.compare(this.amountByKey.get(room.getRoomId()), BigDecimal.ZERO) != 0) {
                name += " {" + this.personByKey.get(room.getRoomId()) + "} {"
                        + AdcNumberFormatter.getDefault().setAmount(this.amountByKey.get(room.getRoomId())) + "}";
                if (btnId == 3 || btnId == 1) {
                    buttons = new ButtonItem(ButtonItem.TYPE_OCCUPIED, name);
                    buttonList.add(buttons);
                }
                // The room is counted even when mode 2 hides occupied buttons, so the label still
                // reports the true total.
                ++occupiedCount;
                continue;
            }
            if (btnId == 1 || btnId == 2) {
                buttons = new ButtonItem(ButtonItem.TYPE_VACANT, name);
                buttons.setIcon(this.emptyBedIcon);
                buttonList.add(buttons);
            }
            ++vacantCount;
        }
        this.groupButtons.setItemButtons(buttonList);
        // Writes the counts into the labels that groupButtonsAction later matches with startsWith.
        this.groupButtons.getGroupButtons()[1].setText("Unoccupied Rooms <br>" + vacantCount);
        this.groupButtons.getGroupButtons()[2].setText("Occupied Rooms <br>" + occupiedCount);
    }

    /**
     * Only the serial-number column and the amount column get totals.
     */
    public boolean showTotalForColumn(int col) {
        boolean accept = false;
        switch (col) {
            case 0:
                accept = true;
                break;
            case 3:
                accept = true;
                break;
            default:
                return false;
        }
        return accept;
    }

    /**
     * Eight names, matching getVisibleColumnCount and the types array in getcolumnClass.
     */
    public String[] getColumnNames() {
        return new String[]{"S/no", "Date", "Inv.No", "I/Amount", "G.Name", "Particulars", "Ledger", "Remarks"};
    }

    @Override
    public Vector getRows() {
        return this.reportRows;
    }

    /**
     * The table is read-only, so setValueAt has nothing to store.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getVisibleColumnCount() {
        return 8;
    }

    public Class getcolumnClass(int colNum) {
        Class[] types = {AmountCellRenderer.class, java.util.Date.class, String.class, BigDecimal.class, String.class, String.class, String.class, String.class};
        return types[colNum];
    }

    /**
     * Rows outside the list give an empty cell rather than an exception.
     */
    public Object getValueAt(int row, int col) {
        if (row < 0 || row >= this.reportRows.size()) {
            return "";
        }
        ReportRow report = (ReportRow) this.reportRows.elementAt(row);
        switch (col) {
            case 0:
                // The serial number counts from one.
                return row + 1;

            default:
                break;
            case 1:
                return report.getDate();

            case 2:
                // The voucher type's prefix joined to the invoice number by a space.
                return AppContext.getInstance().getVoucherPrefix(report.getVoucherType()) + " " + report.getInvoiceNo();

            case 3: {
                BigDecimal billAmount = report.getAmount();
                return AdcNumberFormatter.getDefault().setAmount(billAmount);
            }

            case 4: {
                // Rows with no party id above zero are shown as "Cash".
                if (report.getPartyId() > 0) {
                    return ServiceLocator.getInstance().getParty(report.getPartyId()).getName();
                }
                return "Cash";
            }

            case 5:
                return AmountUtils.formatParticulars(report.getNarration(), report.getNarrationDetail());

            case 6:
                return this.amountHelper.getLedgerName(report.getLedgerId());

            case 7:
                return report.getRemarks();
        }
        // Columns beyond the eight known ones give an empty cell.
        return "";
    }

    public void setValueAt(Object value, int row, int col) {
    }

    /**
     * on a double click opens the sale panel for the selected row
     */
    public void tableMouseClickedAction(MouseEvent mse) {
        // Any click with no row selected shows a prompt, even a single click.
        if (this.table.getSelectedRowIndex() < 0) {
            MessageDialogs.showMessage(this, "Please Select a row First.");
            return;
        }
        // A double click opens the shared sale panel on the first selected row, centred on screen.
        if (mse.getClickCount() == 2) {
            RestSalePanel addDialog = RestSalePanel.getInstance(AppContext.getInstance());
            addDialog.setPanelName("Rest_Sale_Panel");
            addDialog.setReportRow((ReportRow) this.table.getSelectedItems().elementAt(0));
            addDialog.setLocation(DateUtil.centerLocation(addDialog.getSize()));
            addDialog.setVisible(true);
        }
    }

    public void setTableAttributes() {
    }

    public void refreshTable() {
    }

    public String getReportTitle() {
        return "";
    }// </editor-fold>

    public String getParentName() {
        return "";
    }

    public void getAddBtnAction() {
    }

    /**
     * forwarded from the floor selector's listener: shows all rooms and
     * requests fresh data
     */
    static void reloadRooms(HotelReportPanel panel, ActionEvent event) {
        // Redraws every room using the amounts still held from the last load, then empties both
        // maps. It then sends the same controller, pending invoice and occupancy requests that
        // Refresh sends, without disabling any button.
        panel.populateTable(1);
        panel.amountByKey.clear();
        panel.personByKey.clear();

        ReportRequest request = new ReportRequest();
        request.setModuleName("HOTEL");
        request.setRequestType("CONTROLLER");
        AppContext.getInstance().sendRequest(request);
        panel.model.sendPendingInvoiceRequest();

        request = new ReportRequest();
        request.setModuleName("HOTEL");
        request.setRequestType("OCCUPANCY");
        request.setMsg_key("OCCUPANCY");
        AppContext.getInstance().sendRequest(request);
    }
}
