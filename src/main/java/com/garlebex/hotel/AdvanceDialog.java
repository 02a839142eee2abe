/*
 * Takes an advance amount, a receiving cash account and remarks, and acts by mode when Save is
 * pressed. Callers configure it before showing it: init or setMode sets the title, setItems serves
 * the cash path, and setRoomStatus serves Receive_Advance. Save checks the amount and then picks
 * one of three paths in order. Receive_Advance sends one ReportRequest for the room; any other
 * mode with targets sends one RoomRequest per target; otherwise a BillItem is appended to the
 * items and handed back to the opener.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.FilterUtils;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.Message;
import com.as.common.messages.BillItem;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * An advance: "Cash As Advance" adds it to the items of the dialog that opened it (the advance
 * booking dialog when named "AB", else the room allocation dialog); "Receive_Advance" sends
 * RECEIVE_ADVANCE for the room of a status; "HOTEL_ADVANCE" sends ADD_ADVANCE and "MODIFY_TARIFF"
 * a new tariff for each booking given.
 */
public class AdvanceDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the border, the room lookup by code, and the helper that reaches the opener
     * dialogs.
     */
    private final HotelMessageHandler context;
    private final JLabel accountLabel = new JLabel();
    private final ComboSelector cashAccount = new ComboSelector();
    private final JTextField amountField = new JTextField(10);
    private final JTextField remarksField = new JTextField(16);
    /**
     * The default mode leads to the cash path as long as setMode has not supplied targets.
     */
    private String mode = "Cash As Advance";
    private Vector items;
    private Vector targets;
    private RoomStatusMessage roomStatus;

    public AdvanceDialog(HotelMessageHandler context, boolean modal) {
        super(AppContext.getInstance().getMainFrame(), modal);
        this.context = context;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.setBorder(context.getBorder("Advance"));
        form.add(new JLabel("Account"));
        form.add(accountLabel);
        form.add(new JLabel("Received In"));
        form.add(cashAccount);
        form.add(new JLabel("Amount"));
        form.add(amountField);
        form.add(new JLabel("Remarks"));
        form.add(remarksField);
        // The cash account list is read once, when the dialog is built.
        cashAccount.setItems(FilterUtils.getInstance().getCashAccounts());
        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(close);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** An advance taken in cash for the account, added to the items given. */
    public final void init(String title, String account) {
        setTitle(title);
        accountLabel.setText(account);
    }

    public final void setItems(Vector items) {
        this.items = items;
    }

    /** Receive_Advance (then setRoomStatus), or HOTEL_ADVANCE or MODIFY_TARIFF for the bookings or records given. */
    public final void setMode(String mode, Vector targets) {
        this.mode = mode;
        this.targets = targets;
        setTitle(mode);
    }

    public final void setRoomStatus(RoomStatusMessage roomStatus) {
        this.roomStatus = roomStatus;
        accountLabel.setText(roomStatus.getRoomName());
    }

    private void save() {
        BigDecimal amount = AmountUtils.toDecimal(amountField.getText());
        // Zero and negative amounts are refused, and the dialog stays open.
        if (amount.signum() <= 0) {
            MessageDialogs.showWarning(this, "Please enter the advance amount.");
            return;
        }
        // Receive_Advance is tested first, so it ignores any targets.
        if ("Receive_Advance".equals(mode)) {
            ReportRequest request = new ReportRequest();
            request.setRequestType("RECEIVE_ADVANCE");
            request.setRoomId(roomStatus.getRoomId());
            request.setAmount(amount);
            request.setModuleName("HOTEL");
            AppContext.getInstance().send(request);
        } else if (targets != null) {
            for (Object target : targets) {
                RoomRequest request = new RoomRequest();
                // HOTEL_ADVANCE becomes ADD_ADVANCE; any other mode, such as MODIFY_TARIFF, is
                // sent under its own name.
                request.setAction("HOTEL_ADVANCE".equals(mode) ? "ADD_ADVANCE" : mode);
                // The value from ServiceLocator.call must be a Number or the cast fails. Each
                // target gets the full amount, so two bookings with 500 give two requests of 500
                // each.
                request.setBookingId(((Number) com.as.client.asui.common.ServiceLocator.call(target, "getBookingId")).longValue());
                request.setAmount(amount);
                request.setRemarks(remarksField.getText());
                request.setModuleName("HOTEL");
                AppContext.getInstance().send((Message) request);
            }
        } else {
            // The selected text is looked up as a room code through the handler; an unknown code
            // stops the save with a warning.
            RoomInfo cash = context.getRoomByCode(cashAccount.getSelectedText());
            if (cash == null) {
                MessageDialogs.showWarning(this, "Please select the account the advance is received in.");
                return;
            }
            BillItem line = new BillItem();
            line.setAmount(amount);
            line.setAccount(cash.getId());
            line.setGroupInfo(remarksField.getText());
            // The line is appended to the Vector given to setItems, which must not be null here,
            // and the whole Vector goes back to the opener.
            items.add(line);
            // getName returns the component name the caller set; only "AB" picks the advance
            // booking dialog.
            if ("AB".equals(getName())) {
                context.getHelper().getAdvanceBookingDialog(true).setSelectedItems(items);
            } else {
                context.getHelper().getRoomAllocationDialog(true).setRoomItems(items);
            }
        }
        // Reached only after a path completes; every warning returns earlier and leaves the dialog
        // open.
        dispose();
    }
}
