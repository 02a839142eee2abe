package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.SessionData;
import com.as.client.asui.common.Validator;
import com.as.common.messages.FlagSetting;
import com.as.common.messages.RoomRequest;
import com.as.services.DataService;

import java.util.Vector;

/**
 * Class provides the UI for cancelling advance bookings.
 * Class implements the CancelViewListener interface to receive the button click messages from the view
 * The class takes input from the user and convert them into a RoomRequest message and send this message
 * to the server.
 */

public final class CancelBookingDialog implements com.as.interfaces.CancelViewListener {

    private static CancelBookingDialog instance = null;
    private HotelMessageHandler controller;
    private com.as.client.asui.commonUI.CancelView view;
    private String actionType;
    private Validator validator = new Validator();
    private Vector selection;

    /**
     * This builds the dialog on the first call. Later calls return the same one until
     * clearInstance or a sent cancel submit drops it.
     */
    public static CancelBookingDialog getInstance() {
        if ( instance == null )
            instance = new CancelBookingDialog( HotelMessageHandler.getInstance() );
        return instance;
    }

    /**
     * Constructor.
     *
     * @param controller reference of the MessageHandler class
     */
    private CancelBookingDialog(final HotelMessageHandler controller) {
        this.controller = controller;
        // create an instance of the view from the view builder
        this.view = this.controller.getHelper().createView( this );

        this.view.setLocation(DateUtil.getCenteredLocation(view.getSize()));
        this.view.setVisible(true);
    }

    /**
     * Loads the data and populates the form fields and displays the cancel dialog box.
     *
     */
    public final void show(final String actionType) {
        this.actionType = actionType;

        this.view.requestFocus();

        this.view.getCombo().setVisible(true);
        this.view.getRemarksPanel().setVisible(true);
        this.view.getRemarksPanel().setVisible(true);
        this.view.getHeadingLabel().setVisible(true);
        this.view.getInfoLabel().setVisible(true);
        this.view.getActionPanel().setVisible(true);
        // Focus goes to the remarks input before the branch below may hide the remarks panel.
        this.view.getRemarksPanel().inputField.requestFocus();

        // Both cancel types share this setup. Any other type leaves every part visible, with the
        // text from the last show.
        if(actionType.trim().equals("CANCEL_ADV_BOOK") || actionType.trim().equals("CANCEL_ADV_ROOM")) {
            this.view.setTitle("Cancel Advance Booking: www.vendor.example");
            this.view.getHeadingLabel().setText("Cancel Advance Booking");
            this.view.getInfoLabel().setVisible(false);
            this.view.getRemarksPanel().setVisible(false);
            this.view.getActionPanel().setVisible(true);
            this.view.getCombo().setItems(SessionData.getInstance().getRoomNames(false));
            final FlagSetting flagFlagRoomSelection = (FlagSetting)AppContext.getInstance().getFlags().get(337);
            // The combo shows 17 rows when the user type is "A", or when flag 337 is present and
            // enabled.
            if(AppContext.getInstance().getUserType().equals("A") || (flagFlagRoomSelection!=null && flagFlagRoomSelection.isEnabled()))
                this.view.getCombo().setVisibleRows(17);
            this.view.setSize(this.view.getMainPanel().getSize());
            this.view.pack();
        }
    }

    public final void setSelection(Vector selection) {
        this.selection = selection;
    }

    /**
     * process the information entered in the form fields, validates the form and if the data is valid
     * then sends a RoomRequest after formatting the request
     *
     */
    public final void submit() {
        RoomRequest message;
        // If validation fails, submit returns with the view still open. The stored selection
        // vector is sent with the room id of the chosen name.
        if(actionType != null && actionType.trim().equals("CANCEL_ADV_BOOK")) {
            if(!Validator.validateSelection(view.getCombo(), "Selection"))
                return;
            message = new RoomRequest();
            message.setSelection(selection);
            message.setRoomId(SessionData.getInstance().getRoomId(this.view.getCombo().getSelectedText()));
            message.setRequestType(actionType);
            message.setModuleName("HOTEL");
            AppContext.getInstance().sendMessage(message);
            instance = null;
            view.closeView();
        }
        else if(actionType != null && actionType.trim().equals("CANCEL_ADV_ROOM")) {
            if(!Validator.validateSelection(this.view.getCombo(), "Selection"))
                return;
            // CANCEL_ADV_ROOM needs setSelection to have stored a vector with a Long booking id at
            // index 0. With a null or empty selection this throws before anything is sent, and the
            // dialog stays open.
            final long bookingId = (Long) selection.get(0);
            final long roomId = SessionData.getInstance().getRoomId(this.view.getCombo().getSelectedText());
            // This local shadows the selection field. It holds the details text
            // "bookingId:roomId;", so booking 42 in room 7 gives "42:7;".
            String selection = bookingId + ":" + roomId + ";";
            // This needs DataService to hold at least one DataMessage whose data has at least one
            // table. The reference id sent below is that table's id.
            final com.as.common.messages.DataMessage dataInMessage = (com.as.common.messages.DataMessage)DataService.getInstance("").getMessages().get(0);
            final com.as.common.messages.DataTable table = (com.as.common.messages.DataTable)dataInMessage.getTables().get(0);
            // A non-empty flag message from the first table is put in front of this entry, so a
            // flag message "A;" gives "A;42:7;".
            if(table.getFlagMessage() != null && !table.getFlagMessage().isEmpty())
                selection = new StringBuilder(table.getFlagMessage()).append(selection).toString();
            message = new RoomRequest();
            message.setDetails(selection);
            message.setReferenceId(table.getId());
            message.setBookingId(bookingId);
            message.setRequestType("CANCEL_ROOM_REMARKS");
            message.setModuleName("HOTEL");
            AppContext.getInstance().sendMessage(message);
            // Like the CANCEL_ADV_BOOK path, this drops the shared instance before closing, so the
            // next getInstance builds a new dialog.
            instance = null;
            view.closeView();
        }
    }

    public final void clearInstance() {
        instance = null;
    }
}
