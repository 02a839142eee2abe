/*
 * Opens one shared report dialog and turns its fields into a request for the hotel module. open
 * records the type and sets which date fields and check box show; submit reads that type, the two
 * dates and any rows given to setSelectedRows. It builds a ClinicRequest for advance received, or
 * otherwise a ReportRequest with a request type mapped from the type, then sends it and closes the
 * view. open must run before submit, since type starts null.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.commonUI.ReportView;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.ReportViewListener;

import java.util.Vector;

/**
 * The period of a hotel report (room allocation, advance received, daily register or summary),
 * or the new date of an increase of stay or a check-in time change for the selected rows;
 * Submit sends the request its reply shows.
 */
public final class ReportLauncher implements ReportViewListener {

    /**
     * Built lazily by getInstance; clearInstance drops it so the next call builds a new launcher
     * and view.
     */
    private static ReportLauncher instance;

    private final ReportView view;
    private String type;
    private Vector selectedRows;

    private ReportLauncher() {
        // The view is created with this launcher as its listener.
        view = HotelMessageHandler.getInstance().getHelper().createView(this);
        view.setLocation(DateUtil.getCenteredLocation(view.getSize()));
    }

    public static ReportLauncher getInstance() {
        if (instance == null) {
            instance = new ReportLauncher();
        }
        return instance;
    }

    /** Shows the dialog for the report type. */
    public void open(String type) {
        this.type = type;
        // Only the two edit types work on one date; all other types are periods with From and To.
        boolean period = !type.equals("Increase Stay") && !type.equals("Modify Check In Time");
        view.setTitle(type);
        view.setHeading(type);
        view.getPrimaryLabel().setVisible(false);
        view.getPrimaryCombo().setVisible(false);
        view.getSecondaryLabel().setVisible(false);
        view.getSecondaryCombo().setVisible(false);
        view.getFromDateLabel().setText(period ? "From" : "New Date");
        view.getToDateLabel().setVisible(period);
        view.getToDateField().setVisible(period);
        // When ticked, the check box switches Modify Check In Time to the check-out time.
        view.getCheckBox().setVisible(type.equals("Modify Check In Time"));
        view.getCheckBox().setText("Check-out time");
        view.pack();
        view.setVisible(true);
    }

    public void setSelectedRows(Vector rows) {
        this.selectedRows = rows;
    }

    public void submit() {
        Message request;
        // Both dates are read even when the To field is hidden.
        java.sql.Date from = DateUtil.toSqlDate(view.getFromDateField().getDate());
        java.sql.Date to = DateUtil.toSqlDate(view.getToDateField().getDate());
        if (type.equals("ADVANCE_RECEIVED_REPORT")) {
            ClinicRequest advance = new ClinicRequest();
            advance.setFromDate(from);
            advance.setToDate(to);
            advance.setAction(type);
            request = advance;
        } else {
            ReportRequest report = new ReportRequest();
            report.setFromDate(from);
            report.setToDate(to);
            switch (type) {
                case "RAR":
                    // RAR becomes ROOM_DATA_IPD in IPD mode and ROOM_DATA otherwise.
                    report.setRequestType(ClientCache.isIpdMode() ? "ROOM_DATA_IPD" : "ROOM_DATA");
                    break;
                case "hotelDaily":
                    report.setRequestType("DAILY_REG_PERIOD");
                    break;
                case "Increase Stay":
                    report.setRequestType("INCREASE_STAY");
                    // The stay is extended to the single New Date, so the period runs from that
                    // date to itself.
                    report.setToDate(from);
                    report.setRows(selectedRows);
                    break;
                case "Modify Check In Time":
                    report.setRequestType(view.getCheckBox().isSelected() ? "UPDATE_CHECK_OUT_TIME" : "UPDATE_CHECK_IN_TIME");
                    // Here the raw picker date is set, not the SQL date.
                    report.setDate(view.getFromDateField().getDate());
                    report.setRows(selectedRows);
                    break;
                default:
                    // Any other type is sent unchanged as the request type.
                    report.setRequestType(type);
                    break;
            }
            request = report;
        }
        request.setModuleName("HOTEL");
        AppContext.getInstance().sendRequest(request);
        view.closeView();
    }

    public void onClose() {
    }

    public void onOpen() {
    }

    public void clearInstance() {
        instance = null;
    }
}
