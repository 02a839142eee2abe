/*
 * Collects the details of one room allocation (guest, rooms, dates and times, meal plan, member
 * counts, billing and tax accounts, tariff and advances) and sends them as a single
 * InvoiceRequest. Public setters and loaders fill shared state first: loadBookingCode resolves the
 * room into bookingCode, bookingId and roomBookingId, setBillItems or loadBillItems fill
 * billItems, and setRoomItems fills the advances. setBookingType must come after them, because the
 * check-in modes copy bookingCode or the booking record into the rooms field. Focus and key
 * handlers keep days and total in step, with total = (tariff - |discount|) × days. submitBooking
 * runs its checks in order, then builds the status, the booking, the taxes and one receipt per
 * advance.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DashboardManager;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.TaxCalculator;
import com.as.client.asui.common.TaxSettings;
import com.as.client.asui.common.Localizer;
import com.as.common.messages.BillItem;
import com.as.common.MealPlan;
import com.as.common.RoomTariff;
import com.as.common.messages.TaxInfo;
import com.as.common.TimeField;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.BookingRequest;

import com.as.common.messages.FloorInfo;
import com.as.common.messages.InvoiceRequest;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.RoomBooking;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;
import com.as.common.messages.SaleRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ComboItem;
import com.as.interfaces.ValueLabel;
import com.as.interfaces.UiFiles.TagField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.KeyStroke;

/**
 * Every Swing component is created in initComponents, so the fields below stay null until the
 * constructor has called it. The model fields are filled by loadBookingCode, loadBooking and the
 * public setters.
 */
public class RoomAllocationDialog extends javax.swing.JDialog {
    /**
     * All room, booking item, floor, tariff and account lookups go through this handler.
     * getRoomByCode resolves both the room codes from roomsField and the codes shown in the
     * billing and tax account selectors.
     */
    final HotelMessageHandler context;
    /**
     * Instance helper used for parseAmount and applyRounding. The static AmountUtils helpers
     * (toDecimal, daysBetween, compare, normalize) are called on the class itself.
     */
    final AmountUtils amounts;
    /**
     * Set by setGuest, then replaced by the selected combo item at the start of submitBooking.
     * setBookingType creates an empty PatientInfo when none is set yet, so the check-in paths
     * never see null here.
     */
    private PatientInfo guest;
    /**
     * Created on the first submit and cleared on later ones rather than replaced. After a submit
     * it holds the single RoomBooking that was built.
     */
    private java.util.Vector members;
    /**
     * Only the first ';'-separated code given to loadBookingCode. The check-in modes use it to
     * find the room whose id and category go into the booking.
     */
    private String bookingCode;
    /**
     * Id of the room matched by bookingCode, or 0 when no room matches. It keys both the
     * advance-booking lookup in checkFutureBookings and the bill-items text read by loadBillItems.
     */
    private long bookingId;
    /**
     * Written only by showPerson. An IPD_CHECK_IN submit stops with a message while it is still 0.
     */
    private long appointmentId;
    /**
     * Booking item id taken from the first tariff of the booking room. reloadBooking uses it to
     * find the floor whose tax-1 and tax-2 names are preselected. If the room has no tariffs, the
     * value from an earlier load is kept.
     */
    private long roomBookingId;
    /**
     * Decimal text of the sum of the four member fields, rebuilt by countMembers. For example,
     * adults 2 and 1 with children 0 and 1 give "4". It is parsed back with toInt when it is not
     * in individual-registration mode.
     */
    private String memberCountText;
    /**
     * Mode string set by setBookingType. CHECK_IN, CHECK_IN_FROM_NODE, FUTURE_RESERVE and
     * IPD_CHECK_IN change the layout and what the booking carries. Any other value, or null, keeps
     * the default layout and sends no room id.
     */
    private String bookingType;
    /**
     * BillItem advances shown in advanceField; each one becomes one receipt in buildBills.
     */
    java.util.Vector roomItems = null;
    /**
     * When true, roomsField may hold several ';'-separated rooms and a plain CHECK_IN shows the
     * booking record's message id. It is set from a loaded booking (ho_id 1) or from the group
     * check box.
     */
    boolean groupBooking = false;
    /**
     * Trimmed room codes split from roomsField on each loadBookingCode call. The list is cleared
     * first, so it reflects only the latest text.
     */
    private Vector<String> roomNames;
    /**
     * First element passed to loadBooking. A submit copies its booking reference into the new
     * booking, and 0 is sent while no record is loaded.
     */
    private RoomBooking bookingRecord;
    /**
     * Formatted amount of the first tariff of the booking room. It is kept from the last
     * loadBookingCode call that found a tariff.
     */
    private BigDecimal tariffAmount;
    /**
     * FacilityItem rows behind the tariff; saving requires at least one. setBillItems keeps the
     * caller's vector itself, so edits made through tariffFieldFocusLost are visible to whoever
     * passed it in.
     */
    Vector<FacilityItem> billItems;
    private ComboSelector mealPlan;
    private ComboSelector guestField;
    private javax.swing.JTextField roomsField;
    private javax.swing.JButton advanceButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton submitButton;
    javax.swing.JCheckBox cashCheckBox;
    javax.swing.JCheckBox currentTimeCheckBox;
    private javax.swing.JCheckBox futureBookingCheckBox;
    /**
     * The selected text is a code resolved through context.getRoomByCode. submitBooking and
     * buildBills both read the id of the result, so the selection must match a known entry.
     */
    ComboSelector billingAccount;
    private ComboSelector taxAccount;
    /**
     * Tax-1 choice. Empty text or "NA" sends no tax 1, and any other text must be a key of the
     * application's tax map.
     */
    private ComboSelector taxRecord;
    /**
     * Tax-2 choice, loaded with the opposite flag from taxRecord. The same empty or "NA" rule
     * applies, and a service-tax entry also splits the amount into a service tax.
     */
    private ComboSelector serviceChargeRecord;
    javax.swing.JCheckBox groupCheckBox;
    private javax.swing.JLabel groupText;
    private javax.swing.JLabel label1;
    private javax.swing.JLabel label2;
    private javax.swing.JLabel label3;
    private javax.swing.JLabel label4;
    private javax.swing.JLabel label5;
    private javax.swing.JLabel label6;
    private javax.swing.JLabel label7;
    private javax.swing.JLabel label8;
    private javax.swing.JLabel label9;
    private javax.swing.JLabel label10;
    private javax.swing.JLabel label11;
    private javax.swing.JLabel label12;
    private javax.swing.JLabel label13;
    private javax.swing.JLabel label14;
    private javax.swing.JLabel label15;
    private javax.swing.JLabel label16;
    private javax.swing.JLabel label17;
    private javax.swing.JLabel label18;
    private javax.swing.JLabel label19;
    private javax.swing.JLabel label20;
    private javax.swing.JLabel label21;
    private javax.swing.JLabel label22;
    private javax.swing.JLabel label23;
    private javax.swing.JLabel label24;
    private javax.swing.JLabel label25;
    private javax.swing.JLabel label26;
    private javax.swing.JLabel label27;
    private javax.swing.JLabel label28;
    private javax.swing.JLabel label29;
    private javax.swing.JLabel label30;
    private javax.swing.JLabel label31;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JSeparator separator1;
    private javax.swing.JSeparator separator2;
    private javax.swing.JSeparator separator3;
    private javax.swing.JSeparator separatorBottom;
    TimeField inTimeField;
    TimeField outTimeField;
    /**
     * Read-only sum of the advances written by setRoomItems or loadBooking. submitBooking sends
     * its value as the booking advance.
     */
    private javax.swing.JTextField advanceField;
    private javax.swing.JTextField bookingField;
    private javax.swing.JTextField bookingAgentField;
    private javax.swing.JTextField childFemaleField;
    private javax.swing.JTextField childMaleField;
    private javax.swing.JTextField commissionField;
    /**
     * One date stamps the invoice, the room status and every receipt produced by buildBills.
     */
    private DatePickerField billDateField;
    /**
     * Whole number of days. updateTotal multiplies by it, and submitBooking parses it with
     * Long.parseLong, so it must hold plain digits at submit time.
     */
    javax.swing.JTextField daysField;
    javax.swing.JTextField discountField;
    DatePickerField inDate;
    private javax.swing.JTextField notesField;
    DatePickerField outDate;
    private javax.swing.JTextField roomsCountField;
    javax.swing.JTextField tariffField;
    private javax.swing.JTextField adultMaleField;
    private javax.swing.JTextField adultFemaleField;
    /**
     * Derived field written by updateTotal and totalFieldFocusGained. Its text is the taxable
     * amount for both taxes and the invoice total.
     */
    javax.swing.JTextField totalField;
    /**
     * Free text stored in the booking through setOldName and read back from getOldName by
     * loadBooking.
     */
    private javax.swing.JTextField serviceChargeField;
    /**
     * Free text stored through setTcs and restored by loadBooking from getTcs.
     */
    private javax.swing.JTextField tcsField;
    /**
     * Free text stored in the booking's user-name field and restored from getUserName by
     * loadBooking.
     */
    private javax.swing.JTextField tdsField;

    /**
     * Builds the form for a new allocation: one day, out date tomorrow, zero amounts, default in
     * and out times and meal plan "1". Guest, rooms, advances and mode are supplied afterwards
     * through the public setters and loaders.
     */
    public RoomAllocationDialog(HotelMessageHandler context) {
        // The main frame becomes the owner, so the dialog is tied to that window.
        super(AppContext.getInstance().getMainFrame());
        this.context = context;
        amounts = AppContext.getInstance().getAmountUtils();
        HotelMessageHandler.getInstance();
        roomNames = new Vector<>();
        // Must run before any component is touched, since every field used below is created there.
        initComponents();
        futureBookingCheckBox.setVisible(false);
        // These replace the bundle texts that initComponents gave the two tax captions with the
        // localized "Tax-1" and "Tax-2".
        label22.setText(Localizer.getInstance().translate("Tax-1"));
        label23.setText(Localizer.getInstance().translate("Tax-2"));
        // Starts with a one-night stay, matching the "1" written to daysField below.
        outDate.setDate(tomorrow());
        // The boolean is the only difference between filling the tax-1 and the tax-2 choices.
        TaxCalculator.getInstance().loadTaxes(taxRecord, true);
        TaxCalculator.getInstance().loadTaxes(serviceChargeRecord, false);
        billingAccount.setItems(FilterUtils.getInstance().getBillingAccounts());
        billingAccount.setFilterType(1);
        taxAccount.setItems(ServiceLocator.getInstance().getTaxAccounts(false));
        guestField.setFilterType(47);
        ((TagField) bookingAgentField).setSeparator(" ");
        ClientCache.getInstance();
        // In hospital mode the member-count header, separator and all four count fields are
        // hidden. The fields keep their text, and submitBooking still reads and sends them.
        boolean loadMemberCount = !ClientCache.isHospitalMode();
        label13.setVisible(loadMemberCount);
        separator2.setVisible(loadMemberCount);
        label15.setVisible(loadMemberCount);
        adultMaleField.setVisible(loadMemberCount);
        label16.setVisible(loadMemberCount);
        adultFemaleField.setVisible(loadMemberCount);
        label17.setVisible(loadMemberCount);
        childMaleField.setVisible(loadMemberCount);
        label18.setVisible(loadMemberCount);
        childFemaleField.setVisible(loadMemberCount);
        ((TagField) bookingAgentField).setPlaceholder("Booking Agent");
        mealPlan.setItems(FilterUtils.getInstance().getMealPlans());
        // The meal plan is preselected by text, so the form passes the empty meal-plan check until
        // the user clears it.
        mealPlan.setSelectedText("1");
        this.setTitle("Room Allocation Dialog : www.hotelsuite.example");
        this.pack();
        this.setResizable(false);
        // These start values give a zero total in updateTotal: (0.00 - 0.00) × 1. They are the
        // same values that confirmClose restores.
        daysField.setText("1");
        totalField.setText("0.00");
        discountField.setText("0.00");
        tariffField.setText("0.00");
        ((TagField) roomsField).setSeparator(";");
        ((TagField) roomsField).setPlaceholder("Room");
        guestField.setItems(FilterUtils.getInstance().getPersons());
        outTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
        inTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
        // Field initializers run before the constructor body, so roomItems is still null here and
        // this branch always creates the vector. setRoomItems later replaces it with a copy.
        if (roomItems == null) {
            roomItems = new java.util.Vector();
        } else {
            roomItems.clear();
        }
        // The total is only computed, never typed. It is also disabled in initComponents.
        this.totalField.setEditable(false);

        // Ctrl+S anywhere in the window moves focus to the save button and submits, the same path
        // as clicking it.
        KeyStroke kstroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        ActionListener saveListener = e -> {
            this.saveButton.requestFocus();
            this.submitBooking();
        };
        // WHEN_IN_FOCUSED_WINDOW lets the shortcut fire whichever child component has focus.
        saveButton.registerKeyboardAction(saveListener, kstroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Ctrl+W goes through the same confirmation as the close button, so nothing is discarded
        // without a yes.
        kstroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);
        ActionListener closeListener = e -> {
            this.confirmClose();
        };
        closeButton.registerKeyboardAction(closeListener, kstroke, javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Turns every advance in roomItems into one receipt (voucher type "R") with a single line for
     * the absolute advance amount, dated from billDateField. An empty roomItems gives an empty
     * vector. For example, advances of 500 and -250 become two receipts of 500 and 250.
     */
    private java.util.Vector buildBills() {
        // Looked up once for all receipts. Only its group is used below, and it must resolve,
        // because getGroupId is read without a check.
        RoomInfo account = context.getRoomByCode(billingAccount.getSelectedText());
        Vector billDetailsVector = new Vector();
        for (int bi = 0; bi < roomItems.size(); ++bi) {
            BillItem advance = (BillItem) roomItems.elementAt(bi);
            java.util.Vector items;
            BillItem line1;
            final BigDecimal amountS = advance.getAmount();
            line1 = new BillItem();
            // The sign is dropped, so a negative advance still produces a positive receipt line.
            // The entry type carries the direction.
            line1.setAmount(AdcNumberFormatter.getDefault().setAmount(amountS).abs());
            line1.setNarration("");
            line1.setReferenceId(0L);
            line1.setActive(true);
            line1.setGroupInfo(advance.getGroupInfo());
            line1.setAccount(account.getId());
            // The entry is a debit when the account's group matches 11 in
            // DashboardManager.contains, and a credit otherwise. The contra side set below is
            // always credit.
            if (DashboardManager.contains(account.getGroupId(), new long[]{11L})) {
                line1.setEntryType("D");
            } else {
                line1.setEntryType("C");
            }
            line1.setContraType("C");
            // This overwrites the billing account set a few lines above, so each line posts to the
            // advance's own account and the billing account only chooses the entry type.
            line1.setAccount(advance.getAccount());
            items = new java.util.Vector();
            items.add(line1);
            SaleRequest item = new SaleRequest();
            // Party and bill number come from the advance, so each receipt keeps the identity it
            // was entered with.
            item.setPartyId(advance.getPartyId());
            item.setBillNo(advance.getBillNo());
            item.setDate(DateUtil.toSqlDate(billDateField.getDate()));
            item.setVoucherType("R");
            item.setLines(items);
            billDetailsVector.add(item);
        }
        return billDetailsVector;
    }

    /**
     * Computes total = (tariff - |discount|) × days. For example, tariff 1500, discount -200 and 3
     * days give (1500 - 200) × 3 = 3900. Because of abs, a negative discount is treated like a
     * positive one.
     */
    final void updateTotal() {
        BigDecimal total = AmountUtils.toDecimal(tariffField.getText());
        total = total.subtract(AmountUtils.toDecimal(discountField.getText()).abs());
        BigDecimal days = AmountUtils.toDecimal(daysField.getText());
        // A 0 in daysField makes the total 0, which submitBooking then rejects as an invalid
        // tariff.
        total = total.multiply(days);
        totalField.setText(StringUtils.toSafeString(total));
    }

    /**
     * Current moment plus one calendar day, with the time of day kept. Calendar.add handles month
     * and year ends.
     */
    static Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    /**
     * Stores a shallow copy, so adding or removing entries in the caller's vector later does not
     * change roomItems, but the BillItem objects are shared. advanceField shows the sum of the
     * normalised amounts; for example 500.00 and 250.00 give 750.00.
     */
    public final void setRoomItems(Vector items) {
        roomItems = (Vector) items.clone();
        BigDecimal advance = BigDecimal.ZERO;
        for (int index = 0; index < items.size(); index++) {
            BillItem line = (BillItem) items.elementAt(index);
            // Each amount is normalised before it is added, so the displayed sum matches
            // AmountUtils.normalize rather than the raw values.
            advance = advance.add(AmountUtils.normalize(line.getAmount()));
        }
        advanceField.setText(AdcNumberFormatter.getDefault().setAmount(advance).toString());
    }

    /**
     * Reloads the filter cache and the guest list before selecting the person by name, so the list
     * is rebuilt before the lookup. A null person fails at getName after the list has already been
     * reloaded.
     */
    public final void setGuest(PatientInfo person) {
        guest = person;
        FilterUtils.getInstance().refresh();
        guestField.setItems(FilterUtils.getInstance().getPersons());
        guestField.setSelectedText(person.getName());
    }

    /**
     * roomNames comes from roomsField, while bookingCode comes from the argument: only its first
     * ';'-part is kept and resolved to bookingId, which is 0 when unknown. When that room has
     * tariffs, the first one supplies roomBookingId and the tariff in tariffField. Otherwise both
     * keep their earlier values. For example, "101;102" gives bookingCode "101".
     */
    public final void loadBookingCode(String bookingCode) {
        // An empty roomsField still yields one entry, the empty string, because split returns at
        // least the whole input when no separator is found.
        String[] roomList = roomsField.getText().trim().split(";");
        roomNames.clear();
        for (String roomCode : roomList) {
            roomNames.add(roomCode.trim());
        }
        this.bookingCode = bookingCode.split(";")[0];
        // Two lookups of the same code. Unknown codes give 0, which later keys an empty
        // advance-booking lookup.
        this.bookingId = context.getRoomByCode(this.bookingCode) != null ? context.getRoomByCode(this.bookingCode).getId() : 0L;
        // A blank code skips the tariff load entirely, leaving tariffField, tariffAmount and
        // roomBookingId as they were.
        if (!this.bookingCode.trim().isEmpty()) {
            RoomInfo booking = context.getRoomByCode(this.bookingCode);
            if (booking != null && booking.getTariffs() != null && booking.getTariffs().size() > 0) {
                // Only the first tariff counts, even if the room carries several.
                RoomTariff te = (RoomTariff) context.getRoomByCode(this.bookingCode).getTariffs().elementAt(0);
                this.roomBookingId = te.getBookingItemId();
                BigDecimal amount = te.getAmount();
                tariffAmount = AdcNumberFormatter.getDefault().setAmount(amount);
                tariffField.setText(tariffAmount.toString());
            }
        }
    }

    /**
     * Selects the guest of the person id. An unknown person id leaves the selection untouched but
     * still records apptId.
     */
    public final void showPerson(long personId, long apptId) {
        this.appointmentId = apptId;
        // The person cache is searched with a boxed Long id. A miss returns null and leaves the
        // combo as it is.
        PatientInfo person = (PatientInfo) ServiceLocator.getInstance().getPersonCache().find(Long.valueOf(personId));
        if (person != null) {
            guestField.setSelectedItem(person);
        }
    }

    /**
     * Shows the rooms count by default, then adjusts by mode. The two check-in modes hide it,
     * retitle the dialog and offer room suggestions. FUTURE_RESERVE hides both tax choices.
     * IPD_CHECK_IN only sets the suggestions. Call it after loadBookingCode or loadBooking,
     * because plain CHECK_IN copies their result into roomsField. It ends with updateTotal.
     */
    public final void setBookingType(String type) {
        bookingType = type;
        // Guarantees a guest object exists even before any selection. submitBooking replaces it
        // with the selected item anyway.
        if (guest == null) {
            guest = new PatientInfo();
        }
        // Visibility is reset first, so a second call with another mode does not inherit the
        // hidden rooms count from the first.
        roomsCountField.setVisible(true);
        label10.setVisible(true);
        if ((bookingType != null) && ((bookingType.trim().equals("CHECK_IN")) || (bookingType.trim().equals("CHECK_IN_FROM_NODE")))) {
            roomsCountField.setVisible(false);
            label10.setVisible(false);
            mainPanel.setBorder(context.getBorder("Check In Dialog"));
            this.setTitle("Check In Dialog:www.hotelsuite.example");
            ((TagField) roomsField).setSuggestions(new Vector(getGuestList()));
            // Plain CHECK_IN locks roomsField to the room already chosen, while CHECK_IN_FROM_NODE
            // leaves it editable so the user can pick a room.
            if (bookingType.trim().equals("CHECK_IN")) {
                roomsField.setEnabled(false);
                // With group booking the field shows the booking record's message id, which needs
                // loadBooking to have run. Otherwise it shows bookingCode from loadBookingCode.
                if (groupBooking) {
                    ((TagField) roomsField).setValue(bookingRecord.getMessageId());
                } else {
                    ((TagField) roomsField).setValue(bookingCode);
                }
            } else {
                roomsField.setEnabled(true);
            }
        } else if ((bookingType != null) && (bookingType.trim().equals("FUTURE_RESERVE"))) {
            mainPanel.setBorder(context.getBorder("Advance Booking"));
            this.setTitle("Advance Booking:www.hotelsuite.example");
            // The hidden tax choices keep whatever text they hold, and submitBooking still reads
            // them for the taxes.
            taxRecord.setVisible(false);
            serviceChargeRecord.setVisible(false);
            roomsCountField.setVisible(true);
            label10.setVisible(true);
        } else if ((bookingType != null) && (bookingType.trim().equals("IPD_CHECK_IN"))) {
            ((TagField) roomsField).setSuggestions(new Vector(getGuestList()));
        }
        updateTotal();
    }

    /**
     * Hospital mode offers every room; otherwise the list comes from getRoomNames(false).
     */
    private ArrayList getGuestList() {
        ClientCache.getInstance();
        return ClientCache.isHospitalMode() ? context.getAllRooms() : context.getRoomNames(false);
    }

    /**
     * Only choice 0 resets the fields and disposes the dialog. Any other answer leaves the form
     * untouched. The reset mirrors the constructor's defaults and also clears the guest selection
     * and the billing account list.
     */
    final void confirmClose() {
        int choice = MessageDialogs.confirm(this, "Do You want to close this Form ", "Cancel");
        switch (choice) {
            case 0:
                RoomAllocationDialog.this.daysField.setText("1");
                RoomAllocationDialog.this.tariffField.setText("0.00");
                RoomAllocationDialog.this.discountField.setText("0.00");
                RoomAllocationDialog.this.advanceField.setText("0.00");
                RoomAllocationDialog.this.totalField.setText("0.00");
                RoomAllocationDialog.this.childMaleField.setText("0");
                RoomAllocationDialog.this.childFemaleField.setText("0");
                RoomAllocationDialog.this.adultMaleField.setText("0");
                RoomAllocationDialog.this.adultFemaleField.setText("0");
                RoomAllocationDialog.this.bookingField.setText("");
                RoomAllocationDialog.this.outTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
                RoomAllocationDialog.this.inTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
                RoomAllocationDialog.this.guestField.setSelectedItem((ComboItem) null);
                // Emptying the billing account list before dispose leaves no stale account choice
                // on this instance.
                RoomAllocationDialog.this.billingAccount.setItems((ArrayList) null);
                RoomAllocationDialog.this.dispose();
        }
    }

    /**
     * Stores the member total as text for submitBooking. Non-numeric text in a field counts as
     * whatever toInt returns for it.
     */
    final void countMembers() {
        StringBuilder sb = new StringBuilder();
        // The four ints are added before append, so the text is the numeric sum (2 + 1 + 0 + 1
        // gives "4"), not the digits joined together.
        sb.append(AppContext.getInstance().getAmountUtils().toInt(adultMaleField.getText())
                + AppContext.getInstance().getAmountUtils().toInt(adultFemaleField.getText())
                + AppContext.getInstance().getAmountUtils().toInt(childMaleField.getText())
                + AppContext.getInstance().getAmountUtils().toInt(childFemaleField.getText()));
        memberCountText = sb.toString();
    }

    /**
     * Checks in a fixed order and stops at the first failure with a message: guest, billing
     * account, in date not after out date, total above zero, meal plan, member count, no future in
     * date, and confirmation of overlapping advance bookings. It then builds the room status and
     * one RoomBooking, wraps them with taxes and receipts in an InvoiceRequest, and sends it only
     * when billItems has entries, closing the dialog afterwards.
     */
    final void submitBooking() {
        // Re-read from the combo so the guest sent is the current selection. It is null when
        // nothing is selected, which leads to the "Please select Name" message at the end.
        guest = (PatientInfo) guestField.getSelectedItem();
        // Total and member count are recomputed here, so the checks below see the current fields
        // even if no focus-lost handler has fired.
        updateTotal();
        countMembers();
        if ((guestField.getSelectedText().length() != 0) && (guestField.getSelectedText() != null) && guest != null) {
            if ((billingAccount.getSelectedText().length() == 0) || (billingAccount.getSelectedText() == null)) {
                MessageDialogs.showMessage(this, "Please select Billing Account");
                billingAccount.requestFocus();
                return;
            }
            // A negative day count means the out date is before the in date. Both dates are then
            // reset to today and focus goes to the out date.
            if (AmountUtils.daysBetween(inDate.getDate(),
                    outDate.getDate()) < 0L) {
                final java.awt.Container parent = getParent();
                MessageDialogs.showMessage(parent, "In Time must before than out Time");
                this.outDate.setDate(new Date());
                this.inDate.setDate(new Date());
                outDate.requestFocus();
                return;
            }
            // Catches the exact text 0.00 shown by a fresh form. The comparison below also catches
            // negative totals and other spellings of zero.
            if (totalField.getText().equals("0.00")) {
                MessageDialogs.showMessage(this, "Please Select a valid tarrif.");
                tariffField.setText("0.00");
                tariffField.requestFocus();
                updateTotal();
                return;
            }

            // Rejects any total that is zero or less, for example a discount larger than the
            // tariff.
            if (AmountUtils.compare(AmountUtils.toDecimal(totalField.getText()),
                    BigDecimal.ZERO) <= 0) {
                MessageDialogs.showMessage(this, "Please Select a valid tarrif.");
                tariffField.setText("0.00");
                tariffField.requestFocus();
                updateTotal();
                return;
            }
            if (mealPlan.getSelectedText().isEmpty()) {
                MessageDialogs.showMessage(this, "Please Select Meal First.");
                mealPlan.requestFocus();
                return;
            }
            if (this.memberCountText.isEmpty()) {
                MessageDialogs.showMessage(this, "Please Enter Valid Members");
                return;
            }
            // The message comes from validateFutureDate itself, so only the return is needed here.
            if (!validateFutureDate()) {
                return;
            }
            // Keyed by the room id from loadBookingCode, which is 0 when the code was unknown.
            // Declining the confirmation stops the submit.
            if (!checkFutureBookings(bookingId)) {
                return;
            }
            RoomStatusMessage roomStatus = new RoomStatusMessage();
            roomStatus.setDate(DateUtil.toSqlDate(billDateField.getDate()));
            // With individual registration only the guest is counted. Gender "M" or not, and more
            // than 13 years between now and the birth date, pick which single count is copied from
            // its field, and the member count is fixed at 1. For example, a 10-year-old female
            // guest copies only childFemaleField.
            if (AppContext.getInstance().getSettings().isIndividualRegistration()) {
                if (guest.getGender().equals("M")) {
                    if (DateUtils.yearsBetween(new Date(), guest.getBirthDate()) > 13) {
                        roomStatus.setAdultMale(AppContext.getInstance().getAmountUtils().toInt(adultMaleField.getText()));
                    } else {
                        roomStatus.setChildMale(AppContext.getInstance().getAmountUtils().toInt(childMaleField.getText()));
                    }
                } else {
                    if (DateUtils.yearsBetween(new Date(), guest.getBirthDate()) > 13) {
                        roomStatus.setAdultFemale(AppContext.getInstance().getAmountUtils().toInt(adultFemaleField.getText()));
                    } else {
                        roomStatus.setChildFemale(AppContext.getInstance().getAmountUtils().toInt(childFemaleField.getText()));
                    }
                }
                roomStatus.setMemberCount(1L);
            } else {
                // Without individual registration all four counts are sent, with memberCountText
                // as their total.
                roomStatus.setChildMale(AppContext.getInstance().getAmountUtils().toInt(childMaleField.getText()));
                roomStatus.setChildFemale(AppContext.getInstance().getAmountUtils().toInt(childFemaleField.getText()));
                roomStatus.setAdultMale(AppContext.getInstance().getAmountUtils().toInt(adultMaleField.getText()));
                roomStatus.setAdultFemale(AppContext.getInstance().getAmountUtils().toInt(adultFemaleField.getText()));
                roomStatus.setMemberCount(AppContext.getInstance().getAmountUtils().toInt(memberCountText));
            }
            // The billing account is sent by id, resolved again from the selector text.
            roomStatus.setBillingAccountId(context.getRoomByCode(billingAccount.getSelectedText()).getId());
            roomStatus.setReferenceNo(bookingField.getText());
            roomStatus.setCommission(amounts.parseAmount(commissionField.getText()));
            roomStatus.setBookingAgent(bookingAgentField.getText());
            // An empty tax account sends 0. Otherwise the ledger id of the entry matched by the
            // code is sent, not its id.
            if ((taxAccount.getSelectedText() != null) && (!taxAccount.getSelectedText().isEmpty())) {
                roomStatus.setTaxAccountId(context.getRoomByCode(taxAccount.getSelectedText()).getLedgerId());
            } else {
                roomStatus.setTaxAccountId(0L);
            }
            // The selected meal plan item must be a MealPlan. Its id, not its text, is sent.
            roomStatus.setMealPlanId(((MealPlan) mealPlan.getSelectedItem()).getId());
            // members is reused across submits, so it is cleared before the new booking is added.
            if (members == null) {
                members = new java.util.Vector();
            } else {
                members.clear();
            }
            RoomBooking rb = new RoomBooking();
            rb.setInDate(inDate.getDate());
            rb.setTariff(AmountUtils.toDecimal(tariffField.getText()));
            rb.setDiscount(AmountUtils.toDecimal(discountField.getText()));
            rb.setAdvance(AmountUtils.toDecimal(advanceField.getText()));
            rb.setNotes(notesField.getText());
            // Only the check-in modes send room type and room id from bookingCode, and
            // IPD_CHECK_IN sends the room and the appointment. Other modes send neither.
            if ((bookingType != null)
                    && ((bookingType.trim().equals("CHECK_IN")) || (bookingType.trim().equals("CHECK_IN_FROM_NODE")))) {
                rb.setRoomTypeId(context.getRoomByCode(bookingCode).getCategory().getId().intValue());
                rb.setRoomId(context.getRoomByCode(bookingCode).getId());
            } else if ((bookingType != null) && (bookingType.trim().equals("IPD_CHECK_IN"))) {
                rb.setRoomId(context.getRoomByCode(bookingCode).getId());
                // This check comes late, after the status object is built, but it still returns
                // before anything is sent.
                if (appointmentId == 0L) {
                    MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(), "Appointment not found\n Please");
                    return;
                }
                rb.setAppointmentId(appointmentId);
            }
            // Long.parseLong needs plain digits. updateDays and the key handler keep the field in
            // that form.
            rb.setDays(Long.parseLong(daysField.getText()));
            rb.setInTime(DateUtils.parseTime(inTimeField.getText()));
            rb.setOutTime(DateUtils.parseTime(outTimeField.getText()));
            rb.setOutDate(AmountUtils.toTimestamp(outDate.getDate()));
            // An existing booking's reference is carried over, so the request points at the
            // booking being changed. 0 is sent for a new one.
            rb.setBookingRef(bookingRecord != null ? bookingRecord.getBookingRef() : 0L);
            rb.setTcs(tcsField.getText());
            rb.setUserName(tdsField.getText());
            rb.setOldName(serviceChargeField.getText());
            members.add(rb);
            RoomRequest rr = new RoomRequest();
            rr.setBookings(members);
            BookingRequest br = new BookingRequest();
            // The guest's person id is taken from the currently selected item just before the
            // person is attached.
            guest.setPersonId(((PatientInfo) guestField.getSelectedItem()).getPersonId());
            br.setPerson(guest);
            // Every request from this dialog is flagged as a modify request, whatever the mode.
            br.setModifyRequest(true);
            br.setStatus(roomStatus);
            br.setRoomRequest(rr);
            java.util.Vector rrv = new java.util.Vector();
            rrv.add(br);
            InvoiceRequest invoiceRequest = new InvoiceRequest();
            // Both tax amounts start at zero, so a tax that is skipped, or a tax 1 that fails to
            // compute, is sent as zero.
            invoiceRequest.setTax1Amount(AmountUtils.toDecimal("0"));
            invoiceRequest.setTax2Amount(AmountUtils.toDecimal("0"));
            // Tax 1 is looked up by name in the tax map and computed by calcTax on the total. An
            // id of 0 or less leaves it at zero.
            if ((taxRecord.getSelectedText().length() > 0) && (!taxRecord.getSelectedText().toString().trim().equals("NA"))) {
                TaxInfo tariffInfo = (TaxInfo) AppContext.getInstance().getTaxMap().get(taxRecord.getSelectedText());
                if (tariffInfo.getId() > 0L) {
                    invoiceRequest.setTax1Id(tariffInfo.getId());
                    invoiceRequest.setTax1Amount(calcTax(AmountUtils.toDecimal(totalField.getText()), invoiceRequest.getTax1Id()));
                }
            }
            // Tax 2 uses the tax calculator with the tax rate and the day count, rather than
            // calcTax.
            if ((serviceChargeRecord.getSelectedText().length() > 0) && (!serviceChargeRecord.getSelectedText().toString().trim().equals("NA"))) {
                TaxInfo tariffInfo = (TaxInfo) AppContext.getInstance().getTaxMap().get(serviceChargeRecord.getSelectedText());
                if (tariffInfo.getId() > 0L) {
                    // A failure while computing tax 2 is printed and shown, and nothing is sent.
                    try {
                        invoiceRequest.setTax2Id(tariffInfo.getId());
                        BigDecimal taxPer = TaxCalculator.getInstance().calculateTax(AmountUtils.toDecimal(totalField.getText()), tariffInfo.getRate(), AmountUtils.toDecimal(daysField.getText()), context.getTariffInfoById(invoiceRequest.getTax2Id()).getName(), false);
                        invoiceRequest.setTax2Amount(taxPer);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageDialogs.showMessage(this, "Error While Calculating Tax-2");
                        return;
                    }
                }
                // For a service-tax entry, tax 2 is split. The inclusive amount from
                // calculateInclusiveTax becomes the tax-2 amount, and the rest of the earlier tax
                // 2 is sent as the service tax text. For example, tax 2 of 180 and an inclusive
                // amount of 150 give tax 2 = 150 and service tax 30.
                if (TaxSettings.getInstance().isServiceTax(tariffInfo.getId())) {
                    invoiceRequest.setServiceTaxAccountId(TaxSettings.getInstance().getServiceTaxAccount().getId());
                    BigDecimal servicePer = TaxCalculator.getInstance().calculateInclusiveTax(AmountUtils.toDecimal(totalField.getText()), BigDecimal.ONE, tariffInfo.getName(), false, AmountUtils.toDecimal(totalField.getText()), true);
                    BigDecimal total = invoiceRequest.getTax2Amount();
                    BigDecimal srvTax = AdcNumberFormatter.getDefault().setAmount(total).subtract(servicePer);
                    srvTax = AdcNumberFormatter.getDefault().setAmount(srvTax);
                    invoiceRequest.setTax2Amount(servicePer);
                    invoiceRequest.setServiceTax(AmountUtils.normalize(srvTax).toString());
                }
            }
            // One booking request, the receipts from the advances, the current total and the bill
            // date complete the invoice.
            invoiceRequest.setBookings(rrv);
            invoiceRequest.setBills(buildBills());
            invoiceRequest.setTotal(AmountUtils.toDecimal(totalField.getText()));
            invoiceRequest.setBillDate(billDateField.getDate());
            // At least one bill item is required to send. Remarks list each item with a positive
            // id as "id : amount; ", so items 7 at 1200.00 and 9 at 300.00 give "7 : 1200.00; 9 :
            // 300.00; ".
            if (billItems != null && billItems.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (FacilityItem item : billItems) {
                    if (item.getId() > 0L) {
                        builder.append(item.getId() + " : "
                                + item.getAmount()).append("; ");
                    }
                }
                invoiceRequest.setRemarks(builder.toString());
                invoiceRequest.setModuleName("HOTEL");
                // Sending and closing happen together. The dialog is disposed as soon as the
                // request is handed to the application context.
                AppContext.getInstance().send(invoiceRequest);
                dispose();
                return;
            }
            // Without bill items nothing is sent and the dialog stays open, with all entered
            // values kept.
            MessageDialogs.showMessage(null, "Error While Booking : Tarrif Data Not Found !");
            return;
        }
        // Reached when the guest text is empty or no guest item is selected.
        MessageDialogs.showMessage(this, "Please select Name");
        guestField.requestFocus();
    }

    /**
     * For tax type "A" this is the rate as a percentage of the absolute amount. Any other type
     * gives 0 before rounding. Tax kind 5 negates the result. The application's rounding setting
     * is applied last, and any exception gives zero. For example, amount -2000 at rate 12 gives
     * 240, or -240 for kind 5.
     */
    private BigDecimal calcTax(BigDecimal amount, long accountId) {
        TaxInfo taxInfo = context.getTariffInfoById(accountId);
        BigDecimal tax = taxInfo.getRate();

        BigDecimal t = new BigDecimal(0);
        try {

            if (taxInfo.getTaxType().equals("A")) {
                BigDecimal dt = new BigDecimal("0.00");
                amount = amount.abs();
                // Division by 100 always terminates, so the unscaled divide cannot fail with a
                // non-terminating decimal.
                dt = amount.multiply(tax).divide(new BigDecimal(100));
                t = new BigDecimal(dt.toString());
            }

            if (taxInfo.getTaxKind() == 5L) {
                t = t.negate();
            }
            return new BigDecimal(amounts.applyRounding(AppContext.getInstance().getRoundingSetting(),
                    t).toString());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }

    }

    /**
     * Runs on every guest selection and from loadBooking. A guest with a null mobile number is
     * refused and the selection cleared. Otherwise one adult of the guest's gender is entered. The
     * other count is not reset, so switching between a male and a female guest leaves both adult
     * fields at 1.
     */
    final void setDefaultAdults() {
        PatientInfo person = (PatientInfo) guestField.getSelectedItem();

        if (person != null) {
            // Only a null mobile is refused. An empty string passes.
            if (person.getContact().getMobile() == null) {
                MessageDialogs.showAlert(AppContext.getInstance().getMainFrame(), "Please Enter Mobile No. and Re-select Person");
                // Clearing and selecting the text makes the user pick the guest again once the
                // mobile number has been entered.
                guestField.setSelectedText("");
                guestField.textField.selectAll();
                guestField.textField.requestFocus();
                return;
            }
        } else {
            return;
        }
        // Any gender other than "M", including empty, counts as female.
        if (person.getGender().equals("M")) {
            adultMaleField.setText("1");
        } else {
            adultFemaleField.setText("1");
        }
    }

    /**
     * Finds the billing account's entry and looks it up again by its own code. Its first tariff
     * fills tariffField. Without tariffs it falls back to the booking room through loadBookingCode
     * and refreshes the bill label. An unknown billing account changes nothing, not even the
     * total.
     */
    final void loadTariff() {
        RoomInfo room = context.getRoomByCode(billingAccount.getSelectedText());
        if (room != null) {
            String roomCode = room.getCode();
            RoomInfo booking = context.getRoomByCode(roomCode);
            if (booking.getTariffs() != null && booking.getTariffs().size() > 0) {
                RoomTariff te = (RoomTariff) context.getRoomByCode(roomCode).getTariffs().elementAt(0);
                final BigDecimal amountS = te.getAmount();
                final String amount = AdcNumberFormatter.getDefault().setAmount(amountS).toString();
                tariffField.setText(amount);
            } else {
                // The fallback needs bookingCode to have been set by an earlier loadBookingCode
                // call.
                loadBookingCode(bookingCode);
                refreshBillLabel();
            }
            updateTotal();
        }
    }

    /**
     * Rebuilds everything from roomsField. It clears the label and bill items, trims extra rooms
     * when not grouping, reloads the booking code and its bill items, and preselects tax 1 and tax
     * 2 from the floor of the booking item. The order matters: loadBookingCode sets bookingId and
     * roomBookingId before loadBillItems and getBookingById read them.
     */
    final void reloadBooking() {
        groupText.setText("");
        // loadBillItems only appends, so a fresh vector keeps entries from doubling. It also
        // detaches any vector passed earlier to setBillItems.
        this.billItems = new Vector<>();
        checkGroupBooking();
        loadBookingCode(roomsField.getText());
        loadBillItems();
        FacilityItem bi = context.getBookingById(roomBookingId);
        if (bi != null) {
            FloorInfo info = context.getFloorById(bi.getFloorId());
            // Both tax names come from the floor's tax ids. The floor for the booking item must
            // exist, because getTax1Id is read directly.
            taxRecord.setSelectedText(context.getTariffInfoById(info.getTax1Id()).getName());
            serviceChargeRecord.setSelectedText(context.getTariffInfoById(info.getTax2Id()).getName());
        }
        updateTotal();
    }

    /**
     * Computes days as the calendar days between the in and out dates, plus one unless that count
     * is non-zero and compareTimes returns 0 or less. For example, dates two days apart give 2
     * when compareTimes returns 0 or less and 3 when it returns more.
     */
    final void updateDays() {
        int timeOrder = DateUtils.compareTimes(DateUtils.parseTime(inTimeField.getText()),
                DateUtils.parseTime(outTimeField.getText()));
        long days = AmountUtils.daysBetween(inDate.getDate(), outDate.getDate());
        // A same-day stay, or a positive time comparison, counts one extra day
        daysField.setText(String.valueOf(days + (days != 0L && timeOrder <= 0 ? 0 : 1)));
    }

    /**
     * Accepts any non-negative long. Empty, negative or non-numeric text, and values beyond the
     * long range, all give false.
     */
    private static boolean isValidDays(String text) {
        try {
            return Long.parseLong(text) >= 0L;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps only the first room when group booking is off, so "101;102" becomes "101;". A lone
     * trailing ';' splits into one element, which lets "101;" pass unchanged.
     */
    final void checkGroupBooking() {
        String[] rooms = roomsField.getText().split(";");
        if (!groupBooking && rooms.length > 1) {
            MessageDialogs.showMessage(null, "Group Booking Not Allowed");
            roomsField.setText(rooms[0] + ";");
        }
    }

    /**
     * Fills the form from an existing booking. The first element must be a RoomBooking whose local
     * data holds a "DailyReg" RoomStatusMessage and a "person". Group bookings load their message
     * id as the booking code, others their room code. It ends by selecting the billing account and
     * calling loadTariff, so the tariff shown comes from the account's tariffs, not from the
     * record.
     */
    final void loadBooking(Vector information) {
        bookingRecord = (RoomBooking) information.get(0);
        RoomBooking booking = bookingRecord;
        // A ho_id of 1 marks a group booking. The check box mirrors it and is then locked so the
        // mode cannot change.
        groupBooking = booking.getHo_id() == 1L;
        groupCheckBox.setSelected(groupBooking);
        groupCheckBox.setEnabled(false);
        if (groupBooking) {
            loadBookingCode(booking.getMessageId());
        } else {
            loadBookingCode(booking.getRoomCode());
        }
        RoomStatusMessage rsm = (RoomStatusMessage) booking.getLocalData().get("DailyReg");
        RoomInfo bi = context.getRoomById(booking.getRoomId());
        if (bi != null && bi.getTariffs() != null && bi.getTariffs().size() > 0) {
            bi.getTariffs().elementAt(0);
        }
        this.inDate.setDate(booking.getInDate());
        this.outDate.setDate(booking.getOutDate());
        final BigDecimal amount = booking.getAdvance();
        advanceField.setText(AdcNumberFormatter.getDefault().setAmount(amount).toString());
        this.notesField.setText(booking.getNotes());
        // The stored day count is shown as saved, not recomputed from the dates.
        this.daysField.setText(String.valueOf(booking.getDays()));
        this.inTimeField.setTime(booking.getInTime());
        this.outTimeField.setTime(booking.getOutTime());
        this.tcsField.setText(booking.getTcs());
        this.tdsField.setText(booking.getUserName());
        this.serviceChargeField.setText(booking.getOldName());
        guestField.setSelectedItem((PatientInfo) booking.getLocalData().get("person"));
        // This can clear the guest again when the stored person has no mobile number.
        setDefaultAdults();
        this.bookingAgentField.setText(rsm.getBookingAgent());
        this.commissionField.setText(StringUtils.toSafeString(rsm.getCommission()));
        this.bookingField.setText(StringUtils.toSafeString(rsm.getReferenceNo()));
        // The meal plan is selected by its id written as text.
        mealPlan.setSelectedText(StringUtils.toSafeString(Long.valueOf(rsm.getMealPlanId())));
        RoomInfo billingAc = context.getRoomById(rsm.getBillingAccountId());
        // The stored billing account must still exist, because its code is read directly.
        this.billingAccount.setSelectedText(billingAc.getCode());
        // Runs after the billing account is selected, so the tariff comes from that account or,
        // failing that, from the booking room.
        loadTariff();
        // A tax account id of 0 clears the selector. Otherwise the account's display name is
        // shown.
        this.taxAccount.setSelectedText(rsm.getTaxAccountId() == 0L ? "" : context.getAccountById(rsm.getTaxAccountId())
                .getDisplayName());
    }

    /**
     * With items present, tariffField is enabled only for exactly one item, because
     * tariffFieldFocusLost can then write an edit back into that item. With several items the
     * field shows the sum from setBillItems and stays disabled. With no items, both the field and
     * groupText keep their current state.
     */
    final void refreshBillLabel() {
        if (billItems != null && billItems.size() > 0) {
            if (billItems.size() == 1) {
                tariffField.setEnabled(true);
            } else {
                tariffField.setEnabled(false);
            }
            StringBuilder builder = new StringBuilder();
            for (FacilityItem item : billItems) {
                // Items without a name, such as unknown ids from loadBillItems, are left out of
                // the label but stay in billItems and in the submitted remarks.
                if (!item.getName().isEmpty()) {
                    builder.append(item.getName()
                            + " : " + item.getAmount()).append("; ");
                }
            }
            groupText.setText(builder.toString() + "");
        }
    }

    /**
     * Parses the text returned for bookingId. Braces are removed, entries are split on ';', and
     * each "id:amount" is appended to billItems as a FacilityItem. For example, "{7:1200;9:300}"
     * gives items 7 and 9 with amounts 1200 and 300. billItems must already exist, which
     * reloadBooking guarantees.
     */
    private void loadBillItems() {
        final String itemsText = ServiceLocator.getInstance().getBillItemsText(bookingId);
        String[] list = itemsText.trim().replaceAll("\\{", "").replaceAll("\\}", "").split(";");
        for (String str : list) {
            FacilityItem bi = null;
            if (!str.trim().isEmpty()) {
                String[] information = str.split(":");
                // The id goes through parseAmount and then longValue, so a fractional id is
                // truncated.
                long id = amounts.parseAmount(information[0].trim()).longValue();
                bi = new FacilityItem();
                // Ids with no matching booking item get an empty name, which refreshBillLabel
                // skips.
                bi.setName(context.getBookingById(id) != null ? context.getBookingById(id).getName() : "");
                bi.setId(id);
                // Every non-blank entry must contain a ':' followed by the amount.
                bi.setAmount(amounts.parseAmount(information[1].trim()));
                billItems.add(bi);
            }
        }
        refreshBillLabel();
    }

    /**
     * Takes the caller's vector and resets the discount to 0.00. When the vector has entries, the
     * tariff becomes the sum of their amounts. For example, items of 1200 and 300 give a tariff of
     * 1500. An empty vector leaves the tariff as it was, and a null vector fails at size().
     */
    final void setBillItems(Vector items) {
        if (this.billItems != null) {
            this.billItems = null;
        }
        this.billItems = items;
        discountField.setText("0.00");
        if (billItems.size() > 0) {
            BigDecimal advance = BigDecimal.ZERO;
            for (int index = 0; index < billItems.size(); index++) {
                FacilityItem line = billItems.get(index);
                advance = advance.add(line.getAmount());
            }
            tariffField.setText(AdcNumberFormatter.getDefault().setAmount(advance).toString());
        }
        refreshBillLabel();
        updateTotal();
    }

    /**
     * Shows a message and returns false when daysBetween(in date, now) is positive. Otherwise it
     * returns true. daysFieldFocusLost calls it only for the message.
     */
    final boolean validateFutureDate() {
        DateUtils.getInstance();
        long days = DateUtils.getInstance().daysBetween(inDate.getDate(), new Date());
        boolean futureDate = true;
        if (days > 0L) {
            futureDate = false;
            MessageDialogs.showMessage(null, "Future Date not Allowed");
        }
        return futureDate;
    }

    /**
     * Reads the advance bookings stored for the room. Each entry is "name;from;to". An entry is
     * skipped when it starts on or before the in date and ends on or after the out date. Every
     * other entry is listed in an HTML table, and the user must answer with choice 0 to continue.
     * No entries, or none listed, returns true without asking.
     */
    private boolean checkFutureBookings(long roomId) {
        Vector cd = (Vector) ClientCache.getInstance().getAdvanceBookings().get(roomId);
        StringBuilder sb = new StringBuilder();

        if (cd != null && !cd.isEmpty()) {
            boolean flag = false;
            sb.append("<html><body>")
                    .append("<p>Future booking available</p>")
                    .append("<table border='1' cellspacing='0' cellpadding='5'>")
                    .append("<tr><th>Name</th><th>From</th><th>To</th></tr>");

            for (Object o : cd) {
                String str = (String) o;
                String[] bi = str.split(";");
                // Each entry must have at least three ';'-parts, with the dates in the second and
                // third.
                Date in = DateUtils.parseDate(bi[1]);
                Date out = DateUtils.parseDate(bi[2]);
                DateUtils.getInstance();
                // Dates are compared without their time of day. For a stay from day 5 to day 8, an
                // entry from day 4 to day 10 is skipped, while one from day 9 to day 12 is listed.
                if (DateUtils.compareDatesIgnoringTime(in, inDate.getDate()) <= 0) {
                    DateUtils.getInstance();
                    if (DateUtils.compareDatesIgnoringTime(out, outDate.getDate()) >= 0) {
                        continue;
                    }
                }
                flag = true;
                sb.append("<tr><td>").append(bi[0]).append("</td><td>").append(AmountUtils.formatDate(in)).append("</td><td>").append(AmountUtils.formatDate(out)).append("</td></tr>");
            }

            sb.append("</table><br><p><b>Do you want to continue?</b></p></body></html>");
            // The dialog is shown only when at least one entry was listed. An empty table never
            // appears.
            if (flag) {
                int choice = MessageDialogs.confirm(mainPanel, sb.toString(), "Bookings");
                if (choice == 0) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the form; called from the constructor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        label1 = new javax.swing.JLabel();
        label2 = new javax.swing.JLabel();
        inTimeField = new TimeField();
        label3 = new javax.swing.JLabel();
        label4 = new javax.swing.JLabel();
        outTimeField = new TimeField();
        label5 = new javax.swing.JLabel();
        label6 = new javax.swing.JLabel();
        billingAccount = new ComboSelector();
        label7 = new javax.swing.JLabel();
        label8 = new javax.swing.JLabel();
        discountField = new javax.swing.JTextField();
        tariffField = new javax.swing.JTextField();
        label11 = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        label12 = new javax.swing.JLabel();
        separator1 = new javax.swing.JSeparator();
        label13 = new javax.swing.JLabel();
        label9 = new javax.swing.JLabel();
        daysField = new javax.swing.JTextField();
        label14 = new javax.swing.JLabel();
        label15 = new javax.swing.JLabel();
        adultMaleField = new javax.swing.JTextField();
        label16 = new javax.swing.JLabel();
        adultFemaleField = new javax.swing.JTextField();
        label17 = new javax.swing.JLabel();
        childMaleField = new javax.swing.JTextField();
        label18 = new javax.swing.JLabel();
        childFemaleField = new javax.swing.JTextField();
        separator2 = new javax.swing.JSeparator();
        totalField = new javax.swing.JTextField();
        notesField = new javax.swing.JTextField();
        label19 = new javax.swing.JLabel();
        guestField = new ComboSelector();
        separator3 = new javax.swing.JSeparator();
        label20 = new javax.swing.JLabel();
        advanceButton = new javax.swing.JButton();
        advanceField = new javax.swing.JTextField();
        cashCheckBox = new javax.swing.JCheckBox();
        billDateField = new DatePickerField();
        inDate = new DatePickerField();
        outDate = new DatePickerField();
        label10 = new javax.swing.JLabel();
        roomsCountField = new javax.swing.JTextField();
        label21 = new javax.swing.JLabel();
        bookingField = new javax.swing.JTextField();
        label22 = new ValueLabel(5);
        taxRecord = new ComboSelector();
        label23 = new ValueLabel(6);
        serviceChargeRecord = new ComboSelector();
        commissionField = new javax.swing.JTextField();
        label24 = new javax.swing.JLabel();
        // The agent field offers the known booking agents as tags. The constructor later sets its
        // separator to a space.
        bookingAgentField = new TagField(this, FilterUtils.getInstance().getBookingAgents());
        label25 = new javax.swing.JLabel();
        taxAccount = new ComboSelector();
        label26 = new javax.swing.JLabel();
        mealPlan = new ComboSelector();
        label27 = new javax.swing.JLabel();
        currentTimeCheckBox = new javax.swing.JCheckBox();
        label28 = new javax.swing.JLabel();
        label29 = new javax.swing.JLabel();
        label30 = new javax.swing.JLabel();
        label31 = new javax.swing.JLabel();
        tdsField = new javax.swing.JTextField();
        tcsField = new javax.swing.JTextField();
        serviceChargeField = new javax.swing.JTextField();
        separatorBottom = new javax.swing.JSeparator();
        futureBookingCheckBox = new javax.swing.JCheckBox();
        groupCheckBox = new javax.swing.JCheckBox();
        // Hidden from the start. loadBooking still sets and locks it, and its action handler
        // reloads the booking.
        groupCheckBox.setVisible(false);
        // Starts with no suggestions. setBookingType fills them for the check-in modes, and the
        // constructor sets ';' as the separator.
        roomsField = new TagField(new Vector());
        groupText = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        label1.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel1.text")); // NOI18N

        label2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        label2.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel2.text")); // NOI18N

        inTimeField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                inTimeFieldFocusLost(evt);
            }
        });

        label3.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel3.text")); // NOI18N

        label4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        label4.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel4.text")); // NOI18N

        outTimeField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                outTimeFieldFocusLost(evt);
            }
        });

        label5.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel5.text")); // NOI18N

        label6.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel6.text")); // NOI18N

        // Choosing a billing account reloads the tariff from it.
        billingAccount.addSelectionListener(this::billingAccountActionPerformed);

        label7.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel7.text")); // NOI18N

        label8.setFont(new java.awt.Font("Tahoma", 1, 11));
        label8.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel8.text")); // NOI18N

        discountField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtDiscount.text")); // NOI18N
        // Disabled here and never enabled elsewhere in this class. The discount changes only
        // through code, such as setBillItems resetting it to 0.00.
        discountField.setEnabled(false);
        discountField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                discountFieldFocusLost(evt);
            }
        });

        tariffField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtTarrif.text")); // NOI18N
        // Starts disabled. refreshBillLabel enables it only when exactly one bill item is loaded.
        tariffField.setEnabled(false);
        tariffField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tariffFieldFocusLost(evt);
            }
        });
        tariffField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tariffFieldActionPerformed(evt);
            }
        });

        label11.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel11.text")); // NOI18N

        closeButton.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.btnClose.text")); // NOI18N
        closeButton.addActionListener(this::closeButtonActionPerformed);

        saveButton.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.btnSubmit.text")); // NOI18N
        saveButton.addActionListener(this::saveButtonActionPerformed);

        label12.setFont(new java.awt.Font("Tahoma", 1, 12));
        label12.setForeground(new java.awt.Color(0, 0, 153));
        label12.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel12.text")); // NOI18N

        label13.setFont(new java.awt.Font("Tahoma", 1, 12));
        label13.setForeground(new java.awt.Color(0, 0, 153));
        label13.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel13.text")); // NOI18N

        label9.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel9.text")); // NOI18N

        daysField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtDays.text")); // NOI18N
        // Both focus events recompute the day count from the dates and times, so a typed value is
        // overwritten when focus enters or leaves.
        daysField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                daysFieldFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                daysFieldFocusLost(evt);
            }
        });
        daysField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                daysFieldActionPerformed(evt);
            }
        });
        // Each key release recalculates the out date from the typed days; see
        // daysFieldKeyReleased.
        daysField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                daysFieldKeyReleased(evt);
            }
        });

        label14.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel14.text")); // NOI18N

        label15.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel15.text")); // NOI18N

        adultMaleField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtAdultM.text")); // NOI18N
        adultMaleField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                adultMaleFieldFocusLost(evt);
            }
        });

        label16.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel16.text")); // NOI18N

        adultFemaleField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtAdultF.text")); // NOI18N
        adultFemaleField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                adultFemaleFieldFocusLost(evt);
            }
        });

        label17.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel17.text")); // NOI18N

        childMaleField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtChildM.text")); // NOI18N
        childMaleField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                childMaleFieldFocusLost(evt);
            }
        });

        label18.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel18.text")); // NOI18N

        childFemaleField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtChildF.text")); // NOI18N
        childFemaleField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                childFemaleFieldFocusLost(evt);
            }
        });

        totalField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtTotal.text")); // NOI18N
        totalField.setEnabled(false);
        totalField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                totalFieldFocusGained(evt);
            }
        });

        notesField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtNotes.text")); // NOI18N

        label19.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel19.text")); // NOI18N

        guestField.addSelectionListener(this::guestFieldActionPerformed);

        label20.setFont(new java.awt.Font("Tahoma", 1, 12));
        label20.setForeground(new java.awt.Color(0, 0, 153));
        label20.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel20.text")); // NOI18N

        advanceButton.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.btnAdvance.text")); // NOI18N
        advanceButton.addActionListener(this::advanceButtonActionPerformed);

        // Advances are entered only through the advance dialog and setRoomItems, never typed here.
        advanceField.setEditable(false);
        advanceField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtAdvance.text")); // NOI18N

        cashCheckBox.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.chkCash.text")); // NOI18N
        cashCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cashCheckBoxActionPerformed(evt);
            }
        });

        label10.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel10.text_1")); // NOI18N

        roomsCountField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtRooms.text_1")); // NOI18N
        roomsCountField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roomsCountFieldActionPerformed(evt);
            }
        });

        label21.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel21.text")); // NOI18N

        bookingField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtBooking.text_1")); // NOI18N

        label22.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel22.text")); // NOI18N

        label23.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel23.text")); // NOI18N

        commissionField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtCommission.text")); // NOI18N
        commissionField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                commissionFieldFocusLost(evt);
            }
        });

        label24.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel24.text")); // NOI18N

        label25.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel25.text")); // NOI18N

        label26.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel26.text")); // NOI18N

        mealPlan.addSelectionListener(this::mealPlanActionPerformed);

        label27.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel27.text")); // NOI18N

        currentTimeCheckBox.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.chkCurrentTime.text")); // NOI18N
        currentTimeCheckBox.addActionListener(this::currentTimeCheckBoxActionPerformed);

        label28.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel28.text")); // NOI18N

        label29.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel29.text")); // NOI18N

        label30.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel30.text")); // NOI18N

        label31.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.jLabel31.text")); // NOI18N

        tdsField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtTds.text")); // NOI18N
        tdsField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tdsFieldFocusLost(evt);
            }
        });

        tcsField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtTcs.text")); // NOI18N
        tcsField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tcsFieldFocusLost(evt);
            }
        });

        serviceChargeField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.txtServiceCharges.text")); // NOI18N
        serviceChargeField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                serviceChargeFieldFocusLost(evt);
            }
        });

        futureBookingCheckBox.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.chkFutureBooking.text")); // NOI18N
        futureBookingCheckBox.setOpaque(false);
        futureBookingCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                futureBookingCheckBoxActionPerformed(evt);
            }
        });

        groupCheckBox.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.groupBooking.text")); // NOI18N
        groupCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.groupBooking.toolTipText")); // NOI18N
        groupCheckBox.addActionListener(this::groupCheckBoxActionPerformed);

        roomsField.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.Combrooms.text_1")); // NOI18N
        // Leaving the rooms field trims extra rooms when not grouping. Pressing Enter reloads the
        // whole booking from it.
        roomsField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                roomsFieldFocusLost(evt);
            }
        });
        roomsField.addActionListener(this::roomsFieldActionPerformed);

        groupText.setFont(new java.awt.Font("Tahoma", 1, 12));
        groupText.setForeground(new java.awt.Color(0, 0, 153));
        org.openide.awt.Mnemonics.setLocalizedText(groupText, org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.grptext.text")); // NOI18N

        submitButton.setText(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.btnSubmit1.text")); // NOI18N
        submitButton.addActionListener(this::submitButtonActionPerformed);

        // Every component must appear in both the horizontal and the vertical group, or
        // GroupLayout throws when the panel is laid out.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addComponent(groupText, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(22, 22, 22))
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                                .addComponent(label29, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(tdsField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(12, 12, 12)
                                                .addComponent(label31, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(serviceChargeField, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(14, 14, 14)
                                                .addComponent(saveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                                                .addComponent(label28, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(roomsField)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(groupCheckBox))
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addComponent(label14)
                                                .addGap(32, 32, 32)
                                                .addComponent(billDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(label19, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(guestField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addComponent(label12)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(separator1))
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(label3)
                                                        .addComponent(label1))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(inDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(outDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(label4, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(label2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(outTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(4, 4, 4)
                                                                .addComponent(label9)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(daysField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(label10)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(roomsCountField, javax.swing.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(inTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(label27)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(mealPlan, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addComponent(label13)
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addGap(190, 190, 190)
                                                                .addComponent(currentTimeCheckBox)
                                                                .addGap(0, 0, Short.MAX_VALUE))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addGap(18, 18, 18)
                                                                .addComponent(separator2))))
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(label5)
                                                                        .addComponent(label7)
                                                                        .addComponent(label11)
                                                                        .addComponent(label8)
                                                                        .addComponent(label24))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                                                                        .addComponent(commissionField, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                        .addGap(18, 18, 18)
                                                                                        .addComponent(label25, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(bookingAgentField))
                                                                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                                                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                                                .addComponent(tariffField, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                                .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                                                .addComponent(advanceButton)
                                                                                                .addGroup(mainPanelLayout.createSequentialGroup()
                                                                                                        .addComponent(submitButton)
                                                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                        .addComponent(label6)))
                                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(advanceField, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                                .addComponent(discountField, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                                                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(notesField, javax.swing.GroupLayout.Alignment.LEADING))
                                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                                                                .addComponent(billingAccount, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(2, 2, 2)
                                                                                .addComponent(cashCheckBox)
                                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                                                        .addComponent(label26, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(taxAccount, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)))))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addGap(85, 85, 85)
                                                                .addComponent(separator3, javax.swing.GroupLayout.PREFERRED_SIZE, 346, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(label15)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(adultMaleField, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(label16)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(adultFemaleField, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(label17, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(childMaleField, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(label18, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(childFemaleField, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(label21)
                                                                .addGap(2, 2, 2)
                                                                .addComponent(bookingField, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(label30, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(tcsField, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(label20)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(futureBookingCheckBox))
                                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                                .addComponent(label22, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(taxRecord, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(label23, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(serviceChargeRecord, javax.swing.GroupLayout.PREFERRED_SIZE, 156, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                .addGap(0, 0, Short.MAX_VALUE))))
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addComponent(separatorBottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE)))
        );

        // Links the widths of the two adult fields so they stay equal whatever their preferred
        // sizes.
        mainPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{adultFemaleField, adultMaleField});

        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label28)
                                        .addComponent(groupCheckBox)
                                        .addComponent(roomsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label14, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(billDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label19)
                                        .addComponent(guestField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(separator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label12))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label1)
                                        .addComponent(inDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label2)
                                        .addComponent(inTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(mealPlan, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label27, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                                .addComponent(label3)
                                                .addComponent(outDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(label4)
                                                .addComponent(outTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(label9)
                                                .addComponent(daysField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(label10)
                                                .addComponent(roomsCountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(label13))
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                                                .addGap(2, 2, 2)
                                                .addComponent(currentTimeCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(separator2, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label15)
                                        .addComponent(adultMaleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label16)
                                        .addComponent(adultFemaleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label17)
                                        .addComponent(childMaleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label18)
                                        .addComponent(childFemaleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(separator3, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label20)
                                        .addComponent(label26, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(futureBookingCheckBox))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label5, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(billingAccount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cashCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(taxAccount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(taxRecord, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label23, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(serviceChargeRecord, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label22, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label7)
                                        .addComponent(tariffField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(discountField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label6)
                                        .addComponent(submitButton))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label8)
                                        .addComponent(totalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(advanceButton)
                                        .addComponent(advanceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(label11)
                                        .addComponent(notesField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(commissionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label24)
                                        .addComponent(label25)
                                        .addComponent(bookingAgentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(label21)
                                                .addComponent(bookingField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(label30))
                                        .addComponent(tcsField))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(closeButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(label31)
                                                .addComponent(tdsField, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(label29, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(serviceChargeField, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(saveButton)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(groupText, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0))
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addGap(0, 239, Short.MAX_VALUE)
                                        .addComponent(separatorBottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 240, Short.MAX_VALUE)))
        );

        // Linked heights keep each row's fields aligned even where their preferred heights differ.
        mainPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{adultFemaleField, adultMaleField, childFemaleField, childMaleField});

        mainPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{billingAccount, discountField, tariffField, totalField});

        mainPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{guestField, label14, label19, billDateField});

        mainPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{daysField, roomsCountField});

        groupText.getAccessibleContext().setAccessibleName(org.openide.util.NbBundle.getMessage(RoomAllocationDialog.class, "AllocationDialog.grptext.AccessibleContext.accessibleName")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to its preferred layout. The constructor packs again after changing
        // texts and visibility.
        pack();
    }

    /**
     * Changing the in time can add or remove the extra day.
     */
    private void inTimeFieldFocusLost(FocusEvent evt) {
        updateDays();
    }

    /**
     * The out time affects the extra-day rule in the same way.
     */
    private void outTimeFieldFocusLost(FocusEvent evt) {
        updateDays();
    }

    private void billingAccountActionPerformed(ActionEvent evt) {
        loadTariff();
    }

    private void discountFieldFocusLost(FocusEvent evt) {
        updateTotal();
    }

    /**
     * Recomputes the total, then writes the edited tariff into the single bill item so the label
     * and the submitted remarks match the field. With several items the field is disabled and
     * their amounts stay.
     */
    private void tariffFieldFocusLost(FocusEvent evt) {
        updateTotal();
        if (billItems != null && billItems.size() == 1) {
            billItems.elementAt(0).setAmount(amounts.parseAmount(tariffField.getText()));
        }
        refreshBillLabel();
    }

    /**
     * Enter in the tariff moves on to the days field, whose focus handler then recomputes the
     * days.
     */
    private void tariffFieldActionPerformed(ActionEvent evt) {
        daysField.requestFocus();
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        confirmClose();
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        submitBooking();
    }

    /**
     * Entering the field replaces its text with the count derived from dates and times.
     */
    private void daysFieldFocusGained(FocusEvent evt) {
        updateDays();
    }

    /**
     * The date warning is shown before the days are recomputed. Its return value is not used here.
     */
    private void daysFieldFocusLost(FocusEvent evt) {
        validateFutureDate();
        updateDays();
    }

    /**
     * Enter in the days field refreshes the total and moves focus to it.
     */
    private void daysFieldActionPerformed(ActionEvent evt) {
        updateTotal();
        totalField.requestFocus();
    }

    /**
     * With valid non-negative days, each key release sets the out date to the in date plus that
     * many days and refreshes the total. For example, in date day 10 and typing 3 sets day 13.
     * Invalid text resets days to 1, the in date to now and the out date to tomorrow. Empty text
     * is ignored, so the field can be cleared and retyped.
     */
    private void daysFieldKeyReleased(KeyEvent evt) {
        if (!daysField.getText().isEmpty()) {
            if (isValidDays(daysField.getText())) {
                outDate.setDate(DateUtils.addUnits(DateUtil.toSqlDate(inDate.getDate()), Integer.parseInt(daysField.getText()), "D"));
                daysField.requestFocus();
                updateTotal();
                return;
            }
            MessageDialogs.showMessage(this, "Please Select Valid Days");
            daysField.setText("1");
            inDate.setDate(Calendar.getInstance().getTime());
            outDate.setDate(tomorrow());
            daysField.requestFocus();
        }
    }

    private void adultMaleFieldFocusLost(FocusEvent evt) {
        countMembers();
    }

    private void adultFemaleFieldFocusLost(FocusEvent evt) {
        countMembers();
    }

    private void childMaleFieldFocusLost(FocusEvent evt) {
        countMembers();
    }

    private void childFemaleFieldFocusLost(FocusEvent evt) {
        countMembers();
    }

    /**
     * Multi-day ranges use updateTotal. For a same-day or reversed range the total is the tariff
     * minus the signed discount, with no day factor and no abs. For example, tariff 1500 with
     * discount 200 gives 1300, and with discount -200 gives 1700.
     */
    private void totalFieldFocusGained(FocusEvent evt) {
        if (AmountUtils.daysBetween(inDate.getDate(), outDate.getDate()) > 0L) {
            updateTotal();
            return;
        }
        BigDecimal total = AmountUtils.toDecimal(tariffField.getText()).subtract(AmountUtils.toDecimal(discountField.getText()));
        totalField.setText(AdcNumberFormatter.getDefault().setAmount(total).toString());
    }

    /**
     * Each guest selection enters one adult of that guest's gender, or refuses a guest without a
     * mobile number.
     */
    private void guestFieldActionPerformed(ActionEvent evt) {
        setDefaultAdults();
    }

    /**
     * Opens the advance dialog titled "Cash As Advance" for the selected billing account,
     * preloaded with the current advances, and centres it on screen.
     */
    private void advanceButtonActionPerformed(ActionEvent evt) {
        AdvanceDialog advanceDialog = context.getHelper().createAdvanceDialog(true);
        advanceDialog.init("Cash As Advance", billingAccount.getSelectedText());
        advanceDialog.setItems(roomItems);
        advanceDialog.setLocation(DateUtil.centerOnScreen(advanceDialog.getSize()));
        advanceDialog.setVisible(true);
    }

    /**
     * Clears the account text, then switches the list between cash accounts and billing accounts,
     * so the earlier choice must be made again.
     */
    private void cashCheckBoxActionPerformed(ActionEvent evt) {
        billingAccount.textField.setText("");
        if (cashCheckBox.isSelected()) {
            billingAccount.setItems(FilterUtils.getInstance().getCashAccounts());
            return;
        }
        billingAccount.setItems(FilterUtils.getInstance().getBillingAccounts());
    }

    private void roomsCountFieldActionPerformed(ActionEvent evt) {
    }

    private void commissionFieldFocusLost(FocusEvent evt) {
    }

    private void mealPlanActionPerformed(ActionEvent evt) {
    }

    /**
     * Checked: the in time becomes the current time as hours, a colon and zero-padded minutes,
     * with hours not padded, for example 9:05 or 14:30. Unchecked: the in time returns to the
     * default. The out time is reset to the default in both cases.
     */
    private void currentTimeCheckBoxActionPerformed(ActionEvent evt) {
        if (currentTimeCheckBox.isSelected()) {
            String minutes = String.valueOf(new Date().getMinutes());
            if (minutes.length() == 1) {
                minutes = "0" + minutes;
            }
            String time = new Date().getHours() + ":" + minutes;
            inTimeField.setText(time);
            outTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
            return;
        }
        inTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
        outTimeField.setTime(AppContext.getInstance().getSettings().getDefaultTime());
    }

    private void tdsFieldFocusLost(FocusEvent evt) {
        updateTotal();
    }

    private void tcsFieldFocusLost(FocusEvent evt) {
        updateTotal();
    }

    private void serviceChargeFieldFocusLost(FocusEvent evt) {
        updateTotal();
    }

    private void futureBookingCheckBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * Toggling group mode rebuilds the booking from roomsField, which trims extra rooms when
     * grouping is now off.
     */
    private void groupCheckBoxActionPerformed(ActionEvent evt) {
        groupBooking = groupCheckBox.isSelected();
        reloadBooking();
        updateTotal();
    }

    /**
     * Leaving the rooms field with several rooms and no group mode keeps only the first.
     */
    private void roomsFieldFocusLost(FocusEvent evt) {
        checkGroupBooking();
    }

    /**
     * Enter in the rooms field reloads the booking, bill items and floor taxes for the rooms
     * typed.
     */
    private void roomsFieldActionPerformed(ActionEvent evt) {
        reloadBooking();
    }

    /**
     * Only acts when bill items exist. It switches the shared table controller to
     * DAILY_EXPENSES_EDIT and passes the items in a ClinicRequest. Without items, the click does
     * nothing.
     */
    private void submitButtonActionPerformed(ActionEvent evt) {
        if (billItems != null && billItems.size() > 0) {
            HotelBookingTableController editor = HotelBookingTableController.getInstance();
            editor.applyMode("DAILY_EXPENSES_EDIT");
            ClinicRequest message = new ClinicRequest();
            message.setItems(billItems);
            editor.onMessage(message);
        }
    }
}
