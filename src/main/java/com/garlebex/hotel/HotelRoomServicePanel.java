/*
 * Records room services against a room and guest in a Swing form, collects them as GuestStay rows
 * in a table and submits them all in one RoomRequest. Choosing a room, or selecting a booking,
 * sends a ROOM_DAILY_DATA request. The reply comes back through onMessageReceived, where
 * setRoomData stores it and fills and locks the guest combo, and submitService later needs that
 * stored data to find the guest's allocation. The grade, group and item combos decide where the
 * rate comes from, updateAmounts turns quantity and rate into charges, and addItem adds the taxes
 * and appends the row to serviceRows, the vector the table reads through this panel's data-source
 * methods. Submitting disables the submit button until a ReportRequest reply, enableSubmit or
 * resetForm turns it back on.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingLauncher;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.StewardMenu;
import com.as.client.asui.common.GradePriceService;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.RateLookup;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.BillingRecord;
import com.as.common.GuestStay;
import com.as.common.Message;
import com.as.common.messages.TaxInfo;
import com.as.common.UnitInfo;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.RoomBooking;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.FloorInfo;
import com.as.common.messages.Grade;
import com.as.common.messages.ItemGroupUpdate;
import com.as.common.messages.ItemTaxException;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.RateEntry;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.messages.SaleBook;
import com.as.common.utils.DateUtils;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.FormPanel;
import com.as.interfaces.ItemSelectionListener;
import com.as.interfaces.ServerMessageListener;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.LoadingDialog;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Serves as its own table's data source, so the ReportTable reads headers, column types, cell
 * values and totals from the methods below. It also receives server messages, booking and batch
 * selections and form commands through the implemented interfaces. All form state lives in the
 * fields that follow and is read and written on each handler call.
 */
public class HotelRoomServicePanel
        extends JPanel
        implements ReportDataSource, ServerMessageListener, FormPanel, ItemSelectionListener {
    /**
     * Owning window. It is the parent of several message dialogs, it is closed by confirmClose,
     * and it supplies the sale book id when a booking is selected.
     */
    private Room_Services_TopComponent topComponent;
    /**
     * Raw Vector of GuestStay rows. The table is handed this same vector, so every change here is
     * followed by itemTable.setData to redraw it, and getValueAt reads rows straight from it by
     * index.
     */
    private Vector serviceRows;
    /**
     * Resolves room codes to ledger ids, item keys and ids to FacilityItem entries, group names
     * and ids to FloorInfo, and tax ids to TaxInfo.
     */
    HotelMessageHandler hotelData;
    private AppContext clientContext;
    /**
     * False while the grade combo shows "All". When true, rates come from the grade price list,
     * and the group and item combos list only entries priced for the selected grade.
     */
    boolean groupMode;
    /**
     * Last ROOM_DAILY_DATA reply, stored by setRoomData. It stays null until the first reply
     * arrives, and submitService in "H" mode refuses to send while it is null.
     */
    private ReportRequest roomData;
    /**
     * Allocation id sent with an "H" submit. It is 0 when no allocation of the selected guest is
     * found in roomData.
     */
    private Long allocationId;
    private AmountUtils mathUtil;
    /**
     * Mode flag read by getLedgerNames, reloadLists, onMessageReceived, submitService and
     * getColumnNames. With "H", type-"R" rooms and guests are listed and SERVICE_ALLOC is
     * submitted. Any other value lists no rooms, lists stewards and submits SERVICE_ALLOC_REST.
     */
    private String serviceMode = "H";
    /**
     * Grade name in force before the latest change. It is put back into the combo when the user
     * declines to clear the form.
     */
    private String lastSelection = "All";
    ComboSelector groupCombo;
    ComboSelector roomCombo;
    ComboSelector itemCombo;
    private JButton addButton;
    private JButton closeButton;
    private JButton deleteButton;
    private JButton submitButton;
    ComboSelector selectionCombo;
    private ComboSelector guestCombo;
    private JLabel selectionLabel;
    private JLabel groupLabel;
    private JLabel roomLabel;
    private JLabel itemLabel;
    private JLabel guestLabel;
    private JLabel taxLabel;
    private JLabel remarksLabel;
    private JLabel qtyLabel;
    private JLabel rateLabel;
    private JLabel gradeLabel;
    private JPanel detailsPanel;
    private JLabel bookLabel;
    private ReportTable itemTable;
    private JTextField chargesField;
    /**
     * Service date. It feeds the daily-data request, the allocation-date check, the submitted
     * service date and the batch request. A BillingRecord message can overwrite it.
     */
    DatePickerField dateField;
    JTextField qtyField;
    JTextField rateField;
    private JTextField remarksField;

    /**
     * Widgets must exist before anything else touches them, so initComponents runs first. The row
     * vector is then created and given to the table, which from then on shows that same vector.
     * The grade combo starts at "All", matching groupMode's initial false.
     */
    public HotelRoomServicePanel(HotelMessageHandler hotelData,
            Room_Services_TopComponent topComponent) {
        this.topComponent = topComponent;
        this.hotelData = hotelData;
        this.clientContext = AppContext.getInstance();
        this.mathUtil = AppContext.getInstance().getAmountUtils();
        initComponents();
        this.serviceRows = new Vector();
        // The panel itself answers the table's requests for column names, types and cell values.
        this.itemTable.setDataSource(this);
        this.itemTable.setData(this.serviceRows);
        // The HashSet keeps a single "All" even if a grade has that name. Set order is
        // unspecified, so the combo is not sorted.
        HashSet s = new HashSet(clientContext.getGrades().keySet());
        s.add("All");
        this.selectionCombo.setItems(new ArrayList(s));
        this.selectionCombo.selectItem("All");

        // Room names come from getLedgerNames, so with serviceMode "H" only type-"R" rooms appear.
        this.roomCombo.setItems(getLedgerNames());
        this.groupCombo.setItems(SessionData.getInstance().getItemGroupNames(true));
        // 83 is KeyEvent.VK_S and 2 is InputEvent.CTRL_MASK. The 2 passed on registration is
        // WHEN_IN_FOCUSED_WINDOW, so Ctrl+S submits from anywhere in the window.
        KeyStroke submitAction = KeyStroke.getKeyStroke(83, 2);
        // Focus moves to the button before the action runs, as it would for a mouse click.
        ActionListener actionSubmit = (e) -> {
            this.submitButton.requestFocus();
            submitService();
        };
        this.submitButton.registerKeyboardAction(actionSubmit, submitAction, 2);

        // Ctrl+W (VK_W is 87) asks for confirmation and then closes.
        KeyStroke closeAction = KeyStroke.getKeyStroke(87, 2);
        ActionListener actionClose = (e) -> {
            this.closeButton.requestFocus();
            confirmClose();
        };
        this.closeButton.registerKeyboardAction(actionClose, closeAction, 2);

        // Alt+A (VK_A is 65, ALT_MASK is 8) adds the current entry.
        KeyStroke addRecord = KeyStroke.getKeyStroke(65, 8);
        ActionListener addItem = (e) -> {
            this.addButton.requestFocus();
            addItem();
        };
        this.addButton.registerKeyboardAction(addItem, addRecord, 2);
        // Ctrl+Y (VK_Y is 89) deletes the selected row.
        KeyStroke deleteAction = KeyStroke.getKeyStroke(89, 2);
        ActionListener calcelbtn = (e) -> {
            this.deleteButton.requestFocus();
            deleteItem();
        };
        this.deleteButton.registerKeyboardAction(calcelbtn, deleteAction, 2);
    }

    /**
     * Creates every widget and labels it from the bundle keys of this class. It connects each
     * combo, button and focus event to its handler method and arranges the details panel with
     * GroupLayout.
     */
    private void initComponents() {
        detailsPanel = new JPanel();
        selectionLabel = new JLabel();
        roomLabel = new JLabel();
        itemLabel = new JLabel();
        guestLabel = new JLabel();
        taxLabel = new JLabel();
        chargesField = new JTextField();
        remarksLabel = new JLabel();
        remarksField = new JTextField();
        roomCombo = new ComboSelector();
        itemCombo = new ComboSelector();
        itemTable = new ReportTable();
        submitButton = new JButton();
        closeButton = new JButton();
        addButton = new JButton();
        deleteButton = new JButton();
        guestCombo = new ComboSelector();
        qtyLabel = new JLabel();
        qtyField = new JTextField();
        rateLabel = new JLabel();
        rateField = new JTextField();
        groupLabel = new JLabel();
        groupCombo = new ComboSelector();
        bookLabel = new JLabel();
        dateField = new DatePickerField();
        gradeLabel = new JLabel();
        selectionCombo = new ComboSelector();

        // Titled border, bold Tahoma 14 in dark blue, around all the form fields.
        detailsPanel.setBorder(BorderFactory.createTitledBorder(null,
                NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jPanel1.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Tahoma", Font.BOLD, 14), new Color(0, 0, 153)));
        // Width is capped at 520 so the details panel does not stretch sideways with the window.
        detailsPanel.setMaximumSize(new Dimension(520, 32767));

        selectionLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel1.text"));
        roomLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel2.text"));
        itemLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel3.text"));
        guestLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel4.text"));
        taxLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel5.text"));
        chargesField.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.txtCharges.text"));
        remarksLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel6.text"));
        remarksField.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.txtRemarks.text"));

        // Choosing a room requests that room's daily data, and the reply then fills the guest
        // combo.
        roomCombo.addItemActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roomComboActionPerformed(evt);
            }
        });
        // Choosing a service sets the rate field and recomputes the charges.
        itemCombo.addItemActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itemComboActionPerformed(evt);
            }
        });

        submitButton.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.btnSubmit.text"));
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        closeButton.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.btnClose.text"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        addButton.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.btnAdd.text"));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        deleteButton.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.btnDelete.text"));
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        guestCombo.addItemActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }
        });

        qtyLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel7.text"));
        qtyField.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.txtQty.text"));
        qtyField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }
        });
        // Entering the quantity field selects its text, so typing replaces it. Leaving the field
        // normalises the quantity and refreshes the charges.
        qtyField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                qtyFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                qtyFieldFocusLost(evt);
            }
        });

        rateLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel8.text"));
        rateField.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.txtRate.text"));
        // The rate field behaves like the quantity field: its text is selected on entry and the
        // amounts are recomputed on exit.
        rateField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                rateFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                rateFieldFocusLost(evt);
            }
        });

        groupLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel11.text"));
        // Changing the group reloads the item list.
        groupCombo.addItemActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                groupComboActionPerformed(evt);
            }
        });

        bookLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
        bookLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bookLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.lblBook.text"));

        gradeLabel.setText(NbBundle.getMessage(HotelRoomServicePanel.class, "Hotel_Room_Service_Panel.jLabel9.text"));
        // Changing the grade asks for confirmation, clears the form and switches between grade
        // mode and normal mode.
        selectionCombo.addItemActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionComboActionPerformed(evt);
            }
        });

        // Horizontal layout. Submit and close sit right-aligned at the bottom, with the label,
        // field and button columns of each form row above them. The table is fixed at 494 wide,
        // and the book label spans the full width.
        GroupLayout layout = new GroupLayout(detailsPanel);
        detailsPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(submitButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .addGap(23, 23, 23))
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(20, 20, 20)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(remarksLabel)
                                                                .addComponent(roomLabel, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(18, 18, 18)
                                                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(16, 16, 16)
                                                                        .addComponent(deleteButton))
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addGap(6, 6, 6)
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(rateLabel)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                        .addComponent(taxLabel))
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(guestLabel)
                                                                                        .addComponent(itemLabel))))))
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(253, 253, 253))
                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(groupLabel)
                                                                        .addComponent(qtyLabel))
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(roomCombo, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(groupCombo, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))
                                                                .addGap(76, 76, 76)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addComponent(chargesField, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                                                                        .addComponent(itemCombo, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                                                                        .addComponent(guestCombo, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)))
                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addComponent(selectionLabel)
                                                                .addGap(216, 216, 216)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addComponent(gradeLabel)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(58, 58, 58)
                                                                                .addComponent(selectionCombo, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)))))))
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(itemTable, GroupLayout.PREFERRED_SIZE, 494, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(bookLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        // Vertical layout, top to bottom: book label; date and grade; room and guest; group and
        // item; quantity, rate, tax label and charges; remarks with add and delete; the table,
        // which takes any extra height; then close and submit.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(bookLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(selectionLabel)
                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(gradeLabel)
                                        .addComponent(selectionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(roomLabel)
                                .addComponent(roomCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(guestLabel)
                                .addComponent(guestCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(groupLabel)
                                .addComponent(groupCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(itemLabel)
                                .addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(qtyLabel)
                                .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(rateLabel)
                                .addComponent(taxLabel)
                                .addComponent(chargesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(remarksLabel)
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addComponent(deleteButton))
                        .addGap(18, 18, 18)
                        .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(closeButton)
                                .addComponent(submitButton))));

        // The outer layout holds the details panel at its preferred width and lets it grow
        // vertically. The gaps give this panel a preferred size of at least 532 by 412.
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 532, Short.MAX_VALUE)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(detailsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 412, Short.MAX_VALUE)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(detailsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    private void roomComboActionPerformed(ActionEvent evt) {
        ReportRequest roomStatus = new ReportRequest();
        // The date is read when the room is chosen. Changing the date alone sends no new request,
        // so the guest list reflects the date in force at the last room or booking selection.
        roomStatus.setDate(AmountUtils.toDateValue(this.dateField.getDate()));
        // The selected room code must resolve to a room, because the result is used without a null
        // check.
        roomStatus.setRoomId(this.hotelData.getRoomByCode(this.roomCombo.getSelectedText()).getLedgerId());
        roomStatus.setModuleName("HOTEL");
        // Asks for the day's allocation data for the chosen room and date. Incoming ReportRequest
        // messages are handled in onMessageReceived.
        roomStatus.setRequestType("ROOM_DAILY_DATA");
        AppContext.getInstance().sendMessage(roomStatus);
    }

    /**
     * Sets the rate for the chosen service. An unknown key warns and returns before the rate or
     * the charges are touched.
     */
    private void itemComboActionPerformed(ActionEvent evt) {
        FacilityItem bookingDetail = this.hotelData.getBookingByKey(this.itemCombo.getSelectedText());
        if (bookingDetail == null) {
            MessageDialogs.showWarning(null, "Invalid Item.");
            return;
        }
        if (!this.groupMode) {
            // Outside grade mode, a rate-table entry for this room and item takes priority.
            // Otherwise the item's own rate is formatted into the field.
            RateEntry rate = RateLookup.getInstance().findRate("", this.roomCombo.getSelectedText(),
                    this.itemCombo.getSelectedText(), null, null, this.rateField, null, true, 1);
            if (rate != null) {
                this.rateField.setText(rate.getRate().toString());
            } else {
                // The item's own rate goes through AdcNumberFormatter, so the field shows it in
                // the formatted amount style.
                this.rateField.setText(AdcNumberFormatter.getDefault().setAmount(bookingDetail.getRate()).toString());
            }
        } else {
            // In grade mode the rate comes from the grade price list.
            BigDecimal gradeRate = GradePriceService.getInstance().getRate(bookingDetail.getId(), getSelectedGrade());
            this.rateField.setText(gradeRate.toString());
        }
        // Charges are recomputed after the rate changes.
        updateAmounts();
    }

    private void submitButtonActionPerformed(ActionEvent evt) {
        submitService();
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        confirmClose();
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        addItem();
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        deleteItem();
    }

    private void qtyFieldFocusGained(FocusEvent evt) {
        this.qtyField.selectAll();
    }

    private void qtyFieldFocusLost(FocusEvent evt) {
        updateAmounts();
    }

    private void rateFieldFocusGained(FocusEvent evt) {
        this.rateField.selectAll();
    }

    private void rateFieldFocusLost(FocusEvent evt) {
        updateAmounts();
    }

    /**
     * Reloads the item combo for the chosen group. The item selection is cleared first, even when
     * the group then proves invalid and the list is left unchanged.
     */
    private void groupComboActionPerformed(ActionEvent evt) {
        String groupName = this.groupCombo.getSelectedText().trim();
        this.itemCombo.clearSelection();
        // "All" loads the default item group's items instead of a named group's.
        if ("All".equals(groupName)) {
            loadDefaultServices();
            return;
        }
        // Group names are resolved through getFloorByName, so a group here is a FloorInfo, and its
        // id selects the items.
        FloorInfo group = this.hotelData.getFloorByName(groupName);
        if (group == null) {
            MessageDialogs.showWarning(null, "Invalid Group");
            return;
        }
        // In grade mode only items priced for that grade are offered.
        if (this.groupMode) {
            this.itemCombo.setItems(GradePriceService.getInstance().getItemNames(group, getSelectedGrade()));
            return;
        }
        // Outside grade mode every item of the group is offered, taken from AppContext by group
        // id.
        this.itemCombo.setItems(AppContext.getInstance().getItemsForGroup(group.getId()));
    }

    // A grade other than "All" limits the groups and items to those priced for that grade.
    private void selectionComboActionPerformed(ActionEvent evt) {
        String selected = this.selectionCombo.getSelectedText().trim();
        // Answer 0 is the confirming choice; any other answer returns before the form is cleared.
        int answer = MessageDialogs.confirm(null,
                "New selection will clear the entered data.\nDo you want to continue.", "Confirm");
        if (answer != 0) {
            this.selectionCombo.selectItem(this.lastSelection);
            return;
        }
        // Only a confirmed change is remembered, so a later refusal goes back to this name.
        this.lastSelection = selected;
        // The form is cleared before groupMode changes, so rows built under the old selection
        // never mix with rows built under the new one.
        clearForm();
        // Any value other than "All" switches on grade mode.
        this.groupMode = !"All".equals(selected);
        if (!this.groupMode) {
            this.groupCombo.setSelectionEnabled(true);
            this.itemCombo.setSelectionEnabled(true);
            // Leaving grade mode restores the full group list and the default item group's items,
            // replacing any grade-limited lists.
            this.groupCombo.setItems(SessionData.getInstance().getItemGroupNames(true));
            loadDefaultServices();
            return;
        }
        Grade grade = getSelectedGrade();
        boolean validGrade = grade != null;
        // The group and item combos are usable only when the name resolves to a grade.
        this.groupCombo.setSelectionEnabled(validGrade);
        this.itemCombo.setSelectionEnabled(validGrade);
        if (grade == null) {
            MessageDialogs.showWarning(null, "Invalid Grade Selection!");
            return;
        }
        StewardMenu lists = GradePriceService.getInstance().getGradeLists(getSelectedGrade());
        // getGradeLists must return ArrayList instances for these casts to succeed. Both combos
        // are replaced at once, so the items shown are the grade's whole list, not the items of
        // one group.
        this.groupCombo.setItems((ArrayList) lists.getGroupNames());
        this.itemCombo.setItems((ArrayList) lists.getItemNames());
    }

    /**
     * Builds the room names in the order of AppContext's room list, reading that list afresh on
     * each pass. When serviceMode is not "H", the test fails for every room, so the result is
     * empty.
     */
    private ArrayList getLedgerNames() {
        ArrayList tblData = new ArrayList();
        for (int i = 0; i < AppContext.getInstance().getRooms().size(); i++) {
            RoomInfo m = (RoomInfo) AppContext.getInstance().getRooms().elementAt(i);

            // Only ledgers of type "R" are listed, and only while the mode is "H".
            if ((this.serviceMode.equals("H"))
                    && (m.getType().equals("R"))) {
                tblData.add(m.getName());
            }
        }
        return tblData;
    }

    /**
     * Rebuilds the room, guest and group lists from the current client data. In "H" mode the
     * guests are every guest known to ServiceLocator, not only those allocated to the selected
     * room. Other modes list steward names instead.
     */
    public final void reloadLists() {
        // Both combos are emptied before they are reloaded.
        this.roomCombo.setItems(null);
        this.guestCombo.setItems(null);
        this.roomCombo.setItems(getLedgerNames());
        if (this.serviceMode.equals("H")) {
            ArrayList tblData = new ArrayList();
            for (int i = 0; i < ServiceLocator.getInstance().getGuests().size(); i++) {
                PatientInfo bkName = (PatientInfo) ServiceLocator.getInstance().getGuests().elementAt(i);

                // Entries read "name @ contact"; submitService splits the selection at the "@".
                tblData.add(bkName.getName() + " @ " + bkName.getContact());
            }
            this.guestCombo.setItems(tblData);
        } else {
            this.guestCombo.setItems(AppContext.getInstance().getStewardNames());
        }
        this.groupCombo.setItems(SessionData.getInstance().getItemGroupNames(true));
    }

    /**
     * Dispatches on the message class, and any other message type is ignored.
     */
    @Override
    public final void onMessageReceived(Message message) {
        // A ReportRequest carries the room's allocation data. It also re-enables submit, whatever
        // the mode.
        if ((message instanceof ReportRequest)) {
            if ((this.serviceMode != null) && (this.serviceMode.equals("H"))) {
                setRoomData((ReportRequest) message);
            }
            this.submitButton.setEnabled(true);
        } else if ((message instanceof BillingRecord)) {
            // A BillingRecord only moves the date field.
            this.dateField.setDate(((BillingRecord) message).getDate());
        } else if ((message instanceof GuestStay)) {
            // A GuestStay message is appended as a table row, the same way as a locally added row.
            addRow((GuestStay) message);
        }
    }

    /**
     * Sends every table row as one request. Checks run in order: a valid date, a non-empty table,
     * then in "H" mode loaded room data and the guest's allocation date. Any failing check returns
     * before anything is sent and leaves the rows in place.
     */
    final void submitService() {
        // Submit does nothing further when the date fails isValidDate.
        if (!this.mathUtil.isValidDate(this.dateField.getDate())) {
            return;
        }
        if (this.serviceRows.isEmpty()) {
            MessageDialogs.showMessage(this.topComponent, "Please First Add Data in Table");
            return;
        }
        if (this.serviceMode.equals("H")) {
            // Reset on every submit so an allocation found by an earlier submit is not reused.
            this.allocationId = 0L;
            // roomData is set only by setRoomData, which runs when a ReportRequest reply arrives
            // in "H" mode.
            if (this.roomData == null) {
                MessageDialogs.showMessage(this.topComponent, "Room data not loaded yet. Please try again.");
                return;
            }
            // The allocation of the selected guest supplies the allocation id.
            for (int i = 0; i < this.roomData.getAllocations().size(); i++) {
                RoomStatusMessage roomAllot = (RoomStatusMessage) this.roomData.getAllocations().elementAt(i);

                // The guest entry is cut at its first "@", and the space before it is dropped, so
                // "Ann Lee @ 98765" gives "Ann Lee". The entry must contain "@". Otherwise the
                // substring end is negative and the call throws.
                String visitorName = this.guestCombo.getSelectedText().substring(0, this.guestCombo.getSelectedText().indexOf("@") - 1);
                // Guests are matched by name only. The allocation's guest id is looked up in the
                // guest cache, and its name is compared with the text taken from the combo. If
                // several allocations match, the loop keeps going, so the last match's id is the
                // one sent.
                if (((PatientInfo) ServiceLocator.getInstance().getGuestCache().lookup(Long.valueOf(roomAllot.getGuestId()))).getName().equals(visitorName)) {
                    this.allocationId = roomAllot.getAllocationId();
                    // A service date earlier than a matching allocation's date stops the whole
                    // submit, and nothing is sent.
                    if (DateUtils.compareDatesIgnoringTime(this.dateField.getDate(), roomAllot.getAllocationDate()) < 0) {
                        MessageDialogs.showMessage(this.topComponent, "Service Date smaller than room allocation Date.");
                        return;
                    }
                }
            }
            RoomRequest req = new RoomRequest();
            req.setRequestType("SERVICE_ALLOC");
            req.setModuleName("HOTEL");
            // The room code must resolve to a room, as in roomComboActionPerformed.
            req.setRoomId(this.hotelData.getRoomByCode(this.roomCombo.getSelectedText()).getLedgerId());
            req.setAllocationId(this.allocationId);
            req.setServiceDate(DateUtil.toSqlDate(this.dateField.getDate()));

            // getRows hands over serviceRows itself, and the rows are not cleared here after
            // sending.
            req.setItems(getRows());
            AppContext.getInstance().sendMessage(req);
            // Submit is disabled after sending. A ReportRequest in onMessageReceived, enableSubmit
            // or resetForm enables it again.
            this.submitButton.setEnabled(false);
        } else {
            // In the non-"H" branch no room data, allocation lookup or date comparison is checked
            // before sending.
            RoomRequest req = new RoomRequest();
            req.setRequestType("SERVICE_ALLOC_REST");
            req.setModuleName("HOTEL");
            req.setRoomId(this.hotelData.getRoomByCode(this.roomCombo.getSelectedText()).getLedgerId());
            // In this mode the guest combo's selected text is looked up as a room code, and that
            // ledger id is sent as the allocation id.
            req.setAllocationId(this.hotelData.getRoomByCode(this.guestCombo.getSelectedText()).getLedgerId());
            req.setServiceDate(DateUtil.toSqlDate(this.dateField.getDate()));
            req.setItems(getRows());
            AppContext.getInstance().sendMessage(req);
            this.submitButton.setEnabled(false);
        }
    }

    /**
     * Closes the owning window only on answer 0 from the confirmation. Any other answer keeps the
     * form open with its rows.
     */
    final void confirmClose() {
        int cnfrmStatus = MessageDialogs.confirm(this, "Do You want to close this Form ", "Cancel");
        if (cnfrmStatus == 0) {
            this.topComponent.close();
        }
    }

    /**
     * Builds one GuestStay row from the form and either appends it to the table or, for
     * batch-enabled items, stores it while batches are requested. Room, guest and item are checked
     * in that order, and the first blank one warns and takes focus.
     */
    final void addItem() {
        try {
            String st = this.roomCombo.getSelectedText();
            String resv = this.guestCombo.getSelectedText();
            String itm = this.itemCombo.getSelectedText();
            if (StringUtils.isBlank(st)) {
                MessageDialogs.showWarning(getParent(), "Please select Room");
                this.roomCombo.requestFocus();
                return;
            }
            if (StringUtils.isBlank(resv)) {
                MessageDialogs.showWarning(getParent(), "Please select Guest");
                this.guestCombo.requestFocus();
                return;
            }
            if (StringUtils.isBlank(itm)) {
                MessageDialogs.showWarning(getParent(), "Please select a Service");
                this.itemCombo.requestFocus();
                return;
            }
            // Amounts are recomputed before the zero check so that a quantity or rate typed
            // without leaving the field is counted.
            updateAmounts();
            // Zero charges are refused. updateAmounts takes absolute values, so a negative input
            // arrives here as positive.
            if (AmountUtils.compare(AmountUtils.toDecimal(this.chargesField.getText()), BigDecimal.ZERO) == 0) {
                MessageDialogs.showWarning(getParent(), "Amount cannot be zero");
                return;
            }

            // The item is found by its display name in AppContext, and its floor supplies the
            // default tax ids. A name missing from that map throws, which ends in the generic
            // warning below.
            FacilityItem bookingDetail = (FacilityItem) AppContext.getInstance().getItemsByName().get(itm);
            FloorInfo fm = this.hotelData.getFloorById(bookingDetail.getFloorId());

            // Tax overrides are keyed "itemId#gradeId", using grade id 0 when no grade resolves.
            // For example, item 42 with no grade looks up "42#0". Without an override, both tax
            // ids come from the item's floor.
            ItemTaxException exceptional_data = (ItemTaxException) this.clientContext.getItemTaxExceptions().get(bookingDetail.getId() + "#" + (getSelectedGrade() == null ? 0L : getSelectedGrade().getId()));
            long tax1Id = exceptional_data == null ? fm.getTax1Id() : exceptional_data.getTax1Id();
            long tax2Id = exceptional_data == null ? fm.getTax2Id() : exceptional_data.getTax2Id();
            GuestStay row = null;
            if (this.serviceRows == null) {
                this.serviceRows = new Vector();
            }
            if (this.addButton.getText().trim().equals("Add")) {
                row = new GuestStay();
            }
            // Room and guest are stored as the combo texts, so the guest name keeps its "@
            // contact" suffix. The item is stored by id, resolved through hotelData by key.
            row.setRoomNo(st);
            row.setGuestName(resv);
            row.setItemId(this.hotelData.getBookingByKey(itm).getId());

            // Quantity and rate are parsed from the field text that updateAmounts has just
            // normalised, and the charges come from the formatted charges text.
            row.setQuantity(AmountUtils.toDecimal(this.qtyField.getText()));
            row.setRate(AmountUtils.toDecimal(this.rateField.getText()));
            row.setCharges(this.mathUtil.parseAmount(this.chargesField.getText()));
            row.setRemarks(this.remarksField.getText());
            // A tax id of 0 or less leaves that tax unset on the row, and the total then adds only
            // the taxes that are set.
            if (tax1Id > 0L) {
                row.setTax1Id(tax1Id);
                // Tax-1 is a percentage of the absolute charges, as computed in calculateTax.
                row.setTax1Amount(calculateTax(row.getCharges(), row.getTax1Id()));
            }
            if (tax2Id > 0L) {
                row.setTax2Id(tax2Id);
                // Tax-2 is charged on charges plus Tax-1, so this step must follow the Tax-1 step.
                row.setTax2Amount(calculateTaxOnBase(row.getCharges(), row.getTax2Id(), row.getTax1Amount()));
            }
            // The total is charges plus both taxes. For example, 200.00 + 10.00 + 4.20 = 214.20.
            row.setTotal(DecimalUtils.sum(row.getCharges(), row.getTax1Amount(), row.getTax2Amount()));

            // For batch-enabled items the row is stored in MessageStore under "KOT_NewItem" and is
            // not added to the table here. The wait dialog opened here is hidden in
            // onBatchSelected.
            if (bookingDetail.isBatchEnabled()) {
                LoadingDialog.show("KOT_NewItem_Batches", "Please Wait for batches...");
                SessionStore.getInstance().put("KOT_NewItem", row);

                // The item id is looked up again from the combo's current text. The service date
                // and that id are sent with fixed values for the remaining arguments.
                BillingLauncher.getInstance().requestBatches(DateUtil.toSqlDate(this.dateField.getDate()),
                        ((FacilityItem) AppContext.getInstance().getItemsByName().get(this.itemCombo.getSelectedText())).getId(),
                        "PurInfo_Sale", 0L, 0L, "SERVICE_Item_Batch", -1L);

            } else {
                addRow(row);
            }
        } catch (Exception ex) {
            // Any failure while building the row shows one generic warning, and no row is added.
            ex.printStackTrace();
            MessageDialogs.showWarning(this.topComponent, "Error in data added.");
        }
    }

    /**
     * Removes only the selected row. With no selection, a message is shown and the rows stay as
     * they are.
     */
    final void deleteItem() {
        if (this.itemTable.getSelectedRow() >= 0) {
            // The table shows serviceRows itself, so the selected row index is the vector index.
            this.serviceRows.remove(this.itemTable.getSelectedRow());
            this.itemTable.setData(this.serviceRows);
            this.itemTable.clearSelection();
        } else {
            MessageDialogs.showMessage(getParent(), "Please Select a Row First");
        }
    }

    /**
     * Computes one tax amount for the charges. The tax record is looked up before the try, so a
     * failed lookup reaches addItem's handler, while failures in the arithmetic or rounding give
     * zero instead.
     */
    private BigDecimal calculateTax(BigDecimal amt, long deId) {
        BigDecimal amnt = amt;
        TaxInfo sd = this.hotelData.getTaxById(deId);
        BigDecimal taxRate = sd.getRate();
        BigDecimal totalTax = new BigDecimal(0);
        try {
            // Only calculation type "A" computes a percentage; any other type gives zero. The
            // absolute charge is used, so 200.00 or -200.00 at rate 5 gives 10.00.
            if (sd.getCalcType().equals("A")) {
                amnt = new BigDecimal("0.00");
                amnt = amt.abs();
                // Dividing by 100 always ends in an exact decimal, so divide without a scale does
                // not throw here.
                totalTax = amnt.multiply(taxRate).divide(new BigDecimal(100));
            }
            // Nature 5 makes the tax negative.
            if (sd.getNature() == 5L) {
                totalTax = totalTax.negate();
            }
            AmountUtils nu = this.mathUtil;
            // The tax is rounded to the module's amount format before it is stored on the row.
            totalTax = new BigDecimal(nu.roundAmount(AppContext.getInstance().getAmountFormat(), totalTax).toString());
        } catch (Exception ex) {
            totalTax = BigDecimal.ZERO;
        }

        return totalTax;
    }

    /**
     * Works like calculateTax, except that the base is the charges plus the earlier tax and keeps
     * the sign of the charges. For example, -200.00 with a Tax-1 of 10.00 at rate 2 gives (-200.00
     * + 10.00) × 2 / 100 = -3.80 before rounding. A null calculation type is checked first and
     * gives zero.
     */
    private BigDecimal calculateTaxOnBase(BigDecimal amt, long deId,
            BigDecimal taxA) {
        BigDecimal amnt = amt;
        TaxInfo sd = this.hotelData.getTaxById(deId);
        String taxType = sd.getTaxType();
        BigDecimal taxRate = sd.getRate();
        long taxLedgerId = sd.getLedgerId();
        BigDecimal totalTax = new BigDecimal(0);
        try {
            // A null calculation type gives zero tax.
            if (sd.getCalcType() != null) {
                if (sd.getCalcType().equals("A")) {
                    // The base here is charges plus Tax-1, with a null Tax-1 counted as zero, and
                    // the sign of the charge is kept. For example, 200.00 + 10.00 at rate 2 gives
                    // 4.20.
                    amnt = amnt.add(AmountUtils.nullToZero(taxA));

                    totalTax = amnt.multiply(taxRate).divide(new BigDecimal(100));
                }
                if (sd.getNature() == 5L) {
                    totalTax = totalTax.negate();
                }
            }
            AmountUtils nu = this.mathUtil;
            totalTax = new BigDecimal(nu.roundAmount(AppContext.getInstance().getAmountFormat(), totalTax).toString());
        } catch (Exception ex) {
            totalTax = BigDecimal.ZERO;
        }

        return totalTax;
    }

    /**
     * Totals are shown for Sr No., Qty, Charges, Tax-1 and Tax-2, but not for Rate or the text
     * columns.
     */
    public boolean showTotalForColumn(int c) {
        switch (c) {
            case 0:
            case 4:
            case 6:
            case 7:
            case 8:
                return true;
            case 5:
            default:
                return false;
        }
    }

    /**
     * Both header sets have ten names, matching getVisibleColumnCount, getcolumnClass and the
     * getValueAt cases 0 to 9. A column change must update all four.
     */
    public String[] getColumnNames() {
        // The headers depend on serviceMode, and only columns 2 and 3 differ between the two sets.
        String[] tblColumns = null;
        if (this.serviceMode.equals("H")) {
            String[] tempColumns = {"Sr No.",
                "Room No.",
                "Visitor", "Service", "Qty", "Rate", "Charges", "Tax-1", "Tax-2", "Remarks"};
            tblColumns = tempColumns;
        } else {
            String[] tempColumns = {"Sr No.",
                "Room No.",
                "Steward", "Item", "Qty", "Rate", "Charges", "Tax-1", "Tax-2", "Remarks"};
            tblColumns = tempColumns;
        }
        return tblColumns;
    }

    /**
     * Returns the live row vector, so callers see the table's rows and can change them.
     */
    public Vector getRows() {
        return this.serviceRows;
    }

    /**
     * Every cell is read-only, and setValueAt accordingly does nothing.
     */
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    public int getVisibleColumnCount() {
        // Must equal the number of column names.
        return 10;
    }

    /**
     * Accepts indexes 0 to 9 only, and any other index throws ArrayIndexOutOfBoundsException.
     * Quantity, rate, charges and both taxes are typed BigDecimal.
     */
    public Class getcolumnClass(int c) {
        Class[] types = {AmountCellRenderer.class, String.class,
            String.class, String.class, BigDecimal.class, BigDecimal.class,
            BigDecimal.class, BigDecimal.class, BigDecimal.class,
            String.class};

        return types[c];
    }

    /**
     * Reads cell values straight from the GuestStay at rowIndex. Rows outside the vector, and
     * columns past 9, give an empty string.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        if ((rowIndex < 0) || (rowIndex >= this.serviceRows.size())) {
            return "";
        }
        GuestStay d = (GuestStay) this.serviceRows.elementAt(rowIndex);
        switch (colIndex) {
            case 0:
                // The serial number starts at 1.
                return rowIndex + 1;
            case 1:
                return d.getRoomNo();
            case 2:
                return d.getGuestName();
            case 3:
                // The service name is looked up by item id each time the cell is read.
                return this.hotelData.getBookingById(d.getItemId()).getName();
            case 4:
                return d.getQuantity();
            case 5:
                return d.getRate();
            case 6:
                // Charges and taxes go through AdcNumberFormatter for display, while quantity and
                // rate are returned as stored.
                return AdcNumberFormatter.getDefault().setAmount(d.getCharges());
            case 7:
                return AdcNumberFormatter.getDefault().setAmount(d.getTax1Amount());
            case 8:
                return AdcNumberFormatter.getDefault().setAmount(d.getTax2Amount());
            case 9:
                return d.getRemarks();
        }
        return "";
    }

    public void tableMouseClickedAction(MouseEvent e) {
    }

    /**
     * Sets both width values of the serial-number column to 40.
     */
    public void setTableAttributes() {
        this.itemTable.setColumnWidth(0, 40, 40);
    }

    public void refreshTable() {
    }

    public String getReportTitle() {
        return "";
    }

    public void setValueAt(Object aValue, int rowIndex, int colIndex) {
    }

    public String getParentName() {
        return getClass().getName();
    }

    /**
     * Empties the rows and resets quantity to 1.00 and rate and charges to 0.00. The item combo
     * stays disabled until something enables it again.
     */
    final void clearForm() {
        // Room, guest, grade and date are left as they are, and the submit button is not touched.
        // resetForm also clears room and guest.
        this.serviceRows.clear();
        this.itemTable.setData(this.serviceRows);
        this.chargesField.setText("0.00");
        this.qtyField.setText("1.00");
        this.rateField.setText("0.00");
        this.remarksField.setText("");
        this.itemCombo.clearSelection();
        this.groupCombo.clearSelection();
        this.itemCombo.setSelectionEnabled(false);
    }

    @Override
    public final void resetForm() {
        clearForm();
        this.roomCombo.clearSelection();
        this.guestCombo.clearSelection();
        this.submitButton.setEnabled(true);
        // Besides clearing room and guest, also asks the application context to reset the
        // "Room_Service" module.
        AppContext.getInstance().resetModule("Room_Service");
    }

    @Override
    public final void enableSubmit() {
        this.submitButton.setEnabled(true);
    }

    @Override
    public final void enableRoomCombo() {
        this.roomCombo.setEnabled(true);
    }

    /**
     * Normalises the quantity and rate text and writes charges = rate × quantity. It runs when
     * either field loses focus, after a service is chosen, and inside addItem.
     */
    final void updateAmounts() {
        // Decimal places of the quantity follow the item's unit; 3 when the item has no id.
        int mode = 0;
        // With no item selected, the quantity keeps 0 decimal places.
        if (!this.itemCombo.getSelectedText().isEmpty()) {
            long bookingById = this.hotelData.getBookingByKey(this.itemCombo.getSelectedText()).getId();
            if (bookingById > 0L) {
                // The item is fetched again by id to reach its unit id, whose UnitInfo gives the
                // decimal places. For example, a unit with 2 places turns "1.234" into a quantity
                // with 2 places.
                FacilityItem bookingDetails = (FacilityItem) AppContext.getInstance().getItemsById().get(bookingById);
                UnitInfo tax_rates = (UnitInfo) AppContext.getInstance().getUnits().get(bookingDetails.getUnitId());
                mode = tax_rates.getDecimalPlaces();
            } else {
                mode = 3;
            }
        }
        // Quantity is rounded to the unit's decimal places and made non-negative; the rate below
        // is made non-negative too.
        this.qtyField.setText(this.mathUtil.parseQuantity(mode, this.qtyField.getText()).abs().toString());

        this.rateField.setText(this.mathUtil.parseAmount(this.rateField.getText()).abs().toString());

        // Charges = rate × quantity. For example, 12.50 × 2 gives 25.00.
        this.chargesField.setText(AdcNumberFormatter.getDefault().setAmount(AmountUtils.toDecimal(this.rateField.getText()).multiply(AmountUtils.toDecimal(this.qtyField.getText()))).toString());
    }

    /**
     * The given room is ignored, and the whole room list is rebuilt from AppContext.
     */
    public void updateLedgerList(RoomInfo l) {
        this.roomCombo.setItems(getLedgerNames());
    }

    /**
     * The update itself is not read, and the group list is reloaded in full.
     */
    public void clientitemgroupupdatereceived(ItemGroupUpdate ig) {
        this.groupCombo.setItems(SessionData.getInstance().getItemGroupNames(true));
    }

    public void getAddBtnAction() {
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    public final void onActivate() {
    }

    public final void onDeactivate() {
    }

    public final void onRefresh() {
    }

    @Override
    public final void onServiceSelected(RoomBooking booking) {
    }

    public final void onRoomSelected(RateEntry room) {
    }

    public final void onClose() {
    }

    public final void onIdChanged(long id) {
    }

    @Override
    public final void onAmountsChanged(long id, long base_amt, long item_id) {
    }

    /**
     * Stores the reply and refills the guest combo from its allocations. The combo is emptied
     * first, so a room with no allocations leaves it empty and unlocked. A null reply also clears
     * roomData, which makes an "H" submit refuse.
     */
    private void setRoomData(ReportRequest roomData) {
        this.guestCombo.setItems(null);
        this.roomData = roomData;
        ArrayList guest = new ArrayList();
        if (roomData != null) {
            for (int j = 0; j < roomData.getAllocations().size(); j++) {
                // Each allocation's guest is looked up in the guest cache by guest id, once for
                // the name and once for the contact.
                RoomStatusMessage roomAllot = (RoomStatusMessage) roomData.getAllocations().elementAt(j);

                // Each guest entry reads "name @ contact @ allocationDate". submitService uses
                // only the text before the first "@".
                guest.add(((PatientInfo) ServiceLocator.getInstance().getGuestCache().lookup(Long.valueOf(roomAllot.getGuestId()))).getName() + " @ " + ((PatientInfo) ServiceLocator.getInstance().getGuestCache().lookup(Long.valueOf(roomAllot.getGuestId()))).getContact()
                        + " @ " + roomAllot.getAllocationDate());
            }
            // The first guest becomes the selection and the combo is locked, so a submit pairs the
            // room with that guest.
            if (!guest.isEmpty()) {
                this.guestCombo.setSelectedValue(guest.get(0).toString());
                this.guestCombo.setSelectionEnabled(false);
            }
        }
    }

    /**
     * Fixes the form to one booked room and loads the default services and groups. It narrows them
     * by sale book when one applies, then requests the room's daily data, whose reply fills and
     * locks the guest combo.
     */
    @Override
    public final void onBookingSelected(String ledger) {
        // The room is fixed to the booking's ledger and locked against change.
        this.roomCombo.setSelectedValue(ledger);
        this.roomCombo.setSelectionEnabled(false);
        // The book label is cleared first, so it stays empty unless a sale book id above 0
        // supplies a name.
        this.bookLabel.setText("");
        loadDefaultServices();

        this.groupCombo.setItems(SessionData.getInstance().getItemGroupNames(true));
        // A sale book with an item group narrows items and groups to that group, replacing the
        // defaults loaded just above.
        if (this.topComponent.getSaleBookId() > 0L) {
            // The sale book's name from NameLookup is shown in the book label.
            this.bookLabel.setText(NameLookup.getInstance().getBookName(this.topComponent.getSaleBookId(), null));

            SaleBook book = (SaleBook) AppContext.getInstance().getSaleBooks().get(this.topComponent.getSaleBookId());
            // A missing book, or one with no item group above 0, keeps the default lists.
            if ((book != null) && (book.getItemGroupId() > 0L)) {
                this.itemCombo.setItems(FilterUtils.getInstance().getItemNames(book.getItemGroupId(), false));

                this.groupCombo.setItems(NameLookup.getInstance().getGroupNames(book.getItemGroupId(), null));
            }
        }
        // Sends the same daily-data request as choosing a room, so the room code must resolve here
        // too.
        ReportRequest roomStatus = new ReportRequest();
        roomStatus.setDate(AmountUtils.toDateValue(this.dateField.getDate()));
        roomStatus.setRoomId(this.hotelData.getRoomByCode(this.roomCombo.getSelectedText()).getLedgerId());
        roomStatus.setModuleName("HOTEL");
        roomStatus.setRequestType("ROOM_DAILY_DATA");
        AppContext.getInstance().sendMessage(roomStatus);
    }

    /**
     * Handles a batch list. The batch goes to the shared RoomActionDialog with the action
     * "KOT_Item_Batch", but only while a service is still selected.
     */
    @Override
    public final void onBatchSelected(BatchInfoMessage batch) {
        RoomActionDialog actionDialog;
        // The wait dialog opened for a batch-enabled item is hidden whether or not an item is
        // still selected.
        LoadingDialog.close("KOT_NewItem_Batches");
        if (!this.itemCombo.getSelectedText().isEmpty()) {
            (actionDialog = RoomActionDialog.getInstance()).setBatchRequest(batch);
            actionDialog.setAction("KOT_Item_Batch");
        }
    }

    /**
     * Shared by addItem and by incoming GuestStay messages.
     */
    private void addRow(GuestStay row) {
        this.serviceRows.add(row);
        this.itemTable.setData(this.serviceRows);
        // The new row is selected, and the quantity is reset to "1" for the next entry.
        this.itemTable.selectLastRow();
        this.qtyField.setText("1");
        this.itemCombo.requestFocus();
    }

    /**
     * Can return null; addItem treats null as grade id 0, and the grade handler warns and disables
     * the combos.
     */
    final Grade getSelectedGrade() {
        // The trimmed grade combo text is looked up on each call, so the result follows the
        // combo's current text.
        String selectedGrade = this.selectionCombo.getSelectedText().trim();
        return this.clientContext.getGradeByName(selectedGrade);
    }

    /**
     * Fills the item combo with the items of ServiceLocator's default item group. It is used for
     * the "All" group, when leaving grade mode and when a booking is selected.
     */
    final void loadDefaultServices() {
        this.itemCombo.setItems(FilterUtils.getInstance().getItemNames(ServiceLocator.getInstance().getDefaultItemGroupId(), false));
    }
}
