/*
 * Shows a single cached popup of actions for one room and turns each button press into a dialog, a
 * window or a server request about that room. A caller gets the dialog through getInstance, which
 * builds and shows it. The caller then calls setRoomName, applyRoomState and setBookings, whose
 * values the button handlers read later. Every handler strips a trailing brace part from the room
 * name before looking up the billing account or room through the shared HotelMessageHandler. Some
 * handlers also read the booking cached for that account in DataCache. Losing focus disposes the
 * dialog and clears the cached instance, so the next getInstance call builds a fresh one.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingLauncher;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.BillingAccount;
import com.as.common.messages.BookingRow;
import com.as.common.messages.ButtonItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.RoomBooking;
import com.as.interfaces.UiFiles.UiImageUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Optional;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

public class HotelRightClickOptionDialog extends JDialog {

    /**
     * Shared handler used for every account, room, border and helper lookup; getInstance supplies
     * HotelMessageHandler.getInstance() when it builds the dialog.
     */
    HotelMessageHandler context;
    /**
     * The one cached dialog; it is null until getInstance first runs, and null again after the
     * dialog loses focus and disposes itself.
     */
    static HotelRightClickOptionDialog instance;
    /**
     * Room name as the caller gave it, possibly with a trailing brace part; every handler passes
     * it through stripBraceSuffix, so it must be set before any button is pressed, or that call
     * throws NullPointerException.
     */
    String roomName;
    /**
     * Occupancy code compared with ButtonItem.OCCUPIED; it decides which buttons applyRoomState
     * shows, and whether transfer and both billing actions go ahead or show a warning.
     */
    int occupancyType;
    /**
     * Sale book id passed unchanged to the room-services window; it stays 0 until applyRoomState
     * sets it.
     */
    long saleBookId = 0L;
    /**
     * Booking rows that only the transfer action searches, to find a group id; set them through
     * setBookings before that button is used, because a null Vector makes the stream call throw.
     */
    Vector<BookingRow> bookings;

    /**
     * Builds, sizes and shows the dialog in one go, so getInstance hands callers a dialog that is
     * already visible.
     */
    private HotelRightClickOptionDialog(HotelMessageHandler context) {
        // The main frame is the owner, so the dialog stays in front of it.
        super(AppContext.getInstance().getMainFrame());
        this.context = context;
        initComponents();
        // The icon is set after initComponents because the button exists only from then on; it is
        // scaled to 23 by 18 pixels to fit the 30-pixel-wide add button.
        btnStatusAdd.setIcon(UiImageUtils.scaleIcon(UiImageUtils.getAddImage(), 23, 18));
        AppContext.getInstance().getProductName();
        setTitle("Select Action: www.vendor.example");
        // Centering uses the size fixed by the pack at the end of initComponents, so it has to
        // come after that call.
        setLocation(DateUtil.centerLocation(this.getSize()));
        this.setResizable(false);
        // A JDialog built with only an owner is modeless, so showing it here does not block, and
        // the focus listener below is still attached.
        this.setVisible(true);
        // Closes the dialog and drops the cached instance once it loses focus
        addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(final WindowEvent e) {
                // Disposing and clearing the static field mean the next getInstance builds a new
                // dialog with every button visible, instead of reusing one whose buttons an
                // earlier applyRoomState hid.
                dispose();
                instance = null;
            }
        });
    }

    /**
     * Returns the cached dialog, and builds and shows a new one through the private constructor
     * when none exists.
     */
    public static HotelRightClickOptionDialog getInstance() {
        if (instance == null) {
            instance = new HotelRightClickOptionDialog(HotelMessageHandler.getInstance());
        }
        return instance;
    }

    // Returns the room name without a trailing "{...}" part
    static String stripBraceSuffix(String raw) {
        // Cuts at the first brace and trims, so "A12 {x}" gives "A12"; a name without a brace
        // comes back untrimmed, and null throws NullPointerException.
        if (raw.contains("{")) {
            return raw.substring(0, raw.indexOf("{")).trim();
        }
        return raw;
    }

    public final void setRoomName(final String roomName) {
        this.roomName = roomName;
        // The handler supplies the border for this room name, replacing the placeholder titled
        // border from initComponents.
        this.panel.setBorder(this.context.getBorder(this.roomName));
    }

    /**
     * Records occupancy and sale book id for the handlers, then hides the buttons that do not
     * apply to that state.
     */
    public final void applyRoomState(final int occupancyType, final long saleBookId) {
        this.occupancyType = occupancyType;
        this.saleBookId = saleBookId;
        if (this.occupancyType == ButtonItem.OCCUPIED) {
            btnCheckIn.setVisible(false);
            // On an occupied room, clear charges shows only when the current user type equals "A";
            // the other buttons keep their current visibility.
            btnClearCharges.setVisible(AppContext.getInstance().getUserType().equals("A"));
        } else {
            // For any other occupancy, the status, status-add, check-in and service-billing
            // buttons are left as they were.
            btnClearCharges.setVisible(false);
            this.btnGenerateBill.setVisible(false);
            this.btnKOT.setVisible(false);
            this.btnKOTReport.setVisible(false);
            this.btnTransferTable.setVisible(false);
            this.btnAddAdvance.setVisible(false);

        }
        // GroupLayout leaves hidden components out of the layout by default, so repacking shrinks
        // the dialog to the buttons still shown.
        this.pack();
    }

    /**
     * Stores the caller's Vector reference; only the transfer action reads it.
     */
    public final void setBookings(final Vector<BookingRow> bookings) {
        this.bookings = bookings;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panel = new JPanel();
        btnKOT = new JButton();
        btnKOTReport = new JButton();
        btnStatus = new JButton();
        btnStatusAdd = new JButton();
        btnTransferTable = new JButton();
        btnGenerateBill = new JButton();
        btnCheckIn = new JButton();
        btnClearCharges = new JButton();
        btnServiceBilling = new JButton();
        btnAddAdvance = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Bold 14-point dark-blue title, read from the bundle key for the panel border.
        panel.setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        // Every button gets the same grey background, bold 11-point Tahoma, and text and tooltip
        // read from bundle keys named after the dialog and the button.
        btnKOT.setBackground(new Color(153, 153, 153));
        btnKOT.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnKOT.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnKOT.text")); // NOI18N
        btnKOT.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnKOT.toolTipText")); // NOI18N
        // Each listener only forwards the event to its handler below; some handlers have names
        // unlike their buttons, for example btnGenerateBill runs viewBookingDetails and btnKOT
        // runs openKotWindow.
        btnKOT.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {openKotWindow(evt);}
        });

        btnKOTReport.setBackground(new Color(153, 153, 153));
        btnKOTReport.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnKOTReport.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnKOTReport.text")); // NOI18N
        btnKOTReport.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnKOTReport.toolTipText")); // NOI18N
        btnKOTReport.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {btnKOTReportActionPerformed(evt);}
        });

        btnStatus.setBackground(new Color(153, 153, 153));
        btnStatus.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnStatus.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnStatus.text")); // NOI18N
        btnStatus.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnStatus.toolTipText")); // NOI18N
        btnStatus.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {btnStatusActionPerformed(evt);}
        });

        btnStatusAdd.setBackground(new Color(153, 153, 153));
        btnStatusAdd.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnStatusAdd.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnStatusAdd.text")); // NOI18N
        btnStatusAdd.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnStatusAdd.toolTipText")); // NOI18N
        btnStatusAdd.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {btnStatusAddActionPerformed(evt);}
        });

        btnTransferTable.setBackground(new Color(153, 153, 153));
        btnTransferTable.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnTransferTable.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnTransferTable.text")); // NOI18N
        btnTransferTable.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnTransferTable.toolTipText")); // NOI18N
        btnTransferTable.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {btnTransferTableActionPerformed(evt);}
        });

        btnGenerateBill.setBackground(new Color(153, 153, 153));
        btnGenerateBill.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnGenerateBill.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnGenerateBill.text")); // NOI18N
        btnGenerateBill.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnGenerateBill.toolTipText")); // NOI18N
        btnGenerateBill.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {viewBookingDetails(evt);}
        });

        btnCheckIn.setBackground(new Color(153, 153, 153));
        btnCheckIn.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCheckIn.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnCheckIn.text")); // NOI18N
        btnCheckIn.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnCheckIn.toolTipText")); // NOI18N
        btnCheckIn.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {btnCheckInActionPerformed(evt);}
        });

        btnClearCharges.setBackground(new Color(153, 153, 153));
        btnClearCharges.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnClearCharges.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnClearCharges.text")); // NOI18N
        btnClearCharges.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnClearCharges.toolTipText")); // NOI18N
        btnClearCharges.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {clearCharges(evt);}
        });

        btnServiceBilling.setBackground(new Color(153, 153, 153));
        btnServiceBilling.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnServiceBilling.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnServiceBilling.text")); // NOI18N
        btnServiceBilling.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnServiceBilling.toolTipText")); // NOI18N
        btnServiceBilling.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {openServiceBillWindow(evt);}
        });
        btnAddAdvance.setBackground(new Color(153, 153, 153));
        btnAddAdvance.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnAddAdvance.setText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnAddAdvance.text")); // NOI18N
        btnAddAdvance.setToolTipText(org.openide.util.NbBundle.getMessage(HotelRightClickOptionDialog.class, "HotelRightClickOptionDialog.btnAddAdvance.toolTipText")); // NOI18N
        btnAddAdvance.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {addAdvance(evt);}
        });

        // Horizontally, the buttons share one column width, except the status row, where a fixed
        // 190-pixel status button and a 30-pixel add button sit apart with a flexible gap between
        // them.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(btnCheckIn, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(btnKOTReport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(btnTransferTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(btnGenerateBill, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(panelLayout.createSequentialGroup()
                                                        .addComponent(btnStatus, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(btnStatusAdd, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                                                .addComponent(btnKOT, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        	.addComponent(btnAddAdvance, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addComponent(btnClearCharges, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnServiceBilling, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        // Vertical order is KOT, KOT report, the status row, transfer, generate bill, add advance,
        // an 18-pixel gap, service billing, clear charges and check-in; all are 40 pixels high
        // except clear charges at 36, and the leading container gap absorbs any extra height.
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnKOT, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnKOTReport, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(btnStatus, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                                .addComponent(btnStatusAdd, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnTransferTable, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnGenerateBill, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnAddAdvance, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnServiceBilling, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnClearCharges, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnCheckIn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)));

        // The content pane holds only the panel, with container gaps at the sides and no gap below
        // it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)));

        pack(); // GEN-END:initComponents
    }

    /**
     * Opens the advance dialog in HOTEL_ADVANCE mode for the booking cached under this room's
     * billing account; nothing happens when no booking is cached for that account.
     */
    private void addAdvance(final ActionEvent evt) {//GEN-FIRST:event_btnAddAdvanceActionPerformed
        BillingAccount account = this.context.findBillingAccount(stripBraceSuffix(this.roomName));
        if (DataCache.getInstance().getBookingsByAccount().get(account.getId()) != null) {
            // The cached value is cast to RoomBooking, which throws ClassCastException if the
            // entry has another type.
            RoomBooking booking = (RoomBooking) DataCache.getInstance().getBookingsByAccount().get(account.getId());
            AdvanceDialog advancePanel = this.context.getHelper().createAdvanceDialog(true);
            // The dialog takes a Vector, so the single booking is wrapped in a one-element Vector.
            advancePanel.setMode("HOTEL_ADVANCE", Stream.of(booking).collect(Collectors.toCollection(Vector::new)));
            advancePanel.setVisible(true);
        }
    }//GEN-LAST:event_btnAddAdvanceActionPerformed

    /**
     * For a room with a billing account, opens the room-services window only if it is not already
     * open, passes the sale book id and the stripped room name, then makes it active; without an
     * account the press does nothing.
     */
    private void openKotWindow(final ActionEvent evt) {//GEN-FIRST:event_btnKOTActionPerformed
        if (this.context.findBillingAccount(stripBraceSuffix(this.roomName)) != null) {
            Room_Services_TopComponent component = Room_Services_TopComponent.findInstance();
            if (!component.isOpened()) {
                component.open();
            }
            component.setSaleBook(this.saleBookId);
            component.setRoom(stripBraceSuffix(this.roomName));
            component.requestActive();
        }
    }//GEN-LAST:event_btnKOTActionPerformed

    /**
     * Asks for the room's service data using the account id, reference id 0, printable false,
     * module HOTEL and action HOTEL_SERVICE_DATA; with no account, no request is sent and no
     * message appears.
     */
    private void btnKOTReportActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnKOTReportActionPerformed
        if (this.context.findBillingAccount(stripBraceSuffix(this.roomName)) != null) {
            ClinicRequest request = new ClinicRequest();
            request.setAccountId(this.context.findBillingAccount(stripBraceSuffix(this.roomName)).getId());
            request.setReferenceId(0L);
            request.setPrintable(false);
            request.setModuleName("HOTEL");
            request.setAction("HOTEL_SERVICE_DATA");
            AppContext.getInstance().send(request);
        }
    }//GEN-LAST:event_btnKOTReportActionPerformed

    /**
     * Resets the status form and preloads it with the stripped room name, whether or not the room
     * has a billing account.
     */
    private void btnStatusAddActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnStatusAddActionPerformed
        StatusDialogManager statusDialog = StatusDialogManager.getInstance();
        statusDialog.resetForm();
        statusDialog.addItemId(stripBraceSuffix(this.roomName));
    }//GEN-LAST:event_btnStatusAddActionPerformed

    /**
     * Does the same as the add button, but only for rooms with a billing account; otherwise the
     * press is ignored without a message.
     */
    private void btnStatusActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnStatusActionPerformed
        if (this.context.findBillingAccount(stripBraceSuffix(this.roomName)) != null) {
            StatusDialogManager statusDialog = StatusDialogManager.getInstance();
            statusDialog.resetForm();
            statusDialog.addItemId(stripBraceSuffix(this.roomName));
        }
    }//GEN-LAST:event_btnStatusActionPerformed

    /**
     * Builds a ROOM_TRANSFER request for an occupied room with a billing account and hands it to
     * the room action dialog; every other case falls through to the warning.
     */
    private void btnTransferTableActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnTransferTableActionPerformed
        if (this.occupancyType == ButtonItem.OCCUPIED && this.context.findBillingAccount(stripBraceSuffix(this.roomName)) != null) {
            final ReportRequest request = new ReportRequest();
            request.setAccountId(this.context.findBillingAccount(stripBraceSuffix(this.roomName)).getId());
            request.setRoomId(this.context.getRoomByCode(stripBraceSuffix(this.roomName)).getId());
            request.setModuleName("HOTEL");
            request.setAction("ROOM_TRANSFER");
            // The group id comes from the first booking row with the same account id; when no row
            // matches, setGroupId is not called.
            Optional<BookingRow> booking = this.bookings.stream()
                    .filter(row -> row.getAccountId() == request.getAccountId())
                    .findFirst();
            if (booking.isPresent()) {
                request.setGroupId(booking.get().getGroupId());
            }
            RoomActionDialog transferDialog = RoomActionDialog.getInstance();
            transferDialog.setAction("Transfer Room");
            transferDialog.setRequest(request);
            // Returning here skips the warning, which is reached only when the occupancy or
            // account check fails.
            return;
        }
        MessageDialogs.warn(AppContext.getInstance().getMainFrame(), "Please select Occupied " + Localizer.getInstance().getLabel("Room"));
    }//GEN-LAST:event_btnTransferTableActionPerformed

    /**
     * For an occupied room with a billing account, starts billing through BillingLauncher, as a
     * group bill when the cached booking carries a group id and the user confirms.
     */
    private void viewBookingDetails(final ActionEvent evt) {//GEN-FIRST:event_btnGenerateBillActionPerformed
        if (this.occupancyType == ButtonItem.OCCUPIED && this.context.findBillingAccount(stripBraceSuffix(this.roomName)) != null) {
            BillingAccount account = this.context.findBillingAccount(stripBraceSuffix(this.roomName));
            long groupId = 0L;
            if (account == null) {
                MessageDialogs.warn(null, "Billing Account Not Valid.");
                return;
            }
            // Without a cached booking, groupId stays 0 and the group question is never asked.
            if (DataCache.getInstance().getBookingsByAccount().get(account.getId()) != null) {
                RoomBooking booking = (RoomBooking) DataCache.getInstance().getBookingsByAccount().get(account.getId());
                groupId = booking.getGroupId();
            }
            // groupId stays positive only when the cached booking has one and the answer is Yes
            // (0); any other answer bills the room alone.
            if (groupId > 0L && MessageDialogs.confirm(null,
                    "This is might be a Group Booking. Would you like to proceed with Group Billing ?",
                    "Group_Billing") != 0) {
                groupId = 0L;
            }
            // Passes the account id, the current time and the chosen group id; for a cached group
            // id of 12, that is 12 after Yes and 0 after No.
            BillingLauncher.getInstance().launch(account.getId(), new Date(), false, 0L, groupId);
        } else {
            MessageDialogs.warn(AppContext.getInstance().getMainFrame(), "Please select Occupied " + Localizer.getInstance().getLabel("Room"));
        }
    }//GEN-LAST:event_btnGenerateBillActionPerformed

    /**
     * For an occupied room's billing account, sends a checkout request with the group id chosen as
     * in viewBookingDetails; a room that is not occupied or has no account gets the warning
     * instead.
     */
    private void openServiceBillWindow(final ActionEvent evt) {//GEN-FIRST:event_btnServiceBillingActionPerformed
        BillingAccount account = this.context.findBillingAccount(stripBraceSuffix(this.roomName));
        long groupId = 0L;
        if (this.occupancyType == ButtonItem.OCCUPIED && account != null) {
            if (DataCache.getInstance().getBookingsByAccount().get(account.getId()) != null) {
                RoomBooking booking = (RoomBooking) DataCache.getInstance().getBookingsByAccount().get(account.getId());
                groupId = booking.getGroupId();
            }
            // Same rule as in viewBookingDetails: only Yes (0) keeps the group billing.
            if (groupId > 0L && MessageDialogs.confirm(null,
                    "This is might be a Group Booking. Would you like to proceed with Group Billing ?",
                    "Group_Billing") != 0) {
                groupId = 0L;
            }
            // The checkout goes out with action DISC_TABLE_CHECK_OUT, module REST and checkOut
            // set, carrying the account id and the group id, which is 0 when the room is billed
            // alone.
            ActionMessage request = new ActionMessage();
            request.setBillingAccountId(account.getId());
            request.setGroupId(groupId);
            request.setCheckOut(true);
            request.setAction("DISC_TABLE_CHECK_OUT");
            request.setModuleName("REST");
            AppContext.getInstance().send(request);
            return;
        }
        MessageDialogs.warn(AppContext.getInstance().getMainFrame(), "Please select Occupied " + Localizer.getInstance().getLabel("Room"));
    }//GEN-LAST:event_btnServiceBillingActionPerformed

    /**
     * Sends a clear-charges request of the room, stamped with today's date. The button is reachable
     * only on occupied rooms, and only for user type "A".
     */
    private void clearCharges(final ActionEvent evt) {//GEN-FIRST:event_btnClearChargesActionPerformed
        ReportRequest request = new ReportRequest();
        // Names the room both by billing account id and by the room id looked up from its code;
        // the kind of request goes in the request-type field, not in the action field the transfer
        // request uses.
        request.setAccountId(this.context.findBillingAccount(stripBraceSuffix(this.roomName)).getId());
        request.setRoomId(this.context.getRoomByCode(stripBraceSuffix(this.roomName)).getId());
        request.setDate(new Date());
        request.setRequestType("HOTEL_CLEAR_CHARGES");
        request.setModuleName("HOTEL");
        AppContext.getInstance().send(request);
    }//GEN-LAST:event_btnClearChargesActionPerformed

    /**
     * Opens the room allocation dialog in CHECK_IN mode, preloaded with the stripped room name,
     * and centers it from its current size just before showing it.
     */
    private void btnCheckInActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnCheckInActionPerformed
        RoomAllocationDialog checkInDialog = this.context.getHelper().getRoomAllocationDialog(true);
        checkInDialog.loadBookingCode(stripBraceSuffix(this.roomName));
        checkInDialog.setBookingType("CHECK_IN");
        checkInDialog.setLocation(DateUtil.centerLocation(checkInDialog.getSize()));
        checkInDialog.setVisible(true);
    }//GEN-LAST:event_btnCheckInActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAddAdvance;
    private JButton btnCheckIn;
    private JButton btnClearCharges;
    private JButton btnGenerateBill;
    private JButton btnKOT;
    private JButton btnKOTReport;
    private JButton btnServiceBilling;
    private JButton btnStatus;
    private JButton btnStatusAdd;
    private JButton btnTransferTable;
    /**
     * Panel holding every button; its border is the one setRoomName installs.
     */
    private JPanel panel;
    // End of variables declaration//GEN-END:variables
}
