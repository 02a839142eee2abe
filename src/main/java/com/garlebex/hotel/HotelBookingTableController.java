/*
 * Drives one shared table window for the hotel module, and the mode string given to applyMode
 * decides which columns, cell values, input controls and server requests are used: advance
 * bookings, occupied or unoccupied room lists, daily facility expenses, or table attributes.
 * Replies from the server come in through onMessage, which refills the shared rows vector and
 * hands it to the table panel. In expense modes, saveEntry, deleteEntry and setValueAt edit rows
 * in place, and submit passes them to a room dialog. On the advance booking list, popup actions
 * send ADVANCE_ROOM_CHECK requests, and allocateAdvance turns the remembered booking into per-room
 * entries for the room allocation dialog.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.client.asui.commonUI.TableViewFrame;
import com.as.common.Message;
import com.as.common.RoomRate;
import com.as.common.messages.RoomBooking;
import com.as.common.messages.BookingRow;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.RoomAllocationMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.utils.StringUtils;
import com.as.interfaces.TableController;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.garlebex.hotel.RoomAllocationDialog;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JMenuItem;

public final class HotelBookingTableController implements ReportDataSource, TableController {
    /**
     * Window built by the helper in the constructor; this controller answers every callback from
     * its table panel.
     */
    TableViewFrame frame;
    /**
     * Cached single controller, created lazily by getInstance and set back to null by submit so
     * that the next call builds a new window.
     */
    private static HotelBookingTableController instance = null;
    HotelMessageHandler context;
    private AmountUtils amountFormat;
    /**
     * Mode string set by applyMode and compared after trim in nearly every callback; a mode
     * containing "Table Attribute:" also carries a title after the colon.
     */
    String action;
    /**
     * Backing list for the table, shared by all modes: applyMode creates it lazily, onMessage
     * clears and refills it, and the expense methods edit it; this same Vector is handed to
     * setRows and read back through getRows and getValueAt.
     */
    Vector rows = null;
    /**
     * Last report reply received; refreshTable sends this same object again to reload the list.
     */
    private ReportRequest response;
    /**
     * Last ClinicRequest received; its table id is the target of the attribute add and set
     * requests.
     */
    ClinicRequest bookingRequest;
    private JMenuItem cancelMenuItem;
    private JMenuItem detailsMenuItem;
    private JMenuItem modifyMenuItem;
    /**
     * Booking picked from the advance list by cancelSelectedBooking or showSelectedBooking;
     * allocateAdvance reads it and clears it after opening the allocation dialog.
     */
    RoomAllocationMessage selectedBooking;

    /**
     * Creates the controller and its window on the first call; later calls return the same
     * instance until submit clears it.
     */
    public static HotelBookingTableController getInstance() {
        if (instance == null) {
            instance = new HotelBookingTableController(HotelMessageHandler.getInstance());
        }
        return instance;
    }

    /**
     * Builds and centres the frame, registers this object as its table controller, and prepares
     * the three popup items that tableMouseClickedAction later adds in advance booking mode. The
     * menu fields are still null at this point, so each item is created here.
     */
    private HotelBookingTableController(HotelMessageHandler context) {
        this.context = context;
        this.amountFormat = this.context.current().getAmountUtils();
        this.frame = context.getHelper().createTableFrame(this);
        this.frame.getTablePanel().setController(this);
        this.frame.setLocation(DateUtil.getCenteredLocation(this.frame.getSize()));
        this.frame.setVisible(true);
        if (this.cancelMenuItem == null) {
            this.cancelMenuItem = new JMenuItem("Cancel");
        }

        // Cancel calls cancelSelectedBooking directly, while Show Details and Modify go through
        // listener objects that are given this controller.
        this.cancelMenuItem.addActionListener(e -> cancelSelectedBooking());
        if (this.detailsMenuItem == null) {
            this.detailsMenuItem = new JMenuItem("Show Details");
        }

        this.detailsMenuItem.addActionListener(new ReportPanelActionListener(this));
        if (this.modifyMenuItem == null) {
            this.modifyMenuItem = new JMenuItem("Modify");
        }

        this.modifyMenuItem.addActionListener(new PanelActionListener(this));
    }

    /**
     * First makes every optional control visible, then each matching mode block hides what that
     * mode does not use. The blocks are separate ifs, so a mode that matches none, or null, leaves
     * all controls shown. Each block also creates rows if needed, because onMessage and the edit
     * methods expect the vector to exist.
     */
    public final void applyMode(String mode) {
        this.action = mode;
        this.frame.setMode(mode);
        this.frame.getSecondaryLabel().setVisible(true);
        this.frame.getInputLabel().setVisible(true);
        this.frame.getSecondaryField().setVisible(true);
        this.frame.getInputField().setVisible(true);
        this.frame.getDeleteButton().setVisible(true);
        this.frame.getAddButton().setVisible(true);
        this.frame.getItemCombo().setVisible(true);
        this.frame.getSecondaryField().setVisible(true);
        this.frame.getInputField().setVisible(true);
        this.frame.getSecondaryLabel().setVisible(true);
        this.frame.getInputLabel().setVisible(true);
        this.frame.getComboLabel().setVisible(true);
        this.frame.getActionButton().setVisible(true);
        this.frame.requestFocus();
        // The advance booking list is read-only here, so every input control and button is hidden;
        // new bookings come from getAddBtnAction instead.
        if (mode != null && mode.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            this.frame.setTitle("Advance Booking Detail:www.hotelsuite.example");
            this.frame.getContentPanel().setBorder(this.context.getBorder("Advance Booking Detail"));
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(false);
            this.frame.getDeleteButton().setVisible(false);
            this.frame.getAddButton().setVisible(false);
            this.frame.getItemCombo().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(false);
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getComboLabel().setVisible(false);
            this.frame.getDeleteButton().setVisible(false);
            this.frame.getActionButton().setVisible(false);
            if (this.rows == null) {
                this.rows = new Vector<>();
            }
        }

        // Expense entry: the combo lists facility names from getFacilityNames, and the input field
        // holds the amount, which NumericKeyFilter restricts by key.
        if (mode != null && mode.trim().equals("DAILY_EXPENSES") || mode != null && mode.trim().equals("DAILY_EXPENSES_EDIT")) {
            // Turns off the panel's default popup for the expense list.
            this.frame.getTablePanel().setDefaultPopupEnabled(false);
            this.frame.setTitle("Daily Expenses :www.hotelsuite.example");
            this.frame.getContentPanel().setBorder(this.context.getBorder("Daily Expenses"));
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(false);
            this.frame.getDeleteButton().setVisible(true);
            this.frame.getAddButton().setVisible(true);
            this.frame.getItemCombo().setVisible(true);
            this.frame.getItemCombo().setItems(this.getFacilityNames());
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(true);
            this.frame.getInputField().addKeyListener(new NumericKeyFilter(this));
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(true);
            this.frame.getInputLabel().setText("Amount");
            this.frame.getComboLabel().setVisible(true);
            this.frame.getComboLabel().setText("Facility");
            this.frame.getActionButton().setVisible(false);
            this.frame.getSubmitButton().setText("Submit");
            // The edit variant hides the combo, input and add and delete buttons, so amounts can
            // only change through the editable Amount cell (column 2, see isCellEditable and
            // setValueAt).
            if (mode.trim().equals("DAILY_EXPENSES_EDIT")) {
                this.frame.getItemCombo().setInputEnabled(false);
                this.frame.getInputLabel().setVisible(false);
                this.frame.getComboLabel().setVisible(false);
                this.frame.getDeleteButton().setVisible(false);
                this.frame.getAddButton().setVisible(false);
                this.frame.getItemCombo().setVisible(false);
                this.frame.getInputField().setVisible(false);
            }

            if (this.rows == null) {
                this.rows = new Vector<>();
            }

            // Expense rows are built locally rather than by a server reply, so the current vector
            // is shown right away.
            this.frame.getTablePanel().setRows(this.rows);
        }

        // Occupied and unoccupied lists share one layout, and only the title and border text
        // differ.
        if (mode != null && (mode.trim().equals("ROOM_OCCUPIED") || mode.trim().equals("ROOM_UNOCCUPIED"))) {
            if (mode.trim().equals("ROOM_OCCUPIED")) {
                this.frame.setTitle("Room Occupancy List:www.hotelsuite.example");
                this.frame.getContentPanel().setBorder(this.context.getBorder("Room Occupancy Detail"));
            } else if (mode.trim().equals("ROOM_UNOCCUPIED")) {
                this.frame.setTitle("Room UnOccupied List:www.hotelsuite.example");
                this.frame.getContentPanel().setBorder(this.context.getBorder("Room UnOccupied Detail"));
            }

            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(false);
            this.frame.getDeleteButton().setVisible(false);
            this.frame.getAddButton().setVisible(false);
            this.frame.getItemCombo().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(false);
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getComboLabel().setVisible(false);
            this.frame.getDeleteButton().setVisible(false);
            this.frame.getActionButton().setVisible(false);
            if (this.rows == null) {
                this.rows = new Vector<>();
            }
        }

        // For a mode such as "Table Attribute:Bed Type", split(":") gives ["Table Attribute", "Bed
        // Type"], and "Bed Type" becomes the border title.
        if (mode != null && mode.trim().contains("Table Attribute:")) {
            String[] tableAttr = mode.split(":");
            this.frame.setTitle("Table Attribute : www.hotelsuite.example");
            this.frame.getContentPanel().setBorder(this.context.getBorder(tableAttr[1]));
            // The footer is hidden for attribute lists, and only the input field and the add and
            // delete buttons stay visible for editing.
            this.frame.getTablePanel().getFooterPanel().setVisible(false);
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getSecondaryField().setVisible(false);
            this.frame.getInputField().setVisible(true);
            this.frame.getActionButton().setVisible(false);
            this.frame.getActionButton().setText("Submit");
            this.frame.getAddButton().setVisible(true);
            this.frame.getDeleteButton().setVisible(true);
            this.frame.getItemCombo().setVisible(false);
            this.frame.getSecondaryLabel().setVisible(false);
            this.frame.getInputLabel().setVisible(false);
            this.frame.getComboLabel().setVisible(false);
            this.frame.setVisible(true);
            if (this.rows == null) {
                this.rows = new Vector<>();
            }
        }
    }

    /**
     * A ClinicRequest replaces rows with its item list, which the attribute mode shows. A
     * ReportRequest clears rows and refills them according to its request type. Both paths assume
     * that applyMode has already created rows.
     */
    public final void onMessage(Message m) {
        if (m instanceof ClinicRequest) {
            this.bookingRequest = (ClinicRequest)m;
            if (this.rows != null) {
                this.rows.clear();
            }

            if (this.bookingRequest.getItems() != null) {
                this.rows.addAll(this.bookingRequest.getItems());
            }

            this.frame.getTablePanel().setRows(this.rows);
        } else if (m instanceof ReportRequest) {
            this.response = (ReportRequest)m;
            if (this.rows != null) {
                this.rows.clear();
            }

            BookingRow row;
            int i;
            // Advance booking data is copied as is; getValueAt later reads each element as a
            // RoomAllocationMessage.
            if (this.response.getRequestType() != null && this.response.getRequestType().trim().equals("GET_ADVANCE_BOOK_DATA")) {
                this.rows.addAll(this.response.getData());
            } else if (this.response.getRequestType() != null && this.response.getRequestType().trim().equals("ROOM_OCCUPIED")) {
                for(i = 0; i < this.response.getData().size(); ++i) {
                    row = (BookingRow)this.response.getData().elementAt(i);
                    if (!row.isStrict()) {
                        BookingRow occupied = new BookingRow();
                        occupied.setTableId(row.getTableId());
                        occupied.setCapacity(row.getCapacity());
                        occupied.setAmount(row.getAmount());
                        occupied.setOccupancy("Occupied");
                        occupied.setStrict(this.context.getRoomById(row.getTableId()).getSettings().isStrict());
                        // The capacity copied two lines above is replaced here by the room's
                        // configured capacity, converted to BigDecimal and passed to
                        // AmountUtils.round with 0 as its first argument.
                        occupied.setCapacity(this.context.current().getAmountUtils().round(0, AmountUtils.toBigDecimal(this.context.getRoomById(row.getTableId()).getSettings().getCapacity())));
                        this.rows.add(occupied);
                    }
                }
            } else if (this.response.getRequestType() != null && this.response.getRequestType().trim().equals("ROOM_UNOCCUPIED")) {
                for(i = 0; i < this.response.getData().size(); ++i) {
                    row = (BookingRow)this.response.getData().elementAt(i);
                    if (row.isStrict()) {
                        BookingRow unoccupied = new BookingRow();
                        unoccupied.setTableId(row.getTableId());
                        unoccupied.setCapacity(row.getCapacity());
                        unoccupied.setAmount(row.getAmount());
                        unoccupied.setOccupancy("UnOccupied");
                        unoccupied.setStrict(this.context.getRoomById(row.getTableId()).getSettings().isStrict());
                        unoccupied.setCapacity(this.context.current().getAmountUtils().round(0, AmountUtils.toBigDecimal(this.context.getRoomById(row.getTableId()).getSettings().getCapacity())));
                        this.rows.add(unoccupied);
                    }
                }
            }

            // Runs for every ReportRequest, so a request type that matches none of the branches
            // leaves the table empty after the clear.
            this.frame.getTablePanel().setRows(this.rows);
        }

    }

    /**
     * Acts only when the submit button reads "Submit", which applyMode sets. DAILY_EXPENSES hands
     * rows to the room master dialog's facilities. DAILY_EXPENSES_EDIT checks and filters rows
     * before handing them to the room allocation dialog's bill items. The final line clears the
     * singleton in every case, so the next getInstance builds a new window.
     */
    public final void submit() {
        if (this.action != null && this.action.equals("DAILY_EXPENSES") && this.frame.getSubmitButton().getText().equals("Submit")) {
            this.context.getHelper().getRoomMasterDialog(true).setFacilities(this.rows);
            this.frame.dispose();
        } else if (this.action != null && this.action.equals("DAILY_EXPENSES_EDIT") && this.frame.getSubmitButton().getText().equals("Submit")) {
            boolean submit = false;
            // Example: rows [Spa 0, Laundry 150] are rejected because the first amount is zero,
            // and the window stays open. Rows [Spa 200, Laundry 0] pass, Laundry is dropped, and
            // [Spa 200] is sent.
            if (this.rows.size() > 0) {
                FacilityItem customFacility = (FacilityItem)this.rows.elementAt(0);
                if (AmountUtils.compare(BigDecimal.ZERO, customFacility.getAmount()) == 0) {
                    MessageDialogs.showMessage(null, "First Tariff Cannot Be Zero");
                } else {
                    // Filters a copy and then points rows at it, so the Vector the panel was given
                    // earlier keeps the zero-amount items.
                    Vector<FacilityItem> facilities = new Vector<>(this.rows);
                    facilities.removeIf((n) -> {
    return AmountUtils.compare(BigDecimal.ZERO, n.getAmount()) == 0;
});
                    this.rows = facilities;
                    submit = true;
                }
            }

            // With no rows, or a rejected first tariff, nothing is sent and the frame is not
            // disposed.
            if (!submit) {
                instance = null;
            } else {
                this.context.getHelper().getRoomAllocationDialog(true).setBillItems(this.rows);
                this.frame.dispose();
            }
        }

        instance = null;
    }

    /**
     * Add button handler. In attribute mode, a "Modify" label (set by a double click in
     * tableMouseClickedAction) sends MODIFY_TABLE_ATTRIBUTE for the selected item, and an "Add"
     * label sends SET_TABLE_ATTRIBUTE with one new item. Neither path changes rows locally. In
     * expense modes it adds a facility amount or updates one.
     */
    public final void saveEntry() {
        if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            // Blank input is ignored in attribute mode, whether adding or modifying.
            if (this.frame.getInputField().getText().trim().isEmpty()) {
                return;
            }

            RoomRequest request;
            if (this.frame.getAddButton().getText().equals("Modify")) {
                // Uses the first selected row, so a row must be selected when the button reads
                // "Modify".
                CheckListItem attribute = (CheckListItem)this.frame.getTablePanel().getSelectedRows().elementAt(0);
                request = new RoomRequest();
                request.setAction("MODIFY_TABLE_ATTRIBUTE");
                request.setId(attribute.getId());
                request.setValue(this.frame.getInputField().getText().trim());
                request.setModuleName("HOTEL");
                AppContext.current().send(request);
                // Puts the button back to "Add" so the next entry creates a new attribute.
                this.frame.getAddButton().setText("Add");
                this.frame.getInputField().setText("");
                return;
            }

            if (this.frame.getAddButton().getText().equals("Add")) {
                request = new RoomRequest();
                request.setAction("SET_TABLE_ATTRIBUTE");
                request.setId(this.bookingRequest.getTableId());
                // The new item is built from the input text as typed, without the trim used in the
                // modify path, and is tied to the table id of the last ClinicRequest.
                request.setItems(Stream.of(new CheckListItem(this.frame.getInputField().getText(), null, this.bookingRequest.getTableId())).collect(Collectors.toCollection(Vector::new)));
                request.setModuleName("HOTEL");
                AppContext.current().send(request);
                this.frame.getInputField().setText("");
                this.frame.getAddButton().setText("Add");
                return;
            }
        } else if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            String facilityName = this.frame.getItemCombo().getSelectedText().trim();
            if (this.frame.getInputField().getText().trim().isEmpty()) {
                return;
            }

            if (facilityName.isEmpty()) {
                return;
            }

            // Looks for an existing row with exactly the same facility name; only the first match
            // is used.
            FacilityItem customFacility = (FacilityItem)this.rows.stream().filter((n) -> {
    return ((FacilityItem)n).getName().equals(facilityName);
}).findFirst().orElse(null);
            if (customFacility != null) {
                // A name already in the list is accepted only when the button reads "Modify", and
                // in that case its amount is overwritten instead of a second row being added.
                if (!this.frame.getAddButton().getText().equals("Modify")) {
                    MessageDialogs.showMessage(null, "Already Added");
                    return;
                }

                customFacility.setAmount(this.amountFormat.parse(this.frame.getInputField().getText().trim()));
                this.frame.getAddButton().setText("Add");
                this.frame.getTablePanel().setRows(this.rows);
                this.frame.getInputField().setText("");
                this.frame.getItemCombo().reset();
                // Reloads the facility names after the reset, and in edit mode disables the combo
                // input again afterwards.
                this.frame.getItemCombo().setItems(this.getFacilityNames());
                if (this.action.trim().equals("DAILY_EXPENSES_EDIT")) {
                    this.frame.getItemCombo().setInputEnabled(false);
                }
            } else {
                // A facility not yet in the list is appended with the parsed amount, and the combo
                // and input are cleared for the next entry.
                customFacility = new FacilityItem();
                customFacility.setName(this.frame.getItemCombo().getSelectedText().trim());
                customFacility.setAmount(this.amountFormat.parse(this.frame.getInputField().getText().trim()));
                this.rows.add(customFacility);
                this.frame.getTablePanel().setRows(this.rows);
                this.frame.getItemCombo().reset();
                this.frame.getInputField().setText("");
            }
        }

    }

    /**
     * In attribute mode, asks the server to delete the first selected item by id and leaves rows
     * as they are. In DAILY_EXPENSES mode, removes the selected facility from rows;
     * DAILY_EXPENSES_EDIT is not handled here.
     */
    public final void deleteEntry() {
        if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            CheckListItem attribute = (CheckListItem)this.frame.getTablePanel().getSelectedRows().elementAt(0);
            RoomRequest request = new RoomRequest();
            request.setAction("DELETE_TABLE_ATTRIBUTE");
            request.setId(attribute.getId());
            request.setModuleName("HOTEL");
            AppContext.current().send(request);
        } else if (this.action != null && this.action.trim().equals("DAILY_EXPENSES")) {
            FacilityItem selected = (FacilityItem)this.frame.getTablePanel().getSelectedRows().elementAt(0);
            // Matches by object identity (==), so only the very object shown in the selected row
            // is found, not an equal copy.
            FacilityItem facility = (FacilityItem)this.rows.stream().filter((n) -> {
                FacilityItem item = (FacilityItem)n;
                return item == selected;
            }).findFirst().orElse(null);
            if (facility != null) {
                this.rows.indexOf(facility);
                // After removal, the table, button label, combo and input are reset so the form is
                // back in add state.
                this.rows.remove(facility);
                this.frame.getTablePanel().setRows(this.rows);
                this.frame.getAddButton().setText("Add");
                this.frame.getItemCombo().reset();
                this.frame.getInputField().setText("");
                this.frame.getItemCombo().setItems(this.getFacilityNames());
            } else {
                MessageDialogs.showMessage(null, "Error Occured");
            }
        }

    }

    public final void onClose() {
    }

    /**
     * Only column 0, the S.No column in every mode, asks for a total.
     */
    public final boolean showTotalForColumn(int col) {
        if (col == 0) {
            return true;
        }
        return false;
    }

    /**
     * Names per mode, whose order must match getcolumnClass and the column switch in getValueAt;
     * modes without a table get null.
     */
    public final String[] getColumnNames() {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            String[] columns = new String[]{"S.No", "Customer Name", "CheckIn Date", "CheckOut Date", "Tarrif", "Discount", "Advance", "Days", "Rooms", "Paxs", "Notes", "Cancelled Remarks"};
            return columns;
        } else if (this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED")) {
            String[] columns = new String[]{"S.No", "Table", "Occupancy", "Amount", "Status", "Capacity", "Strict"};
            return columns;
        } else if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            String[] columns = new String[]{"S.No", "Type", "Description"};
            return columns;
        } else if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            String[] columns = new String[]{"S.No", "Facility", "Amount"};
            return columns;
        } else {
            return null;
        }
    }

    public final Vector getRows() {
        return this.rows;
    }

    /**
     * Only the Amount column (index 2) of the expense modes can be edited, and edits arrive
     * through setValueAt.
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            if (columnIndex == 2) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Counts match the lengths of the name arrays in getColumnNames: 12, 7, 3 and 3, or 0 for
     * other modes.
     */
    public final int getVisibleColumnCount() {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            return 12;
        } else if (this.action != null && this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED")) {
            return 7;
        } else if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            return 3;
        } else {
            return this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT")) ? 3 : 0;
        }
    }

    /**
     * Column 0 reports AmountCellRenderer.class in every mode. col indexes the array for the mode,
     * so it must be below getVisibleColumnCount.
     */
    public final Class getcolumnClass(int col) {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            Class[] c = new Class[]{AmountCellRenderer.class, String.class, Date.class, Date.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Long.class, Long.class, Long.class, String.class, String.class};
            return c[col];
        } else if (this.action != null && this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED")) {
            Class[] c = new Class[]{AmountCellRenderer.class, String.class, String.class, BigDecimal.class, String.class, BigDecimal.class, Boolean.class};
            return c[col];
        } else if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            Class[] c = new Class[]{AmountCellRenderer.class, String.class, String.class};
            return c[col];
        } else if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            Class[] c = new Class[]{AmountCellRenderer.class, String.class, BigDecimal.class};
            return c[col];
        } else {
            return null;
        }
    }

    /**
     * Row indexes outside rows give an empty string. Each mode casts its rows to the type that
     * onMessage or saveEntry put there.
     */
    public final Object getValueAt(int rowIndex, int colIndex) {
        if (rowIndex < 0 || rowIndex >= this.rows.size()) {
            return "";
        } else if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            RoomAllocationMessage advance = (RoomAllocationMessage)this.rows.elementAt(rowIndex);
            // Every column of an advance booking reads the first booking of the message's room
            // request.
            RoomBooking booking = (RoomBooking)advance.getRoomRequest().getBookings().elementAt(0);
            switch(colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                // Customer name is looked up in the customer registry by the booking patient's id.
                return ((PatientInfo)ServiceLocator.getInstance().getCustomers().find(advance.getPatient().getId())).getName();
            case 2:
                return booking.getCheckIn();
            case 3:
                return booking.getCheckOut();
            case 4:
                BigDecimal tarrif = booking.getTariff();
                // Tariff, discount and advance are passed through the default AdcNumberFormatter
                // before display.
                return AdcNumberFormatter.getDefault().setAmount(tarrif);
            case 5:
                BigDecimal discount = booking.getDiscount();
                return AdcNumberFormatter.getDefault().setAmount(discount);
            case 6:
                BigDecimal advanceAmount = booking.getAdvance();
                return AdcNumberFormatter.getDefault().setAmount(advanceAmount);
            case 7:
                return booking.getDays();
            case 8:
                return booking.getRoomCount();
            case 9:
                return advance.getRoomStatus().getMemberCount();
            case 10:
                return booking.getNotes();
            // When digitsOnly returns an empty string, remark -1 is looked up, so bookings without
            // a fail message still get a value.
            case 11:
                // the fail message carries the id of the cancel remark
                return SessionData.getInstance().getRemark(Long.valueOf(StringUtils.digitsOnly(booking.getFailMessage()).isEmpty() ? "-1" : StringUtils.digitsOnly(booking.getFailMessage())));
            default:
                return null;
            }
        } else if (this.action != null && (this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED"))) {
            BookingRow row = (BookingRow)this.rows.elementAt(rowIndex);
            switch(colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                // Room name is looked up by the row's table id, which the room must resolve.
                return this.context.getRoomById(row.getTableId()).getName();
            case 2:
                return row.getOccupancy();
            case 3:
                this.context.current().getAmountUtils();
                BigDecimal grossAmount = row.getAmount();
                return AdcNumberFormatter.getDefault().setAmount(grossAmount);
            case 4:
                // Status shows the name of the room's table attribute when its attribute id is
                // positive, and an empty string otherwise.
                if (this.context.getRoomById(row.getTableId()).getAttributeId() > 0L) {
                    return ((CheckListItem)this.context.current().getTableAttributes().get(this.context.getRoomById(row.getTableId()).getAttributeId())).getName();
                }

                return "";
            case 5:
                return row.getCapacity();
            case 6:
                return row.isStrict();
            default:
                return null;
            }
        } else if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            // Attribute rows show the item name as Type and its old name as Description.
            CheckListItem item = (CheckListItem)this.rows.elementAt(rowIndex);
            switch(colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return item.getName();
            case 2:
                return item.getOldName();
            default:
                return null;
            }
        } else if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            // Expense rows show the facility name and the stored amount as a BigDecimal.
            FacilityItem facility = (FacilityItem)this.rows.elementAt(rowIndex);
            switch(colIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return facility.getName();
            case 2:
                return facility.getAmount();
            default:
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * In advance booking mode, each click turns off the default popup and adds the Cancel, Show
     * Details and Modify items to the panel's popup menu. In attribute mode, a double click copies
     * the selected name into the input and relabels the add button "Modify", so the next saveEntry
     * sends a modify request.
     */
    public final void tableMouseClickedAction(MouseEvent event) {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            this.frame.getTablePanel().setDefaultPopupEnabled(false);
            if (this.action != null && this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
                this.frame.getTablePanel().getPopupMenu().add(this.cancelMenuItem);
                this.frame.getTablePanel().getPopupMenu().add(this.detailsMenuItem);
                this.frame.getTablePanel().getPopupMenu().add(this.modifyMenuItem);
            }
        } else if (this.action.trim().contains("Table Attribute:")) {
            if (event.getClickCount() == 2) {
                CheckListItem item = (CheckListItem)this.frame.getTablePanel().getSelectedRows().elementAt(0);
                this.frame.getAddButton().setText("Modify");
                this.frame.getInputField().setText(item.getName());
            }
        } else if (!this.action.trim().equals("DAILY_EXPENSES")) {
            this.action.trim().equals("DAILY_EXPENSES_EDIT");
        }

    }

    /**
     * Fixes the S.No column at 45 pixels for the advance booking and room lists, and shows
     * check-in and check-out (columns 2 and 3) with date renderers.
     */
    public final void setTableAttributes() {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            this.frame.getTablePanel().setColumnWidth(0, 45, 45);
            this.frame.getTablePanel().setColumnRenderer(2, new DateCellRenderer());
            this.frame.getTablePanel().setColumnRenderer(3, new DateCellRenderer());
        } else if (this.action != null && (this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED"))) {
            this.frame.getTablePanel().setColumnWidth(0, 45, 45);
        }

    }

    /**
     * Sends the last report request again so the list reloads through onMessage; this needs a
     * report to have been received in this mode.
     */
    public final void refreshTable() {
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA") || this.action.trim().equals("ROOM_OCCUPIED") || this.action.trim().equals("ROOM_UNOCCUPIED")) {
            ReportRequest report = this.response;
            AppContext.current().send(report);
        }

    }

    public final String getReportTitle() {
        return "";
    }

    /**
     * Only the Amount column of the expense modes is applied: empty text shows a message and keeps
     * the old amount, and other text is parsed into the facility at that row.
     */
    public final void setValueAt(Object paramObject, int rowIndex, int colIndex) {
        if (this.action != null && (this.action.trim().equals("DAILY_EXPENSES") || this.action.trim().equals("DAILY_EXPENSES_EDIT"))) {
            FacilityItem customFacility = (FacilityItem)this.rows.get(rowIndex);
            switch(colIndex) {
            case 2:
                if (paramObject.toString().isEmpty()) {
                    MessageDialogs.showMessage(null, "Please Enter Valid Rate");
                    return;
                }

                customFacility.setAmount(this.amountFormat.parse(paramObject.toString()));
            default:
            }
        }

    }

    public final String getParentName() {
        return "";
    }

    /**
     * In advance booking mode, the add button opens the advance booking dialog centred and in
     * FUTURE_RESERVE mode.
     */
    public final void getAddBtnAction() {
        AdvanceBookingDialog advDialog;
        if (this.action.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            advDialog = this.context.getHelper().getAdvanceBookingDialog(true);
            advDialog.setBookingMode("FUTURE_RESERVE");
            advDialog.setName("AB");
            advDialog.setTitle("www.hotelsuite.example");
            advDialog.setLocation(DateUtil.getCenteredLocation(advDialog.getSize()));
            advDialog.setVisible(true);
        }

    }

    public final void onReset() {
    }

    /**
     * Hands the current rows vector to the panel again so it redraws.
     */
    final void refreshRows() {
        this.frame.getTablePanel().setRows(this.rows);
    }

    /**
     * Collects the names of the configured facilities whose category is 21, in their stored order.
     */
    private ArrayList getFacilityNames() {
        ArrayList<String> names = new ArrayList<>();
        Vector items = this.context.current().getFacilities();

        for(int i = 0; i < items.size(); ++i) {
            FacilityItem item = (FacilityItem)items.elementAt(i);
            if (item.getCategory() == 21L) {
                names.add(item.getName());
            }
        }

        return names;
    }

    /**
     * Needs selectedBooking to be set and its old name non-null. Each ';'-separated room id in the
     * old name becomes one RoomBooking that copies the first booking's dates, notes, plan and ids.
     * Example: old name "3;7" with roomPaidMap {3=500} gives room 3 with a print request and an
     * advance of 500, and room 7 with neither. The allocation dialog opens only if at least one
     * room was built.
     */
    public final void allocateAdvance(HashMap<Long, BigDecimal> roomPaidMap) {
        RoomAllocationMessage book = this.selectedBooking;
        RoomBooking alloc = (RoomBooking)this.selectedBooking.getRoomRequest().getBookings().elementAt(0);
        Vector rooms = new Vector<>();
        final BigDecimal orgAdvance = alloc.getAdvance();
        // rem starts at the booking's formatted advance and is reduced by each amount paid per
        // room.
        BigDecimal rem = AdcNumberFormatter.getDefault().setAmount(orgAdvance);
        String old = book.getOldName();
        // An empty old name builds nothing, opens no dialog and leaves selectedBooking set.
        if (!old.isEmpty()) {
            // the old name holds the booked room ids separated by ';'
            String[] roomIds = old.split(";");
            int count = roomIds.length;
            int index = 0;

            while(true) {
                // The loop ends when every id has been handled; the dialog is opened and
                // selectedBooking cleared only on that exit.
                if (index >= count) {
                    if (rooms.size() > 0) {
                        RoomAllocationDialog dialog = HotelMessageHandler.getInstance().getHelper().getRoomAllocationDialog(true);
                        dialog.loadBooking(rooms);
                        dialog.setBookingType("ROOM_ALLOCATION");
                        dialog.setTitle("Room Allocation : www.hotelsuite.example");
                        dialog.setLocation(DateUtil.getCenteredLocation(dialog.getSize()));
                        dialog.setVisible(true);
                        this.selectedBooking = null;
                    }
                    break;
                }

                String s = roomIds[index];
                String key = s.trim();
                // Each id is trimmed before conversion, so "3; 7" gives 3 and 7.
                long id = AmountUtils.toLong(key);
                RoomBooking room = new RoomBooking();
                RoomInfo param = this.context.getRoomById(id);
                // Only rooms listed in roomPaidMap get a paid advance and the print flag.
                if (roomPaidMap.containsKey(id)) {
                    room.setPrintRequest(true);
                    room.setAdvance(roomPaidMap.getOrDefault(id, BigDecimal.ZERO));
                    rem = rem.subtract(room.getAdvance());
                }

                // flag message entries are "roomId:remarkId" separated by ';'
                if (alloc.getFlagMessage() != null && !alloc.getFlagMessage().isEmpty()) {
                    String[] flags = alloc.getFlagMessage().split(";");
                    int flagCount = flags.length;

                    for(int j = 0; j < flagCount; ++j) {
                        String flag = flags[j];
                        // Example: flag "7:4" sets remark 4 as the flag message of room 7; if
                        // several entries name the same room, the last one wins.
                        if (Long.valueOf(flag.split(":")[0]).longValue() == id) {
                            room.setFlagMessage(SessionData.getInstance().getRemark(Long.valueOf(flag.split(":")[1])));
                        }
                    }
                }

                // Room id, name and tariff are filled only for a known room that has rates.
                // The first rate is used, and otherwise these fields stay unset.
                if (param != null && param.getRates() != null && param.getRates().size() > 0) {
                    // Only the first rate of the room is used for the tariff.
                    RoomRate rules = (RoomRate)param.getRates().elementAt(0);
                    room.setRoomId(param.getId());
                    room.setRoomName(param.getName());
                    BigDecimal tarrif = rules.getRate();
                    room.setTariff(AdcNumberFormatter.getDefault().setAmount(tarrif));
                }

                room.setCheckIn(alloc.getCheckIn());
                room.setNotes(alloc.getNotes());
                room.setBookingId(alloc.getBookingId());
                // Every room entry carries the whole old-name id list as its message id.
                room.setMessageId(book.getOldName());
                // The customer record and the room status travel to the dialog in the entry's
                // local data.
                room.getLocalData().put("person", ServiceLocator.getInstance().getCustomers().find(book.getPatient().getId()));
                room.getLocalData().put("DailyReg", book.getRoomStatus());
                room.setDays(alloc.getDays());
                room.setCheckInTime(alloc.getCheckInTime());
                room.setCheckOutTime(alloc.getCheckOutTime());
                room.setCheckOut(alloc.getCheckOut());
                // Each entry stands for exactly one room, whatever the original room count was.
                room.setRoomCount(1L);
                room.setPlan(alloc.getPlan());
                room.setUserName(alloc.getUserName());
                room.setOldName(alloc.getOldName());
                rooms.add(room);
                ++index;
            }
        }

    }

    // Invoked from the "Cancel" popup item.
    void cancelSelectedBooking() {
        // A row must be selected. In attribute mode it sends the whole rows list as
        // SET_TABLE_ATTRIBUTE and closes the window. Otherwise it remembers the booking, refuses
        // one whose fail message is already set, and asks the server to check the booking with the
        // CANCEL_ADVANCE_BOOKING key.
        if (this.frame.getTablePanel().getSelectedRow() < 0) {
            MessageDialogs.showMessage(this.context.current().getMainFrame(), "Please select a row first");
            return;
        }

        if (this.action != null && this.action.trim().contains("Table Attribute:")) {
            RoomRequest request = new RoomRequest();
            request.setAction("SET_TABLE_ATTRIBUTE");
            request.setId(this.bookingRequest.getTableId());
            request.setItems(this.rows);
            AppContext.current().send(request);
            this.frame.dispose();
            return;
        }

        this.selectedBooking = (RoomAllocationMessage)this.frame.getTablePanel().getSelectedRows().elementAt(0);
        RoomBooking booking = (RoomBooking)this.selectedBooking.getRoomRequest().getBookings().elementAt(0);
        if (booking.getFailMessage() != null && !booking.getFailMessage().isEmpty()) {
            MessageDialogs.showMessage(null, "Booking already cancelled");
            return;
        }

        ClinicRequest request = new ClinicRequest();
        request.setAction("ADVANCE_ROOM_CHECK");
        request.setMsg_key("CANCEL_ADVANCE_BOOKING");
        request.setModuleName("HOTEL");
        request.setBookingId(booking.getBookingId());
        AppContext.current().send(request);
    }

    // Invoked from the "Show Details" popup item.
    void showSelectedBooking() {
        // Same checks as cancel, but the request carries no message key. It also stores
        // selectedBooking, which allocateAdvance later reads.
        if (this.frame.getTablePanel().getSelectedRow() < 0) {
            MessageDialogs.showMessage(this.context.current().getMainFrame(), "Please select a row first");
            return;
        }

        this.selectedBooking = (RoomAllocationMessage)this.frame.getTablePanel().getSelectedRows().elementAt(0);
        RoomBooking booking = (RoomBooking)this.selectedBooking.getRoomRequest().getBookings().elementAt(0);
        if (booking.getFailMessage() != null && !booking.getFailMessage().isEmpty()) {
            MessageDialogs.showMessage(null, "Booking Cancelled");
            return;
        }

        ClinicRequest request = new ClinicRequest();
        request.setAction("ADVANCE_ROOM_CHECK");
        request.setModuleName("HOTEL");
        request.setBookingId(booking.getBookingId());
        AppContext.current().send(request);
    }

    // Invoked from the "Modify" popup item.
    void modifySelectedBooking() {
        // Unlike cancel and show, it leaves selectedBooking unchanged and sends the whole selected
        // booking message in the request's bookings list with the MODIFY_ADVANCE_BOOKING key.
        if (this.frame.getTablePanel().getSelectedRow() < 0) {
            MessageDialogs.showMessage(this.context.current().getMainFrame(), "Please select a row first");
            return;
        }

        RoomAllocationMessage advance = (RoomAllocationMessage)this.frame.getTablePanel().getSelectedRows().elementAt(0);
        RoomBooking booking = (RoomBooking)advance.getRoomRequest().getBookings().get(0);
        if (booking.getFailMessage() != null && !booking.getFailMessage().isEmpty()) {
            MessageDialogs.showMessage(null, "Booking Cancelled");
            return;
        }

        ClinicRequest request = new ClinicRequest();
        request.setAction("ADVANCE_ROOM_CHECK");
        request.setBookings(Stream.of(advance).collect(Collectors.toCollection(Vector::new)));
        request.setMsg_key("MODIFY_ADVANCE_BOOKING");
        request.setModuleName("HOTEL");
        request.setBookingId(booking.getBookingId());
        AppContext.current().send(request);
    }

}
