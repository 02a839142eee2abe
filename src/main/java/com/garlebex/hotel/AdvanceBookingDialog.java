/*
 * Collects a future room reservation and sends it as one RoomAllocationMessage. The form holds the
 * guest, check-in and check-out dates and times, billing account, meal plan, charges, and a list
 * of rooms kept in roomBookings. The dialog is also the ReportDataSource that feeds those rows to
 * roomTable. The running total is the sum of the room tariffs times the day count in daysField,
 * and recalculateDays and recalculateTotal are called again whenever dates, days, rooms or the
 * billing account change. Callers call setBookingMode, plus setAllocatedRoomIds before
 * populateFromBooking when an existing booking is reopened; submitBooking validates, builds the
 * message, sends it through AppContext and disposes the dialog.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.FieldStateManager;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.messages.BillItem;
import com.as.common.TimeField;
import com.as.common.MealPlan;
import com.as.common.Message;
import com.as.common.RoomRate;
import com.as.common.messages.RoomAllocationMessage;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.RoomBooking;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ValueLabel;
import com.as.interfaces.SelectionItem;
import com.as.interfaces.UiFiles.TagField;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Dialog for entering or modifying a future room reservation. It is also the ReportDataSource of
 * its own room table, whose rows are roomBookings. On submit it sends a single RoomAllocationMessage.
 */
public class AdvanceBookingDialog extends javax.swing.JDialog implements ReportDataSource {

    /**
     * Source of room lookups by code and by id, of the room name lists, the panel borders and the
     * helper that creates the advance dialog.
     */
    final HotelMessageHandler hotelSession;
    /**
     * Formats the commission text on submit and the tariff column of the room table.
     */
    private final AmountUtils formatter;
    /**
     * Person sent with the request; submitBooking replaces it with the current personField
     * selection, and setBookingMode only creates an empty one when none exists yet.
     */
    private PatientInfo reservation;
    @SuppressWarnings("unchecked")
    Vector<RoomBooking> roomBookings;
    /**
     * Text form of the pax count, written by updateMemberList and parsed back into the member
     * count on submit; submit refuses to continue while it is empty.
     */
    private String memberList;
    /**
     * Compared against "FUTURE_RESERVE", "MODIFY_BOOKING" and "ROOM_ALLOCATION"; any other value,
     * including null, leaves the default layout and submits as a new future reservation.
     */
    String mode;
    @SuppressWarnings("unchecked")
    Vector selectedItems = null;
    /**
     * Reused on every submit: cleared first, then it holds exactly the one aggregate RoomBooking
     * placed into the RoomRequest.
     */
    private Vector bookingItems;

    /**
     * Room ids compared with each restored row in populateFromBooking to mark it as allocated, so
     * it must be set before that method runs.
     */
    private Vector allocatedRoomIds;
    /**
     * Per-day sum of all room tariffs, without the day count; this value, not the displayed total,
     * becomes the tariff of the submitted booking.
     */
    private BigDecimal total;
    /**
     * Id of the reservation being edited, copied in populateFromBooking and sent back only when
     * mode is "MODIFY_BOOKING".
     */
    private long bookingId;

    /** Creates new form AdvanceBookingDialog */
    public AdvanceBookingDialog(HotelMessageHandler hotelSession) {
        // The main frame becomes the owner, so the dialog stays tied to the application window.
        super(AppContext.getInstance().getMainFrame());
        this.hotelSession = hotelSession;
        formatter = AppContext.getInstance().getAmountUtils();
        HotelMessageHandler.getInstance();
        // Must run before everything below, since every form field referenced afterwards is
        // created there.
        initComponents();
        // Replaces the bundle texts that initComponents gave the two tax labels with the localized
        // names.
        jLabel22.setText(Localizer.getInstance().translate("Tax-1"));
        jLabel23.setText(Localizer.getInstance().translate("Tax-2"));
        // Only the check-out date gets a default of tomorrow here; the check-in picker keeps
        // whatever date it starts with.
        checkOutField.setDate(tomorrowDate());
        FieldStateManager.getInstance().configure(tax1Field, true);
        FieldStateManager.getInstance().configure(tax2Field, false);
        // Default list of billing accounts; cashCheckBoxActionPerformed swaps it for the cash
        // accounts and back.
        billingAccountField.setItems(FilterUtils.getInstance().getBillingAccounts());
        billingAccountField.setDisplayMode(1);
        ledgerField.setItems(ServiceLocator.getInstance().getLedgers(false));
        personField.setDisplayMode(47);
        ((TagField) agentField).setValue(" ");

        ClientCache.getInstance();
        // In simple mode the pax label and field are hidden, although updateMemberList still reads
        // the field on submit.
        boolean showForPrivateUse = !ClientCache.isSimpleMode();
        jLabel18.setVisible(showForPrivateUse);
        paxField.setVisible(showForPrivateUse);

        ((TagField) agentField).setPlaceholder("Booking Agent");
        mealPlanField.setItems(FilterUtils.getInstance().getMealPlans());
        // Preselects the meal plan whose text is "1"; populateFromBooking later selects the stored
        // plan id the same way.
        mealPlanField.setSelectedText("1");
        this.setTitle("Room Allocation Dialog : www.hotelsuite.example");
        // Packed before resizing is turned off, so the fixed size is the laid-out preferred size.
        this.pack();
        this.setResizable(false);
        // Starting values: one day and a zero total; submit refuses a total that still reads
        // "0.00".
        daysField.setText("1");
        totalField.setText("0.00");
        personField.setItems(FilterUtils.getInstance().getPersons());

        // Both time-of-day fields start at the configured default time, as they do after
        // resetAndClose and when current time is unchecked.
        this.checkOutDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());
        this.checkInDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());

        ClientCache.getInstance();
        // In simple mode only occupied rooms can be picked; otherwise the full room name list from
        // getRoomNames(false) is used.
        roomField.setItems(new Vector(ClientCache.isSimpleMode() ? this.hotelSession.getOccupiedRoomNames() : this.hotelSession.getRoomNames(false)));

        if (selectedItems == null) {
            selectedItems = new Vector();
        } else {
            selectedItems.clear();
        }

        totalField.setEditable(false);
        this.roomPanel.setBorder(this.hotelSession.getBorder("Room Info"));
        // The table asks this dialog for column names, classes and cell values through the
        // ReportDataSource methods further down.
        this.roomTable.setDataSource(this);

        // The table is given the very Vector the dialog edits, so adds and removals only need
        // setData again to be redrawn.
        this.roomBookings = new Vector();
        this.roomTable.setData(this.roomBookings);

        // Ctrl+S anywhere in the window submits, as the Submit button does; focus is moved to that
        // button before submitBooking runs.
        KeyStroke saveingKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        ActionListener saveingAction = (ActionEvent e) -> {
            submitButton.requestFocus();
            submitBooking();
        };
        submitButton.registerKeyboardAction(saveingAction, saveingKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Ctrl+W goes through resetAndClose, so closing still asks for confirmation first.
        KeyStroke closingKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        ActionListener closingAction = (ActionEvent e) -> {
            resetAndClose();
        };
        closeButton.registerKeyboardAction(closingAction, closingKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Example: tariffs 1500 and 2000 with daysField "3" give total 3500 and a displayed 10500;
     * with no rooms both stay zero.
     */
    final void recalculateTotal() {
        this.total = BigDecimal.ZERO;
        for (RoomBooking booking : roomBookings) {
            total = total.add(booking.getTariff());
        }

        // The stored total stays per day, and only the text shown in totalField includes the day
        // count.
        BigDecimal allTotal = total.multiply(AmountUtils.parseDecimal(daysField.getText()));
        this.totalField.setText(StringUtils.toSafeString(allTotal));
    }

    /**
     * Adds one calendar day to the current moment, keeping the time of day, so month and year ends
     * roll over correctly.
     */
    static Date tomorrowDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Every element must be a BillItem; amounts 500 and 250 show 750.00 in advanceAmountField,
     * which submit parses as the advance.
     */
    public final void setSelectedItems(Vector v) {
        // Cloned so later changes to the caller's Vector do not alter the items shown in the
        // advance dialog.
        this.selectedItems = (Vector) v.clone();
        BigDecimal advanceTotal = BigDecimal.ZERO;
        for (int k = 0; k < v.size(); k++) {
            BillItem temp = (BillItem) v.elementAt(k);
            advanceTotal
                    = advanceTotal.add(AmountUtils.toDecimal(
                                    temp.getAmount()));
        }
        this.advanceAmountField.setText(AdcNumberFormatter.getDefault().setAmount(advanceTotal).toString());
    }

    /**
     * Rooms 12 and 15 give "12;15;" and no rooms give an empty string; populateFromBooking splits
     * this back on ';', and String.split drops the trailing empty piece.
     */
    private String getRoomIdString() {
        StringBuilder allocatedRooms = new StringBuilder();
        for (RoomBooking booking : this.roomBookings) {
            allocatedRooms.append(booking.getRoomId() + ";");
        }
        return allocatedRooms.toString();
    }

    /**
     * Safe to call more than once for the first two modes, since each call sets border, title and
     * button text again and ends with a fresh total.
     */
    public final void setBookingMode(String mode) {
        this.mode = mode;

        if (this.reservation == null) {
            this.reservation = new PatientInfo();
        }

        // Re-enabled on every call, so only modify mode, which disables it below, blocks taking a
        // new advance.
        advanceButton.setEnabled(true);

        // The mode is trimmed for these checks, but submitBooking and the delete handler compare
        // it without trimming.
        if (this.mode != null && this.mode.trim().equals("FUTURE_RESERVE")) {
            this.mainPanel.setBorder(this.hotelSession.getBorder("Advance Booking"));
            this.setTitle("Advance Booking:www.hotelsuite.example");
            this.submitButton.setText("Submit");
        } else if (this.mode != null && this.mode.trim().equals("MODIFY_BOOKING")) {
            this.mainPanel.setBorder(this.hotelSession.getBorder("Modify Booking"));
            this.setTitle("Room Allocation : www.hotelsuite.example");
            advanceButton.setEnabled(false);
            this.submitButton.setText("Modify");
        } else if (this.mode != null && this.mode.trim().equals("ROOM_ALLOCATION")) {
            // Room allocation shows only the room list: the main form is removed and roomPanel
            // fills the content pane under a BorderLayout, then the window is resized to it.
            remove(mainPanel);
            getContentPane().setLayout(new java.awt.BorderLayout());
            add(roomPanel);
            pack();
            this.setTitle("Room Allocation : www.hotelsuite.example");
        }
        recalculateTotal();
    }

    /**
     * Nothing changes unless the user answers Yes; otherwise the dialog stays open with all its
     * input.
     */
    final void resetAndClose() {
        int result = MessageDialogs.confirm(this, "Do You want to close this Form ", "Cancel");
        if (result == JOptionPane.YES_OPTION) {
            daysField.setText("1");
            advanceAmountField.setText("0.00");
            totalField.setText("0.00");
            paxField.setText("0");
            bookingNoField.setText("");

            checkOutDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());
            checkInDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());

            personField.setSelectedItem((SelectionItem) null);
            // Clearing the billing account items leaves the list empty, which is harmless because
            // the dialog is disposed right after.
            billingAccountField.setItems((ArrayList) null);

            this.dispose();
        }
    }

    /**
     * The pax text goes through parseCount, so the stored string is the parsed count, not the raw
     * text typed.
     */
    final void updateMemberList() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppContext.getInstance().getAmountUtils().parseCount(paxField.getText()));
        this.memberList = sb.toString();
    }

    /**
     * Order matters: days are recomputed from the dates and times first, so the total below
     * multiplies by the current day count, and the member list is refreshed before it is checked.
     */
    final void submitBooking() {
        recalculateDays();
        this.reservation = (PatientInfo) personField.getSelectedItem();
        recalculateTotal();
        updateMemberList();

        // Each check shows a warning and returns, leaving the dialog open so the user can correct
        // the named field.
        if (personField.getSelectedText().length() == 0 || personField.getSelectedText() == null || reservation == null) {
            MessageDialogs.showWarning(this, "Please select Name");
            personField.requestFocus();
            return;
        }

        if (billingAccountField.getSelectedText().length() == 0 || billingAccountField.getSelectedText() == null) {
            MessageDialogs.showWarning(this, "Please select Billing Account");
            billingAccountField.requestFocus();
            return;
        }

        // A check-out date before check-in resets both pickers to now and moves focus to
        // check-out; equal dates pass.
        if (AmountUtils.daysBetween(
                checkInField.getDate(),
                checkOutField.getDate()) < 0L) {
            MessageDialogs.showWarning(getParent(), "In Time must before than out Time");
            checkOutField.setDate(new Date());
            checkInField.setDate(new Date());
            checkOutField.requestFocus();
            return;
        }

        // The text test catches the untouched starting value; the numeric test below also rejects
        // zero written another way and negative totals.
        if (totalField.getText().equals("0.00")) {
            MessageDialogs.showWarning(this, "Please Select a valid tarrif.");
            recalculateTotal();
            return;
        }

        if (AmountUtils.compare(AmountUtils.parseDecimal(totalField.getText()), BigDecimal.ZERO) <= 0) {
            MessageDialogs.showWarning(this, "Please Select a valid tarrif.");
            recalculateTotal();
            return;
        }

        if (mealPlanField.getSelectedText().isEmpty()) {
            MessageDialogs.showWarning(this, "Please Select Meal First.");
            mealPlanField.requestFocus();
            return;
        }
        if (this.memberList.isEmpty()) {
            MessageDialogs.showWarning(this, "Please Enter Valid Members");
            return;
        }

        // Preparing RoomRegistration
        RoomStatusMessage temp = new RoomStatusMessage();
        temp.setBookingDate(DateUtil.toSqlDate(codeField.getDate()));
        temp.setMemberCount(AppContext.getInstance().getAmountUtils().parseCount(memberList));
        // The billing account code is resolved through the room lookup and only its id is sent.
        temp.setAccountId(this.hotelSession.getRoomByCode(billingAccountField.getSelectedText()).getId());
        temp.setBookingNo(bookingNoField.getText());
        temp.setCommission(formatter.toAmount(commissionField.getText()));
        temp.setAgent(agentField.getText());
        // With no ledger chosen the ledger id is sent as 0.
        if (ledgerField.getSelectedText() != null
                && !ledgerField.getSelectedText().isEmpty()) {
            temp.setLedgerId(this.hotelSession.getRoomByCode(ledgerField.getSelectedText()).getLedgerId());
        } else {
            temp.setLedgerId(0L);
        }

        // Meal plan text alone is not sent; the selected MealPlan item supplies the id.
        temp.setMealPlanId(((MealPlan) mealPlanField.getSelectedItem()).getId());

        if (this.bookingItems == null) {
            this.bookingItems = new Vector();
        } else {
            this.bookingItems.clear();
        }
        // One aggregate booking carries the data for all rooms: the per-day total as tariff and
        // the number of table rows as room count, with the room ids sent separately.
        RoomBooking booking = new RoomBooking();
        booking.setCheckInDate(checkInField.getDate());
        booking.setTariff(total);
        booking.setAdvance(AmountUtils.parseDecimal(advanceAmountField.getText()));
        booking.setNotes(notesField.getText());
        // Long.parseLong fails on a non-numeric day count, but recalculateDays has just written a
        // number into daysField.
        booking.setDays(Long.parseLong(daysField.getText()));
        booking.setCheckInTime(DateUtils.parseTime(checkInDateField.getText()));
        booking.setCheckOutTime(DateUtils.parseTime(checkOutDateField.getText()));
        booking.setCheckOutDate(AmountUtils.toTimestamp(checkOutField.getDate()));
        // Equals roomBookings.size(); with two rows roomCount is 2.
        booking.setRoomCount(AmountUtils.parseDecimal(String.valueOf(roomBookings.size())).longValue());
        // The TCS, TDS and service-charge texts go into the tcs, userName and oldName fields;
        // populateFromBooking reads them back from the same three fields.
        booking.setTcs(tcsField.getText());
        booking.setUserName(tdsField.getText());
        booking.setOldName(serviceChargeField.getText());

        // Only modify mode sends the stored bookingId, so the other modes submit without it.
        if (this.mode != null && this.mode.equals("MODIFY_BOOKING")) {
            booking.setBookingId(this.bookingId);
        }

        bookingItems.add(booking);

        RoomRequest roomRequest = new RoomRequest();
        roomRequest.setBookings(bookingItems);

        RoomAllocationMessage msg = new RoomAllocationMessage();
        // The id of the person currently selected is written onto the reservation before it is
        // attached.
        reservation.setId(((PatientInfo) personField.getSelectedItem()).getId());
        msg.setPatient(reservation);
        msg.setModifyRequest(true);
        msg.setRoomStatus(temp);
        msg.setRoomRequest(roomRequest);
        // The room ids travel in the message's oldName as the ';' string, which
        // populateFromBooking expects when the booking is reopened.
        msg.setOldName(getRoomIdString());

        // A modify is sent as "MODIFY_FUTURE_RESERVE" and every other mode as "FUTURE_RESERVE",
        // while the modify-request flag above is set in all cases.
        if (this.mode != null && this.mode.equals("MODIFY_BOOKING")) {
            msg.setRequestType("MODIFY_FUTURE_RESERVE");
        } else {
            msg.setRequestType("FUTURE_RESERVE");
        }

        msg.setModuleName("HOTEL");

        // The dialog is disposed right after sending; no reply is waited for here.
        AppContext.getInstance().send(msg);
        this.dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        checkInDateField = new TimeField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        checkOutDateField = new TimeField();
        jLabel5 = new JLabel();
        billingAccountField = new ComboSelector();
        jLabel8 = new JLabel();
        jLabel11 = new JLabel();
        closeButton = new JButton();
        submitButton = new JButton();
        jLabel12 = new JLabel();
        roomSeparator = new JSeparator();
        jLabel9 = new JLabel();
        daysField = new JTextField();
        jLabel14 = new JLabel();
        jLabel18 = new JLabel();
        paxField = new JTextField();
        totalField = new JTextField();
        notesField = new JTextField();
        jLabel19 = new JLabel();
        personField = new ComboSelector();
        billingSeparator = new JSeparator();
        jLabel20 = new JLabel();
        advanceButton = new JButton();
        advanceAmountField = new JTextField();
        cashCheckBox = new JCheckBox();
        codeField = new DatePickerField();
        checkInField = new DatePickerField();
        checkOutField = new DatePickerField();
        jLabel21 = new JLabel();
        bookingNoField = new JTextField();
        jLabel22 = new ValueLabel(5);
        tax1Field = new ComboSelector();
        jLabel23 = new ValueLabel(6);
        tax2Field = new ComboSelector();
        commissionField = new JTextField();
        jLabel24 = new JLabel();
        // agentField is declared as a JTextField, but the constructor casts it to TagField,
        // so it has to stay one.
        agentField = new TagField(this, FilterUtils.getInstance().getAgents());
        jLabel25 = new JLabel();
        ledgerField = new ComboSelector();
        mealPlanField = new ComboSelector();
        jLabel27 = new JLabel();
        currentTimeCheckBox = new JCheckBox();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        tdsField = new JTextField();
        tcsField = new JTextField();
        serviceChargeField = new JTextField();
        bottomSeparator = new JSeparator();
        roomPanel = new JPanel();
        roomTable = new ReportTable();
        roomField = new ComboSelector();
        addButton = new JButton();
        deleteButton = new JButton();

        // Closing with the window button disposes the dialog directly, skipping the resetAndClose
        // confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        jLabel1.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel1.text")); // NOI18N

        jLabel2.setHorizontalAlignment(4);
        jLabel2.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel2.text")); // NOI18N

        // Leaving the check-in time recomputes the day count from both dates and times.
        checkInDateField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                checkInTimeFocusLost(evt);
            }
        });

        jLabel3.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel3.text")); // NOI18N

        jLabel4.setHorizontalAlignment(4);
        jLabel4.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel4.text")); // NOI18N

        checkOutDateField.addFocusListener(new AdvanceBookingFocusLostHandler(this));

        jLabel5.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel5.text")); // NOI18N

        billingAccountField.addSelectionListener(new AdvanceBookingActionListenerG(this));

        jLabel8.setFont(new Font("Tahoma", 1, 11));
        jLabel8.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel8.text")); // NOI18N
        jLabel8.setPreferredSize(new Dimension(28, 14));

        jLabel11.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel11.text")); // NOI18N

        closeButton.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.btnClose.text")); // NOI18N
        closeButton.addActionListener(new AdvanceBookingActionListenerH(this));

        submitButton.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new AdvanceBookingActionListenerI(this));

        jLabel12.setFont(new Font("Tahoma", 1, 12));
        jLabel12.setForeground(new Color(0, 0, 153));
        jLabel12.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel12.text")); // NOI18N

        jLabel9.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel9.text")); // NOI18N

        daysField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtDays.text")); // NOI18N
        // Both focus listeners and the key listener receive the dialog; the matching handlers are
        // daysFieldFocusGained, daysFieldFocusLost and daysFieldKeyReleased.
        daysField.addFocusListener(new AdvanceBookingFocusHandler(this));
        daysField.addKeyListener(new AdvanceBookingKeyReleaseHandler(this));

        jLabel14.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel14.text")); // NOI18N

        jLabel18.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel18.text")); // NOI18N

        paxField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtPaxs.text")); // NOI18N
        // Leaving the pax field rebuilds memberList through paxFieldFocusLost.
        paxField.addFocusListener(new AdvanceBookingFocusLostHandlerB(this));
        paxField.addActionListener(new AdvanceBookingNoOpActionListenerC(this));

        totalField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtTotal.text")); // NOI18N
        // Leaving the total field recomputes it only when check-out is at least a day after
        // check-in.
        totalField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                totalFieldFocusLost(evt);
            }
        });

        notesField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtNotes.text")); // NOI18N

        jLabel19.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel19.text")); // NOI18N

        // Picking a person runs checkPersonSelection, which may reject a person with no mobile
        // number.
        personField.addSelectionListener(new AdvanceBookingActionListenerA(this));

        jLabel20.setFont(new Font("Tahoma", 1, 12));
        jLabel20.setForeground(new Color(0, 0, 153));
        jLabel20.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel20.text")); // NOI18N

        advanceButton.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.btnAdvance.text")); // NOI18N
        advanceButton.addActionListener(new AdvanceBookingActionListenerB(this));

        // Read-only: it is filled by setSelectedItems or populateFromBooking and parsed as the
        // advance on submit.
        advanceAmountField.setEditable(false);
        advanceAmountField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtAdvance.text")); // NOI18N

        cashCheckBox.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.chkCash.text")); // NOI18N
        // Toggling cash swaps the billing account list between cash and billing accounts.
        cashCheckBox.addActionListener(new AdvanceBookingActionListenerC(this));

        jLabel21.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel21.text")); // NOI18N

        bookingNoField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtBooking.text_1")); // NOI18N

        jLabel22.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel22.text")); // NOI18N

        jLabel23.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel23.text")); // NOI18N

        commissionField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtCommission.text")); // NOI18N
        commissionField.addFocusListener(new AdvanceBookingFocusAdapterA(this));

        jLabel24.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel24.text")); // NOI18N

        jLabel25.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel25.text")); // NOI18N

        mealPlanField.addSelectionListener(new AdvanceBookingNoOpActionListenerA(this));

        jLabel27.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel27.text")); // NOI18N

        currentTimeCheckBox.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.chkCurrentTime.text")); // NOI18N
        // Checking this fills the check-in time with the current clock time.
        currentTimeCheckBox.addActionListener(new AdvanceBookingActionListenerD(this));

        jLabel29.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel29.text")); // NOI18N

        jLabel30.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel30.text")); // NOI18N

        jLabel31.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jLabel31.text")); // NOI18N

        tdsField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtTds.text")); // NOI18N
        tdsField.addFocusListener(new AdvanceBookingFocusAdapterB(this));

        tcsField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtTcs.text")); // NOI18N
        tcsField.addFocusListener(new AdvanceBookingFocusAdapterC(this));

        serviceChargeField.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.txtServiceCharges.text")); // NOI18N
        serviceChargeField.addFocusListener(new AdvanceBookingFocusAdapterD(this));

        roomPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jPanel2.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 12), new Color(0, 0, 102))); // NOI18N

        roomField.addSelectionListener(new AdvanceBookingNoOpActionListenerB(this));

        addButton.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.btnadd.text")); // NOI18N
        addButton.setMargin(new Insets(2, 0, 2, 0));
        // Add appends the room typed in roomField to the table, and delete below removes the
        // selected table row.
        addButton.addActionListener(new AdvanceBookingActionListenerE(this));

        deleteButton.setText(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.btnDelete.text")); // NOI18N
        deleteButton.setMargin(new Insets(2, 0, 2, 0));
        deleteButton.addActionListener(new AdvanceBookingActionListenerF(this));

        // roomPanel is laid out with room picker, add and delete buttons in one row above the
        // table.
        GroupLayout jPanel2Layout = new GroupLayout(roomPanel);
        roomPanel.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addComponent(roomField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(roomTable, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(deleteButton)
                        .addComponent(addButton))
                    .addComponent(roomField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(roomTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // The horizontal group places all form rows in one column followed by roomPanel, and
        // bottomSeparator sits in a separate centered group.
        GroupLayout jPanel1Layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel20)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(billingSeparator, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel14)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(personField, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel12)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(roomSeparator)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tdsField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(serviceChargeField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addGap(14, 14, 14)
                        .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel21)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bookingNoField, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(tcsField, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(checkInField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(checkOutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(checkInDateField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel27)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(mealPlanField, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(currentTimeCheckBox)
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(checkOutDateField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                                                .addGap(4, 4, 4)
                                                .addComponent(jLabel9)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(daysField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(17, 17, 17))))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(paxField, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                .addGap(44, 44, 44))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel22, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)
                            .addComponent(jLabel24)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(jLabel8, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel11, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(notesField)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(totalField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                                                .addComponent(commissionField, GroupLayout.Alignment.LEADING))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(jLabel25, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(agentField, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(advanceButton)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(advanceAmountField, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))))
                                    .addGap(9, 9, 9)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(billingAccountField, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cashCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(ledgerField, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(tax1Field, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                                .addComponent(tax2Field, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .addGap(7, 7, 7)))))
                .addGap(1, 1, 1)
                .addComponent(roomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(15, 15, 15))
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 439, Short.MAX_VALUE)
                    .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 439, Short.MAX_VALUE)))
        );
        // Vertically the form rows stack in order while roomPanel spans the same height beside
        // them.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                            .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel19)
                            .addComponent(personField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel12)
                            .addComponent(roomSeparator, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel1)
                            .addComponent(checkInField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)
                            .addComponent(checkInDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(mealPlanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel3)
                            .addComponent(checkOutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)
                            .addComponent(checkOutDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9)
                            .addComponent(daysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(paxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel18)
                            .addComponent(currentTimeCheckBox, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel20)
                            .addComponent(billingSeparator, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                            .addComponent(billingAccountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cashCheckBox, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                            .addComponent(ledgerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(tax1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tax2Field, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel22, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                        .addGap(9, 9, 9)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addComponent(totalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(advanceButton)
                            .addComponent(advanceAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel11)
                            .addComponent(notesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(commissionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel24)
                            .addComponent(jLabel25)
                            .addComponent(agentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel21)
                                .addComponent(bookingNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel30))
                            .addComponent(tcsField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(closeButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel31)
                                .addComponent(tdsField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addComponent(serviceChargeField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addComponent(submitButton))))
                    .addComponent(roomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 209, Short.MAX_VALUE)
                    .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 208, Short.MAX_VALUE)))
        );

        // Gives the date label, date picker, person label and person selector on the top row the
        // same height.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {personField, jLabel14, jLabel19, codeField});

        roomPanel.getAccessibleContext().setAccessibleName(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jPanel2.AccessibleContext.accessibleName")); // NOI18N

        // The content pane holds only mainPanel; setBookingMode removes it again in room
        // allocation mode.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        mainPanel.getAccessibleContext().setAccessibleName(NbBundle.getMessage(AdvanceBookingDialog.class, "AdvanceBookingDialog.jPanel1.AccessibleContext.accessibleName")); // NOI18N

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Any parse failure, such as blank text, letters, a decimal or a value beyond the long range,
     * returns false; "0" is accepted and "-1" is not.
     */
    private static boolean isNonNegativeNumber(String s) {
        try {
            long j = Long.parseLong(s);
            if (j >= 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Rebuilds the form from a stored reservation. Only the first RoomBooking is read, and one
     * table row is added per id in bk.getOldName() that resolves to a room with rates. Rows are
     * appended to roomBookings without
     * clearing, so call this once on a fresh dialog.
     */
    final void populateFromBooking(RoomAllocationMessage bk) {
        // Only the first booking of the request is read, matching the single aggregate booking
        // submitBooking sends.
        RoomBooking booking = (RoomBooking) bk.getRoomRequest().getBookings().elementAt(0);
        RoomStatusMessage roomStatusMessage = bk.getRoomStatus();
        // Kept so a later submit in modify mode updates this reservation rather than creating one.
        this.bookingId = booking.getBookingId();

        checkInField.setDate(booking.getCheckInDate());
        checkOutField.setDate(booking.getCheckOutDate());
        BigDecimal adv = booking.getAdvance();
        advanceAmountField.setText(AdcNumberFormatter.getDefault().setAmount(adv).toString());
        notesField.setText(booking.getNotes());
        daysField.setText(String.valueOf(booking.getDays()));
        checkInDateField.setValue(booking.getCheckInTime());
        checkOutDateField.setValue(booking.getCheckOutTime());
        tcsField.setText(booking.getTcs());
        tdsField.setText(booking.getUserName());
        serviceChargeField.setText(booking.getOldName());

        // The person is looked up in the local cache by the stored patient id.
        personField.setSelectedItem((Message) ServiceLocator.getInstance().getPersonCache().findById(Long.valueOf(bk.getPatient().getId())));

        // Must run before the pax count is set below: it sets pax to 1 for a valid person, and the
        // stored member count then overwrites that.
        checkPersonSelection();

        agentField.setText(roomStatusMessage.getAgent());
        commissionField.setText(StringUtils.toSafeString(roomStatusMessage.getCommission()));

        bookingNoField.setText(StringUtils.toSafeString(roomStatusMessage.getBookingNo()));
        // Selects the meal plan by the text of its stored id.
        mealPlanField.setSelectedText(StringUtils.toSafeString(Long.valueOf(roomStatusMessage.getMealPlanId())));

        // The billing account is shown by the name of the room found for the stored account id.
        billingAccountField.setSelectedText(this.hotelSession.getRoomById(roomStatusMessage.getAccountId()).getName());

        // Refreshes the total once the billing account is shown, as selecting it by hand would.
        onBillingAccountChanged();
        paxField.setText(roomStatusMessage.getMemberCount() + "");

        String itemsIds = bk.getOldName();

        // An empty id string adds no rows and leaves the total as it was.
        if (!itemsIds.isEmpty()) {
            String[] ids = itemsIds.split(";");
            for (String s : ids) {
                RoomBooking rb = new RoomBooking();
                // Each id piece is trimmed and parsed as a decimal before the room lookup.
                RoomInfo room = this.hotelSession.getRoomById(AmountUtils.parseDecimal(s.trim()).longValue());

                // When the room is unknown or has no rate, no tariff is set here and the null
                // check below decides whether the row is kept.
                if (room != null) {
                    if (room.getRates() != null && room.getRates().size() > 0) {
                        // As in addButtonActionPerformed, only the first rate of the room is used
                        // as its tariff.
                        RoomRate roomRate = (RoomRate) room.getRates().elementAt(0);
                        rb.setRoomId(room.getId());
                        rb.setRoomName(room.getName());
                        BigDecimal amount = roomRate.getRate();
                        rb.setTariff(AdcNumberFormatter.getDefault().setAmount(amount));

                        // Rooms listed in allocatedRoomIds get flag 1, shown as "Allocated" in the
                        // status column.
                        if (allocatedRoomIds.contains(rb.getRoomId())) {
                            rb.setFlag_id(1L);
                        }

                        // entries look like "<roomId>:<...>", separated by ';'
                        if (booking.getFlagMessage() != null && !booking.getFlagMessage().isEmpty()) {
                            String[] flags = booking.getFlagMessage().split(";");
                            for (String flag : flags) {
                                long flagRoomId = Long.valueOf(flag.split(":")[0]).longValue();

                                if (flagRoomId == rb.getRoomId()) {
                                    rb.setFlag_id(2L);
                                }
                            }
                        }
                    }
                }

                // Rows without a tariff are skipped before any booking data is copied into them.
                if (rb.getTariff() == null) {
                    continue;
                }

                rb.setCheckInDate(booking.getCheckInDate());
                BigDecimal c = booking.getAdvance();
                rb.setAdvance(AdcNumberFormatter.getDefault().setAmount(c));
                rb.setNotes(booking.getNotes());
                // Each row stores the whole id string as its message id, not just its own id.
                rb.setMessageId(bk.getOldName());
                // The person and the status header are stored in the row's local data under
                // "person" and "DailyReg".
                rb.getLocalData().put("person", ServiceLocator.getInstance().getPersonCache().findById(Long.valueOf(bk.getPatient().getId())));
                rb.getLocalData().put("DailyReg", bk.getRoomStatus());
                rb.setDays(booking.getDays());
                rb.setCheckInTime(booking.getCheckInTime());
                rb.setCheckOutTime(booking.getCheckOutTime());
                rb.setCheckOutDate(booking.getCheckOutDate());
                // Each restored row stands for exactly one room.
                rb.setRoomCount(1L);
                rb.setTcs(booking.getTcs());
                rb.setUserName(booking.getUserName());
                rb.setOldName(booking.getOldName());
                roomBookings.add(rb);
            }
            // The table is refreshed and the total recomputed only after all rows are added.
            this.roomTable.setData(roomBookings);
            recalculateTotal();
        }
    }

    /**
     * A selected person without a mobile number is rejected: the text is cleared and focus returns
     * to the selector.
     */
    final void checkPersonSelection() {
        PatientInfo person = (PatientInfo) personField.getSelectedItem();

        if (person != null && person.getContact().getMobileNo() == null) {
            MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
                    "Please Enter Mobile No. and Re-select Person");
            personField.setSelectedText("");
            personField.textField.selectAll();
            personField.textField.requestFocus();
            return;
        }
        // No selection leaves pax as it is.
        if (person == null) {
            return;
        }
        person.getGender().equals("M");

        // Every accepted person resets pax to 1.
        this.paxField.setText("1");
    }

    /**
     * A code that does not resolve to a room leaves the total untouched.
     */
    final void onBillingAccountChanged() {
        RoomInfo roomInfo = this.hotelSession.getRoomByCode(billingAccountField.getSelectedText());
        if (roomInfo != null) {
            roomInfo.getName();
            recalculateTotal();
        }
    }

    /**
     * Counts the day difference between the dates and adds one unless that difference is non-zero
     * and compareTimes on the check-in and check-out times returns zero or less. Example: the same
     * date always gives 1; two days apart gives 3 when the comparison is positive and 2 otherwise.
     */
    final void recalculateDays() {
        int days = DateUtils.compareTimes(
                DateUtils.parseTime(checkInDateField.getText()),
                DateUtils.parseTime(checkOutDateField.getText()));
        long hours = 0;
        hours = AmountUtils.daysBetween(checkInField.getDate(),
                checkOutField.getDate());
        daysField.setText(String.valueOf(hours
                + ((hours != 0 && days <= 0) ? 0 : 1)));
    }

    /**
     * Columns 0, 2 and 3 (serial number, tariff and amount) get a total row, and room name and
     * status do not.
     */
    public boolean showTotalForColumn(int columnNo) {
        boolean result = false;
        switch (columnNo) {
            case 0:
                result = true;
                break;

            case 2:
                result = true;
                break;
            case 3:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * The order of these names must match the cases in getValueAt and the entries in
     * getcolumnClass.
     */
    public String[] getColumnNames() {
        String[] columnNames = {"Sr No.", "Room", "Tarrif", "Amount", "Status"};
        return columnNames;
    }

    /**
     * Returns the live Vector, so the table always sees the dialog's current rows.
     */
    public Vector getRows() {
        return roomBookings;
    }

    /**
     * No cell is editable, which is why setValueAt below does nothing.
     */
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    public int getVisibleColumnCount() {
        return 5;
    }

    /**
     * Only indexes 0 to 4 are valid, matching getVisibleColumnCount; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class getcolumnClass(int columnIndex) {
        Class[] classes = {
            AmountCellRenderer.class,
            String.class, BigDecimal.class,
            BigDecimal.class,
            String.class
        };
        return classes[columnIndex];
    }

    public void setValueAt(Object obj, int rowIndex, int colIndex) {
    }

    public String getParentName() {

        return "";
    }

    public void getAddBtnAction() {
    }

    /**
     * A column outside 0 to 4 returns an empty string.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        Object allRouteItems = "";

        RoomBooking booking = roomBookings.elementAt(rowIndex);

        switch (colIndex) {
            case 0:
                // The serial number is one-based, so the first row shows 1.
                allRouteItems = rowIndex + 1;
                break;
            case 1:
                allRouteItems = booking.getRoomName();
                break;
            case 2:
                allRouteItems = formatter.toAmount(booking.getTariff() + "");
                break;
            case 3:
                // The amount is the row's tariff times the current day count, so 1500 for 3 days
                // shows 4500; the column follows daysField after each redraw.
                BigDecimal amount = booking.getTariff().multiply(AmountUtils.parseDecimal(daysField.getText()));
                allRouteItems = AdcNumberFormatter.getDefault().setAmount(amount);
                break;
            case 4:
                // Flag 1 shows "Allocated", flag 2 shows "Cancel", and any other value shows
                // nothing.
                switch ((int) booking.getFlag_id()) {
                    case 1:
                        allRouteItems = "Allocated";
                        break;
                    case 2:
                        allRouteItems = "Cancel";
                        break;
                    default:
                        allRouteItems = "";
                        break;
                }
                break;
        }

        return allRouteItems;
    }

    public void tableMouseClickedAction(MouseEvent e) {
    }

    public void setTableAttributes() {
    }

    public void refreshTable() {
    }

    public String getReportTitle() {
        return "";
    }

    /**
     * Keeps the caller's Vector itself, so later changes to it are seen by populateFromBooking.
     */
    public final void setAllocatedRoomIds(Vector allocatedRoomIds) {
        this.allocatedRoomIds = allocatedRoomIds;
    }

    /**
     * Both time fields recompute the day count when they lose focus, so changing either time can
     * add or drop a day.
     */
    void checkInTimeFocusLost(FocusEvent event) {
        recalculateDays();
    }

    void checkOutTimeFocusLost(FocusEvent event) {
        recalculateDays();
    }

    /**
     * Forwarded from the billing account selector's listener.
     */
    void billingAccountSelected(ActionEvent event) {
        onBillingAccountChanged();
    }

    void closeButtonActionPerformed(ActionEvent event) {
        resetAndClose();
    }

    void submitButtonActionPerformed(ActionEvent event) {
        submitBooking();
    }

    /**
     * The day count is rebuilt from the dates on both focus gain and focus loss, so text typed
     * into it is replaced by the computed value when focus leaves.
     */
    void daysFieldFocusGained(FocusEvent event) {
        recalculateDays();
    }

    void daysFieldFocusLost(FocusEvent event) {
        recalculateDays();
    }

    /**
     * Empty text does nothing, so clearing the field while typing raises no warning.
     */
    void daysFieldKeyReleased(KeyEvent event) {
        if (!daysField.getText().isEmpty()) {
            if (isNonNegativeNumber(daysField.getText())) {
                // check-out follows check-in by the entered number of days
                checkOutField.setDate(DateUtils.addUnits(DateUtil.toSqlDate(checkInField.getDate()), Integer.parseInt(daysField.getText()), "D"));
                daysField.requestFocus();
                recalculateTotal();
                // Rows are set again so the amount column is redrawn with the new day count.
                roomTable.setData(roomBookings);
                return;
            }
            // Invalid text resets to a one-day stay from today to tomorrow.
            MessageDialogs.showWarning(this, "Please Select Valid Days");
            daysField.setText("1");
            checkInField.setDate(Calendar.getInstance().getTime());
            checkOutField.setDate(tomorrowDate());
            daysField.requestFocus();
        }
    }

    /**
     * Keeps memberList in step with the pax text that submitBooking checks.
     */
    void paxFieldFocusLost(FocusEvent event) {
        updateMemberList();
    }

    void totalFieldFocusLost(FocusEvent event) {
        // Same-day or reversed dates leave the total as it is.
        if (AmountUtils.daysBetween(checkInField.getDate(), checkOutField.getDate()) > 0L) {
            recalculateTotal();
        }
    }

    void personSelected(ActionEvent event) {
        checkPersonSelection();
    }

    /**
     * Opens the advance dialog for the current billing account text and hands it the items chosen
     * so far.
     */
    void advanceButtonActionPerformed(ActionEvent event) {
        AdvanceDialog dialog = hotelSession.getHelper().createAdvanceDialog(true);
        dialog.init("Cash As Advance", billingAccountField.getSelectedText());
        dialog.setName("AB");
        dialog.setItems(selectedItems);
        dialog.setLocation(DateUtil.centeredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    void cashCheckBoxActionPerformed(ActionEvent event) {
        // The typed account is cleared first, so a code from the previous list cannot stay
        // selected.
        billingAccountField.textField.setText("");
        if (cashCheckBox.isSelected()) {
            billingAccountField.setItems(FilterUtils.getInstance().getCashAccounts());
            return;
        }
        billingAccountField.setItems(FilterUtils.getInstance().getBillingAccounts());
    }

    void currentTimeCheckBoxActionPerformed(ActionEvent event) {
        if (currentTimeCheckBox.isSelected()) {
            // Minutes are padded to two digits and hours are not, so 9:05 becomes "9:05" and 14:30
            // becomes "14:30".
            String minutes = String.valueOf(new Date().getMinutes());
            if (minutes.length() == 1) {
                minutes = "0" + minutes;
            }
            String time = new Date().getHours() + ":" + minutes;
            checkInDateField.setText(time);
            // Check-out always returns to the default time, whether the box is checked or not.
            checkOutDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());
            return;
        }
        checkInDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());
        checkOutDateField.setValue(AppContext.getInstance().getSettings().getDefaultTime());
    }

    /**
     * The typed room must exist, must not already be in the table and must have a rate; each
     * failure warns and leaves the rows unchanged.
     */
    void addButtonActionPerformed(ActionEvent event) {
        RoomBooking booking = new RoomBooking();
        RoomInfo roomInfo = hotelSession.getRoomByCode(roomField.getSelectedText().trim());
        if (roomInfo == null) {
            MessageDialogs.showWarning(null, "Please select Room first");
            roomField.textField.selectAll();
            roomField.requestFocus();
            return;
        }
        for (RoomBooking added : roomBookings) {
            // Rooms are matched by id, so the same room cannot be added twice under different
            // text.
            if (added.getRoomId() == roomInfo.getId()) {
                MessageDialogs.showWarning(null, "Room Already Added");
                roomField.textField.selectAll();
                roomField.requestFocus();
                return;
            }
        }
        if (roomInfo.getRates() != null && roomInfo.getRates().size() > 0) {
            RoomRate roomRate = (RoomRate) roomInfo.getRates().elementAt(0);
            booking.setRoomId(roomInfo.getId());
            booking.setRoomName(roomInfo.getName());
            BigDecimal amount = roomRate.getRate();
            // New rows carry no flag, so their status column stays empty.
            booking.setTariff(AdcNumberFormatter.getDefault().setAmount(amount));
        } else {
            MessageDialogs.showWarning(null, "Selected Room has no tariff");
            roomField.textField.selectAll();
            roomField.requestFocus();
            return;
        }
        roomBookings.add(booking);
        roomTable.setData(roomBookings);
        recalculateTotal();
    }

    void deleteButtonActionPerformed(ActionEvent event) {
        // Acts only when the event comes from deleteButton.
        if (event.getSource() == deleteButton) {
            try {
                int row = roomTable.getSelectedRow();
                // With no row selected or no rows, nothing happens.
                if (row == -1 || roomBookings == null || roomBookings.isEmpty()) {
                    return;
                }
                long flagId = roomBookings.get(row).getFlag_id();
                // In modify mode, rows flagged as allocated or cancelled cannot be removed; in the
                // other modes any row can be.
                if ("MODIFY_BOOKING".equals(mode) && flagId != 0L) {
                    String status = flagId == 1L ? "Allocated" : flagId == 2L ? "Cancelled" : "";
                    MessageDialogs.showWarning(this, status + " room cannot be deleted");
                    return;
                }
                roomBookings.remove(row);
                roomTable.setData(roomBookings);
                recalculateTotal();
            } catch (Exception e) {
                MessageDialogs.showWarning(this, "The Delete operation cannot be performed");
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ComboSelector mealPlanField;
    private ComboSelector personField;
    private JButton advanceButton;
    private JButton closeButton;
    JButton deleteButton;
    private JButton submitButton;
    private JButton addButton;
    JCheckBox cashCheckBox;
    JCheckBox currentTimeCheckBox;
    ComboSelector billingAccountField;
    private ComboSelector ledgerField;
    private ComboSelector tax1Field;
    ComboSelector roomField;
    private ComboSelector tax2Field;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel mainPanel;
    private JPanel roomPanel;
    private JSeparator roomSeparator;
    private JSeparator billingSeparator;
    private JSeparator bottomSeparator;
    ReportTable roomTable;
    /**
     * Time-of-day fields; the matching dates live in checkInField and checkOutField, and
     * recalculateDays reads all four.
     */
    TimeField checkInDateField;
    TimeField checkOutDateField;
    private JTextField advanceAmountField;
    private JTextField bookingNoField;
    /**
     * The constructor casts this to TagField, so its runtime type must stay TagField.
     */
    private JTextField agentField;
    private JTextField commissionField;
    private DatePickerField codeField;
    /**
     * Holds the day count that recalculateTotal and the amount column multiply by, and submit
     * parses it as a long.
     */
    JTextField daysField;
    DatePickerField checkInField;
    private JTextField notesField;
    DatePickerField checkOutField;
    private JTextField paxField;
    private JTextField serviceChargeField;
    private JTextField tcsField;
    private JTextField tdsField;
    /**
     * Shows the per-day total times the day count; it is read-only and its text is checked on
     * submit.
     */
    private JTextField totalField;
    // End of variables declaration//GEN-END:variables
}
