/*
 * Drives a single shared report dialog. show configures one view for a given report-type string by
 * hiding the controls that type does not use, relabelling the rest and filling its combo boxes.
 * submit then reads the same view and builds a request message matching that type: a
 * ReportRequest, RoomRequest or ClinicRequest. It sends the message through AppContext and closes
 * the view. show must run before submit, because submit branches on the stored report type, and
 * the SET_QUALIFICATION path also needs setSelection to have been called first.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.SessionData;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.Qualification;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.FacilityItem;
import com.as.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Class provides the UI for taking report definition from the user.
 * Class implements the ReportViewListener interface to receive the button click messages from the view.
 * The class takes input from the user and convert them into a request message and send this message
 * to the server.
 */

public final class HotelReportDialog implements com.as.interfaces.ReportViewListener {

    /**
     * Used to build the view, to get the border for the main panel and to look up a room by its
     * code in submit.
     */
    private HotelMessageHandler controller;
    /**
     * Created once in the constructor and reused; each call to show reconfigures this same view.
     */
    private com.as.client.asui.commonUI.ReportView view;
    /**
     * Stored by show and read by submit; both compare it after trim(), so " SAR " selects the same
     * branch as "SAR". A type that matches no branch leaves every control visible in show and
     * makes submit send nothing.
     */
    private String reportType;
    private static HotelReportDialog instance = null;
    /**
     * Passed unchanged into the SET_QUALIFICATION request; no other branch uses it.
     */
    private Vector selection;

    /**
     * Creates the dialog lazily. submit does not reset this field, so the same object is returned
     * until clearInstance is called.
     */
    public static HotelReportDialog getInstance() {
        if ( instance == null )
            instance = new HotelReportDialog( HotelMessageHandler.getInstance() );
        return instance;
    }

    /**
     * Passes this dialog as the listener when the helper builds the view, then centres and shows
     * the view before any show call configures it.
     */
    private HotelReportDialog(final HotelMessageHandler controller) {
        this.controller = controller;
        AppContext.getInstance().getProductName();

        // create an instance of the view from the view builder
        this.view = this.controller.getHelper().createView( this );

        this.view.setLocation(DateUtil.getCenteredLocation(view.getSize()));
        this.view.setVisible(true);
    }

    /**
     * Loads the data and populates the form fields and displays the messages dialog box.
     *
     */
    public final void show(final String reportType) {
        this.reportType = reportType;
        this.view.requestFocus();

        // Clears both combos so items from an earlier report type do not carry over when the view
        // is reused.
        this.view.getPrimaryCombo().setItems((ArrayList) null);
        this.view.getSecondaryCombo().setItems((ArrayList) null);
        // Makes every control visible first, so each branch below only needs to hide what it does
        // not use; a control hidden by an earlier call would otherwise stay hidden.
        this.view.getCheckBox().setVisible(true);
        this.view.getPrimaryCombo().setVisible(true);
        this.view.getSecondaryCombo().setVisible(true);
        this.view.getFromDateField().setVisible(true);
        this.view.getToDateField().setVisible(true);
        this.view.getPrimaryLabel().setVisible(true);
        this.view.getSecondaryLabel().setVisible(true);
        this.view.getFromDateLabel().setVisible(true);
        this.view.getToDateLabel().setVisible(true);
        this.view.getHeadingLabel().setVisible(true);

        this.view.getFromDateField().setDateEditable(true);
        this.view.getToDateField().setDateEditable(true);

        // Resets the base heading on every call; the branches append their title to it, so "IPD
        // List" gives "Select Period for <IPD List" and text does not pile up across calls.
        this.view.getHeadingLabel().setText("Select Period for <");

        // The default start date is the start of the current period; GET_ADVANCE_BOOK_DATA
        // replaces it with today.
        this.view.getFromDateField().setDate(DateUtils.getInstance().getPeriodStart(new Date()));

        if(reportType.trim().equals("SAR") || reportType.trim().equals("BATCH_SAR")) {
            this.view.getHeadingLabel().setVisible(false);

            // Only an exact trimmed "SAR" gets the service title; "BATCH_SAR" gets the batch
            // title.
            this.view.getMainPanel().setBorder(controller.getBorder("SAR".equals(reportType.trim())?"Service Allocation Report":"Batch Allocation Report"));

            this.view.getCheckBox().setVisible(true);
            this.view.getCheckBox().setText("Check Service Date");
            this.view.getPrimaryLabel().setText("Room");
            this.view.getSecondaryLabel().setText("Service");

            // The primary combo gets the names from getServiceList even though its label reads
            // "Room". submit passes its selected text to getRoomByCode, so these names must be
            // what that lookup expects.
            this.view.getPrimaryCombo().setItems(this.getServiceList(true));
            // "All" is only in the list when services are loaded; see getServiceList.
            this.view.getPrimaryCombo().selectItem("All");

            this.view.getSecondaryCombo().setItems(this.getRoomList(true));
            this.view.getSecondaryCombo().selectItem("All");

            // Sizes the view to its main panel, then packs it so the hidden controls take no
            // space.
            view.setSize(view.getMainPanel().getSize());
            this.view.pack();
        }
        else if(reportType.trim().equals("SET_QUALIFICATION")) {
            this.view.getCheckBox().setVisible(false);
            this.view.getFromDateField().setVisible(false);
            this.view.getToDateField().setVisible(false);
            this.view.getFromDateLabel().setVisible(false);
            this.view.getToDateLabel().setVisible(false);
            this.view.getPrimaryLabel().setText("Enter Qualification www.vendor.example");
            this.view.getSecondaryLabel().setVisible(false);
            // submit looks the chosen name up in DataCache, so these names act as keys into that
            // cache.
            this.view.getPrimaryCombo().setItems(SessionData.getInstance().getQualificationNames());
            this.view.getSecondaryCombo().setVisible(false);
            this.view.setTitle("Enter Qualification");
            this.view.getHeadingLabel().setText(this.view.getHeadingLabel().getText().concat("Enter Qualification"));

            view.setSize(view.getMainPanel().getSize());
            this.view.pack();
        }
        else if(reportType.trim().equals("IPD_LIST")) {
            this.view.getCheckBox().setVisible(false);
            this.view.getFromDateField().setVisible(true);
            this.view.getToDateField().setVisible(true);
            this.view.getFromDateLabel().setVisible(true);
            this.view.getToDateLabel().setVisible(true);
            this.view.getPrimaryLabel().setVisible(false);
            this.view.getSecondaryLabel().setVisible(false);
            this.view.getPrimaryCombo().setVisible(false);
            this.view.getSecondaryCombo().setVisible(false);
            this.view.setTitle("IPD List");
            this.view.getHeadingLabel().setText(this.view.getHeadingLabel().getText().concat("IPD List"));

            view.setSize(view.getMainPanel().getSize());
            this.view.pack();
        }
        else if(reportType.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            this.view.getCheckBox().setVisible(false);
            this.view.getFromDateField().setVisible(true);
            this.view.getToDateField().setVisible(false);
            this.view.getFromDateLabel().setVisible(true);
            this.view.getToDateLabel().setVisible(false);
            this.view.getPrimaryLabel().setVisible(false);
            this.view.getSecondaryLabel().setVisible(false);
            this.view.getFromDateField().setDate(new Date());
            this.view.getPrimaryCombo().setVisible(false);
            this.view.getSecondaryCombo().setVisible(false);
            this.view.setTitle("Advance Booking");
            this.view.getHeadingLabel().setVisible(false);
            this.view.setHeading("Advance Booking");

            view.setSize(view.getMainPanel().getSize());
            this.view.pack();
        }
    }

    /**
     * process the information entered in the form fields, builds the request message matching
     * the report type, sends it to the server and closes the view
     *
     */
    public final void submit() {
        ReportRequest request;
        RoomRequest roomRequest;
        ClinicRequest clinicRequest;
        // Covers both the SAR and BATCH_SAR types; the from and to dates are converted the same
        // way in both.
        if( (reportType!=null && reportType.trim().equals("SAR")) || reportType.trim().equals("BATCH_SAR")) {
            request = new ReportRequest();
            request.setFromDate(DateUtil.convertDate(view.getFromDateField().getDate()));
            request.setToDate(DateUtil.convertDate(view.getToDateField().getDate()));

            // A selected "All" means no room filter and is sent as room id 0; any other choice is
            // resolved to that room's id.
            if (!view.getPrimaryCombo().getSelectedText().trim().equals("All")) {
                request.setRoomId(this.controller.getRoomByCode(view.getPrimaryCombo().getSelectedText()).getId());
            }
            else {
                request.setRoomId(0L);
            }
            if (view.getSecondaryCombo().getSelectedText().trim().equals("All")) {
                //do nothing
            }
            request.setResponse_id(0);
            request.setCheckServiceDate(view.getCheckBox().isSelected());
            request.setModuleName("HOTEL");
            // With IPD enabled, SAR maps to SERVICE_DATA_IPD and BATCH_SAR to
            // BATCH_SERVICE_DATA_IPD; without it, both map to SERVICE_DATA.
            if(AppContext.getInstance().getSettings().isIpdEnabled())
                request.setRequestType("SAR".equals(reportType.trim())?"SERVICE_DATA_IPD":"BATCH_SERVICE_DATA_IPD");
            else
                request.setRequestType("SERVICE_DATA");
            AppContext.getInstance().sendMessage(request);
            view.closeView();
        }
        else if(reportType!=null  && reportType.trim().equals("SET_QUALIFICATION")) {
            roomRequest = new RoomRequest();
            // Looks the qualification up by the text shown in the combo and sends its id as the
            // reference id.
            roomRequest.setReferenceId(((Qualification) DataCache.getInstance().getQualifications().get((Object) view.getPrimaryCombo().getSelectedText())).getId());
            roomRequest.setSelection(selection);
            roomRequest.setRequestType("SET_QUALIFICATION_LEDGER");
            roomRequest.setMsg_key("SET_QUALIFICATION");
            // This request goes to the FIN module; the other branches target HOTEL or CLINIC.
            roomRequest.setModuleName("FIN");
            AppContext.getInstance().sendMessage(roomRequest);
            view.closeView();
        }
        else if(reportType!=null && reportType.trim().equals("IPD_LIST")) {
            // Sends both dates from the view together with a fixed filter type.
            clinicRequest = new ClinicRequest();
            clinicRequest.setRequestType("APPOINTMENT_IPD");
            clinicRequest.setModuleName("CLINIC");
            clinicRequest.setToDate(DateUtil.convertDate(view.getToDateField().getDate()));
            clinicRequest.setFromDate(DateUtil.convertDate(view.getFromDateField().getDate()));

            clinicRequest.setFilterType(3L);

            AppContext.getInstance().sendMessage(clinicRequest);
            view.closeView();
        }
        else if(reportType!=null && reportType.trim().equals("GET_ADVANCE_BOOK_DATA")) {
            // Only the from date is sent; the to field is hidden for this type in show.
            request = new ReportRequest();
            request.setFromDate(DateUtil.convertDate(view.getFromDateField().getDate()));
            request.setRequestType("GET_ADVANCE_BOOK_DATA");
            request.setModuleName("HOTEL");
            AppContext.getInstance().sendMessage(request);
            view.closeView();
        }
    }

    /**
     * Clears the value of the instance field.
     *
     */
    public final void clearInstance() {
        // Once this is cleared, the next getInstance builds a new dialog and a new view.
        instance = null;
    }

    /**
     * Do nothing
     *
     */
    public final void onClose() {
    }

    public final void onOpen() {
        //do nothing
    }

    /**
     * Builds the list of names of the loaded entries of type "R" followed by "All";
     * the list stays empty when no entries are loaded.
     *
     * @param add not used
     * @return list of names for the combo box
     */
    private ArrayList getServiceList(final boolean add) {
    	// "All" is appended only when the service list exists, so a null list yields an empty
    	// combo with no "All" entry.
    	final ArrayList list=new ArrayList();
        if (AppContext.getInstance().getAllServices() != null) {
            for (int i = 0; i < AppContext.getInstance().getAllServices().size(); i++) {
                final RoomInfo service = (RoomInfo) AppContext.getInstance().getAllServices().elementAt(i);
                // Entries with a null type are skipped; a type is compared after trimming, so " R"
                // also counts.
                if (service.getType() != null && service.getType().trim().equals("R"))
                    list.add(service.getName());
            }
            list.add("All");
        }
        return list;
    }

    /**
     * Builds the list of names of the loaded entries of category 21 followed by "All".
     *
     * @param add not used
     * @return list of names for the combo box
     */
    private ArrayList getRoomList(final boolean add) {
    	// Unlike getServiceList, there is no null check here and "All" is always appended, even
    	// when no rooms match.
    	final ArrayList list=new ArrayList();
        for (int i = 0; i < AppContext.getInstance().getAllRooms().size(); i++) {
        	final FacilityItem room=(FacilityItem) AppContext.getInstance().getAllRooms().elementAt(i);
            // The category is compared as a long, so only entries whose category is exactly 21 are
            // listed.
            if (room.getCategory()==21L)
            	list.add(room.getName());
        }
        list.add("All");
        return list;
    }
    
    /**
     * Stores the given vector as it is; submit uses it only for SET_QUALIFICATION, so it should be
     * set before that submit.
     */
    public final void setSelection(Vector selection) {
        this.selection = selection;
    }
}
