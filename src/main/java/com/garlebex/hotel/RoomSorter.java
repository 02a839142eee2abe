/*
 * Drives a room billing table and its popup actions. Each ReportRequest that reaches onMessage is
 * kept as the current request. Its records are either turned into an IPD print job or enriched by
 * loadRows with names, day counts, totals and a status, then shown through getValueAt. runAction
 * and the popup listener read the table's selected records and send new requests or open dialogs
 * through AppContext. The stored request and the rows Vector are shared state, and both are also
 * handed to the table. runAction, reload, refreshTable and the report printers all read the stored
 * request's dates, so onMessage must have run before any of them.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingLauncher;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.DashboardManager;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ReportRowBuilder;
import com.as.client.asui.common.ReportViewer;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ColorLegendEntry;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportDetail;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ReportRow;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.cellRenderer.ColoredAmountRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.utilities.ColorPalette;
import com.garlebex.services.IpdFileDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class RoomSorter implements com.as.interfaces.UiFiles.ReportTableModel, com.as.interfaces.CellColorProvider {

    /**
     * Supplies the dialog helper, the panel border text and the room and department lookups used
     * by the bed occupancy report.
     */
    private HotelMessageHandler dialogs;
    private BillingPanel panel;
    private AmountUtils formatter;
    /**
     * The same Vector object is given to the table in the constructor, and loadRows clears and
     * refills it in place rather than replacing it.
     */
    private Vector rows;
    /**
     * Set by onMessage from the request type and date range, and returned by getReportTitle.
     */
    private String reportTitle;
    /**
     * The last ReportRequest received. It stays null until the first onMessage, and its from and
     * to dates bound the day counts and every printed report range.
     */
    private ReportRequest request;
    /**
     * Dispatches popup menu commands by case-insensitive command text. Most branches act on the
     * first selected record through elementAt(0) or firstElement, so they need at least one
     * selected row.
     */
    private ActionListener actionListener = (evt) -> {
        // A null command is ignored rather than matched.
        if (evt.getActionCommand() == null) {
            return;
        }
        // The selected record is wrapped in a Vector and passed to the launcher after it opens in
        // check-in time mode.
        if (evt.getActionCommand().equalsIgnoreCase("Modify Check In Time")) {
            Vector data = new Vector();
            BillingRecord record = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            data.add(record);
            if (!data.isEmpty()) {
                ReportLauncher checkInDialog = ReportLauncher.getInstance();
                checkInDialog.open("Modify Check In Time");
                checkInDialog.setSelectedRows(data);
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Modify Tariff")) {
            Vector data = new Vector();
            final BillingRecord record2 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            if (!record2.isBilled()) {
                data.add(record2);
            } else {
                MessageDialogs.showWarning(this.panel, "Already Bill Generated.");
                return;
            }
            if (data.isEmpty()) {
                return;
            }
            // The advance dialog is reused here in MODIFY_TARIFF mode and receives the one-record
            // Vector.
            final AdvanceDialog advanceDialog = this.dialogs.getHelper().createAdvanceDialog(true);
            advanceDialog.setMode("MODIFY_TARIFF", data);
            advanceDialog.setVisible(true);
        } else if (evt.getActionCommand().equalsIgnoreCase("Modify Room")) {
            // The transfer is refused for billed records, in the same way as the tariff branch.
            final BillingRecord roomRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            if (!roomRecord.isBilled()) {
                final ReportRequest request = new ReportRequest();
                // The transfer request carries the room being left.
                request.setRoomId(roomRecord.getRoomId());
                request.setModuleName("HOTEL");
                request.setRequestType("ROOM_TRANSFER");
                // The request is only handed to the transfer dialog here, not sent; the dialog
                // decides what happens next.
                final RoomActionDialog transferDialog = RoomActionDialog.getInstance();
                transferDialog.setAction("Transfer Room");
                transferDialog.setRequest(request);
            } else {
                MessageDialogs.showWarning(this.panel, "Already Bill Generated.");
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Checkout") || evt.getActionCommand().equalsIgnoreCase("Discharge")) {
            final BillingRecord roomRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            // If StringUtils.digitsOnly yields an empty string, "0" is parsed instead, so
            // Long.valueOf never sees an empty string and saleBookId becomes 0, which skips the
            // group prompt.
            long saleBookId = Long.valueOf(!StringUtils.digitsOnly(roomRecord.getGroupBookingId()).isEmpty() ? StringUtils.digitsOnly(roomRecord.getGroupBookingId()) : "0");
            if (saleBookId > 0) {
                // The group billing question is asked only when the record carries a positive
                // group booking id.
                final int option = MessageDialogs.showConfirm(null, "This is a Group Booking. Would you like to proceed with Group Billing ?", "Group_Billing");
                // Only Yes (option 0) passes the group booking id on; any other answer clears it
                // and bills the room alone.
                if (option != 0) {
                    saleBookId = 0;
                }
            }
            // Billing is started for the room with its check-out date, duplicate flag, reference
            // id and either the group booking id or 0.
            final BillingLauncher launcher = BillingLauncher.getInstance();
            launcher.launch(roomRecord.getRoomId(), roomRecord.getCheckOutDate(), roomRecord.isDuplicateRequest(), roomRecord.getReferenceId(), saleBookId);
        } else if (evt.getActionCommand().equalsIgnoreCase("Service Billing")) {
            // This branch checks the selected row index first, so it shows a message instead of
            // reading an empty selection.
            if (this.panel.getTable().getSelectedRow() >= 0) {
                final BillingRecord record3 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
                if (record3.isBilled()) {
                    MessageDialogs.showInfo(this.panel, "Bill Already generated");
                    return;
                }
                // Builds a check-out request for the REST module. It carries the room as filter
                // id, the record's reference and patient ids, and today's date as the from date.
                final ReportRequest request2 = new ReportRequest();
                request2.setFilterId(record3.getRoomId());
                request2.setReferenceId(record3.getReferenceId());
                request2.setPatientId(record3.getPatientId());
                request2.setFromDate(DateUtil.toSqlDate(new Date()));
                request2.setRequestType("DISC_TABLE_CHECK_OUT");
                request2.setModuleName("REST");
                AppContext.getInstance().sendRequest(request2);
            } else {
                MessageDialogs.showInfo(this.panel, "Please Select a row first");
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Provide Service")) {
            final BillingRecord record3 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            if (!record3.isBilled()) {
                // A single service window instance is reused. It is opened only if closed, then
                // its sale book is reset to 0 and it is loaded with the record and the room's
                // display name.
                final Room_Services_TopComponent restServiceDialog = Room_Services_TopComponent.findInstance();
                if (!restServiceDialog.isOpened()) {
                    restServiceDialog.open();
                }
                restServiceDialog.setSaleBook(0L);
                restServiceDialog.setResponse(record3);
                restServiceDialog.setRoom(NameLookup.getInstance().getRoomName(record3.getRoomId(), null));
                restServiceDialog.requestActive();
            } else {
                MessageDialogs.showWarning(this.panel, "Already Bill Generated.");
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Remove Billing")) {
            // An answer of 1 or -1 cancels. Any other answer goes on to the user check.
            final AppContext appContext = AppContext.getInstance();
            final int option = MessageDialogs.showConfirm(appContext.getMainFrame(), "Do you want to Remove Billing information.", "Information");
            if (option == 1 || option == -1) {
                return;
            }
            final BillingRecord record4 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            // Only the user type "A" (after trimming) may remove billing; any other type gets a
            // warning.
            final String userScope = AppContext.getInstance().getUserType();
            if (!userScope.trim().equals("A")) {
                MessageDialogs.showWarning(this.panel, "Deletion action not available for this user.");
                return;
            }
            // The UNBILL_ROOM request is sent only when the formatter still allows editing the
            // check-in date and the sis id is nonzero. In any other case nothing is sent and no
            // message is shown.
            if (this.formatter.isEditableDate(record4.getCheckInDate()) && record4.getSis_id() != 0) {
                final RoomRequest request3 = new RoomRequest();
                request3.setSisId(record4.getSis_id());
                request3.setRequestType("UNBILL_ROOM");
                request3.setModuleName("HOTEL");
                request3.setDeletionRequest(true);
                AppContext.getInstance().sendRequest(request3);
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Attach IPD")) {
            // Attaching is allowed only when the record has no IPD number yet, whether that number
            // is null or empty.
            final BillingRecord billingRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().firstElement();
            if (billingRecord.getIpdNumber() == null || billingRecord.getIpdNumber().isEmpty()) {
                final ClinicRequest clinicRequest = new ClinicRequest();
                clinicRequest.setTypeId(3L);
                clinicRequest.setToDate(billingRecord.getCheckInDate());
                // The search window runs from one "M" unit before the check-in date up to the
                // check-in date itself.
                clinicRequest.setFromDate(AmountUtils.toSqlDate(DateUtils.addUnits(billingRecord.getCheckInDate(), -1, "M")));
                clinicRequest.setBookingId(billingRecord.getBookingId());
                clinicRequest.setRequestType("ATTACH_IPD");
                clinicRequest.setModuleName("CLINIC");
                clinicRequest.setPrintRequest(true);
                AppContext.getInstance().sendRequest(clinicRequest);
            } else {
                MessageDialogs.showWarning(this.panel, "Room already has been attached.");
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("IPD File")) {
            // A billed record gets a warning, but the service request and the dialog below still
            // follow.
            final BillingRecord record5 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            if (record5.isBilled()) {
                MessageDialogs.showWarning(this.panel, "Already Bill Generated.");
            }
            // Asks the CLINIC module for the patient's services between the check-in and check-out
            // dates, then shows the IPD dialog with the record as its source.
            final ClinicRequest request4 = new ClinicRequest();
            request4.setFromDate(record5.getCheckInDate());
            request4.setToDate(DateUtil.toSqlDate(record5.getCheckOutDate()));
            request4.setRequestType("GET_PATIENT_SERVICE");
            request4.setRecordId(record5.getPatientId());
            request4.setLoadServices(true);
            request4.setModuleName("CLINIC");
            AppContext.getInstance().sendRequest(request4);
            final IpdFileDialog ipdDialog = this.dialogs.getHelper().getIpdFileDialog("IPD");
            ipdDialog.setTitle("IPD File Dialog : www.vendor.example");
            ipdDialog.setSource(record5);
            ipdDialog.setVisible(true);
        } else if (evt.getActionCommand().equalsIgnoreCase("Add Child Birth")) {
            final BillingRecord record3 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            // The patient is taken from the cache by the record's patient id, and this lookup must
            // find an entry.
            final PatientInfo patientInfo = (PatientInfo) ServiceLocator.getInstance().getPatientCache().findById(Long.valueOf(record3.getPatientId()));
            // Subtracts the Date.getYear values, which counts calendar years only and ignores
            // whether the birthday has passed this year.
            final Integer age = new Date().getYear() - patientInfo.getDateOfBirth().getYear();
            final BirthRecordDialog childBirthDialog = BirthRecordDialog.getInstance();
            childBirthDialog.setPatientName(patientInfo.getName());
            childBirthDialog.setAge(Integer.toString(age));
            childBirthDialog.setPatientId(Long.valueOf(patientInfo.getPatientNo()));
            childBirthDialog.setBookingId(Long.valueOf(record3.getBookingId()));
            childBirthDialog.setLocation(DateUtil.centerLocation(childBirthDialog.getSize()));
            childBirthDialog.setDefaultCloseOperation(0);
            childBirthDialog.setVisible(true);
        } else if (evt.getActionCommand().equalsIgnoreCase("Add Death Record")) {
            final BillingRecord record3 = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            // Same cache lookup as the child birth branch; the dialog is filled with the patient's
            // name, number and the booking id.
            final PatientInfo patientInfo = (PatientInfo) ServiceLocator.getInstance().getPatientCache().findById(Long.valueOf(record3.getPatientId()));
            final DeathRecordDialog deathDialog = DeathRecordDialog.getInstance();
            deathDialog.setPatientName(patientInfo.getName());
            deathDialog.setPatientId(Long.valueOf(patientInfo.getPatientNo()));
            deathDialog.setBookingId(record3.getBookingId());
            deathDialog.setLocation(DateUtil.centerLocation(deathDialog.getSize()));
            deathDialog.setDefaultCloseOperation(0);
            deathDialog.setVisible(true);
        } else if (evt.getActionCommand().equalsIgnoreCase("Discharge Summary")) {
            final BillingRecord billingRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().elementAt(0);
            if (billingRecord.isBilled()) {
                MessageDialogs.showWarning(this.panel, "Already Bill Generated.");
            }
            // Prepares the shared IPD dialog with this record and the same title used by the IPD
            // File branch.
            final IpdFileDialog ipdFrame = this.dialogs.getHelper().getIpdFileDialog("IPD");
            ipdFrame.setTitle("IPD File Dialog : www.vendor.example");
            ipdFrame.setSource(billingRecord);
        } else if (evt.getActionCommand().equalsIgnoreCase("Modify Check List")) {
            // The check list can be modified only when the record's flag equals 1; any other value
            // shows an information message instead.
            final BillingRecord billingRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().firstElement();
            if (billingRecord != null) {
                if (billingRecord.getCheckListFlag() != 1L) {
                    MessageDialogs.showInfo(this.panel, "No check list found!");
                    return;
                }
                final ClinicRequest clinicRequest = new ClinicRequest();
                clinicRequest.setRecordId(billingRecord.getBookingId());
                clinicRequest.setRequestType("MODIFY_HOTEL_CHECK_LIST_DATA");
                clinicRequest.setModuleName("HOTEL");
                AppContext.getInstance().sendRequest(clinicRequest);
            }
        } else if (evt.getActionCommand().equalsIgnoreCase("Advance")) {
            // Advances are taken only for unbilled records, and a billed one shows a message and
            // returns.
            final BillingRecord billingRecord = (BillingRecord) this.panel.getTable().getSelectedRecords().firstElement();
            if (billingRecord != null) {
                if (billingRecord.isBilled()) {
                    MessageDialogs.showInfo(this.panel, "Already Billed!");
                    return;
                }
                final AdvanceDialog advanceBillingDialog = this.dialogs.getHelper().createAdvanceDialog(true);
                // The dialog takes a Vector of records, so the single record is wrapped in one.
                advanceBillingDialog.setMode("HOTEL_ADVANCE", Stream.of(billingRecord).collect(Collectors.toCollection(Vector::new)));
                advanceBillingDialog.setVisible(true);
            }
        }
    };

    /**
     * Binds this model to the panel's table and gives the table the rows Vector. It shows the
     * unbilled filter checkbox with its label and registers the popup listener under action id
     * 166.
     */
    public RoomSorter(final HotelMessageHandler dialogs, final BillingPanel panel) {
        this.dialogs = dialogs;
        this.formatter = AppContext.getInstance().getFormatter();
        this.panel = panel;
        rows = new Vector();
        this.panel.getUnbilledFilter().setVisible(true);
        this.panel.getUnbilledFilter().setText("Show Unbilled");
        this.panel.getTable().setDataModel((com.as.interfaces.UiFiles.TableModelSource) this);
        this.panel.getTable().setData(this.rows);
        ActionRegistry.getInstance().register(166, this.panel.getTable().getPopupMenu(), this.actionListener);
    }

    /**
     * The case numbers follow the order of the names in getReportTypes: summary count, bed
     * occupancy, daily summary, the two central IPD reports, central billing, the department IPD
     * report and department billing.
     */
    public final void runAction(int actionId) {
        switch (actionId) {
            case 0: {
                final BillingPanel panel = this.panel;
                final Vector rows = new Vector();
                for (final BillingRecord record : (Vector<BillingRecord>) panel.getTable().getSelectedRecords()) {
                    // The summary count takes only selected records that have a financial year
                    // start date and a positive doctor id.
                    if (record.getFy_from_date() != null && record.getDoctorId() > 0) {
                        rows.add(this.toReportRow(record));
                    }
                }
                final ReportRequest reportRequest = new ReportRequest();
                reportRequest.setMsg_key("PRINT_IPD_SUMMRY_REPORT");
                // The stored request's range is reused, so this needs onMessage to have run first.
                reportRequest.setFromDate(this.request.getFromDate());
                reportRequest.setToDate(this.request.getToDate());
                reportRequest.setModuleName("CLINIC");
                reportRequest.setPrintRequest(true);
                reportRequest.setData(rows);
                AppContext.getInstance().sendReportRequest(reportRequest);
                break;
            }
            case 1:
                showBedOccupancyReport();
                break;
            case 2:
                printDailyRegister();
                break;
            case 3:
                printIpdReport(false, null, false, false);
                break;
            case 4:
                printIpdReport(false, null, true, false);
                break;
            case 5:
            // Both billing reports collect the distinct room ids of the selection, and the server
            // replies with the matching service type. onMessage prints that reply, sorted by
            // name only for the department type (7).
            case 7: {
                Vector accNoVector = panel.getTable().getSelectedRecords();
                // Room ids are deduplicated with contains, so a room selected on several rows is
                // sent once.
                ArrayList<Long> idsList = new ArrayList();
                for (Object obj : accNoVector) {
                    BillingRecord billingRecord = (BillingRecord) obj;
                    if (!idsList.contains(billingRecord.getRoomId())) {
                        idsList.add(billingRecord.getRoomId());
                    }
                }
                final ReportRequest request1 = new ReportRequest();
                request1.setFromDate(this.request.getFromDate());
                request1.setToDate(this.request.getToDate());
                request1.setFilterId(0L);
                request1.setIncludeServices(true);
                request1.setResponse_id(0);
                // The ids travel as the list's text form, so rooms 4 and 9 are sent as "[4, 9]" in
                // the old name field.
                request1.setOldName(idsList.toString());
                request1.setModuleName("HOTEL");
                if (actionId == 7) {
                    request1.setRequestType("SERVICE_DATA_IPD_DEPT_BILLING");
                } else {
                    request1.setRequestType("SERVICE_DATA_IPD_BILLING");
                }
                AppContext.getInstance().sendRequest(request1);
                break;
            }
            case 6:
                printIpdReport(false, null, true, true);
                break;
            default:
                break;
        }
    }

    public final void reload(final Boolean forceReload) {
        // Rebuilds the table from the data already held in the last request without asking the
        // server. It needs onMessage to have run first.
        this.loadRows(this.request);
    }

    public final void onClose() {
    }

    /**
     * The non-medical list is the first three entries of the medical list, so ids 0 to 2 mean the
     * same report in both lists.
     */
    public final ComboBoxModel getReportTypes() {
        if (AppContext.getInstance().getSettings().isMedicalFacility()) {
            return new DefaultComboBoxModel(new String[]{"Summary Count (M/F)", "Bed Occupancy Report", "Daily Summary", "Central IPD Report", "Central IPD Report Daignose", "Central Billing Report", "Department IPD Report Daignose", "Department Billing Report"});
        }
        return new DefaultComboBoxModel(new String[]{"Summary Count (M/F)", "Bed Occupancy Report", "Daily Summary"});
    }

    /**
     * For each record in the request: attaches room name and group, sets display names by facility
     * type, then computes days, total and status. It then applies the unbilled filter and pushes
     * the rows to the table.
     */
    private void loadRows(final ReportRequest request) {
        if (this.rows != null) {
            // Clearing in place keeps the table's reference to the same Vector valid.
            this.rows.clear();
        }
        for (int i = 0; i < request.getData().size(); ++i) {
            final BillingRecord record = (BillingRecord) request.getData().elementAt(i);
            RoomInfo info;
            // Room name and group are stored only for rooms found in the room map. For an unknown
            // room, columns 1 and 27 read null from the extra map.
            if ((info = (RoomInfo) AppContext.getInstance().getRoomsById().get(record.getRoomId())) != null) {
                record.getExtra().put("RoomGroup", NameLookup.getInstance().getRoomGroup(record.getRoomId(), null));
                record.getExtra().put("RoomName", info.getRoomName());
            }
            if (AppContext.getInstance().getSettings().isMedicalFacility()) {
                // The diagnosis value is converted through BigDecimal to a long id before the name
                // lookup.
                record.setDiagnosisName(NameLookup.getInstance().getDiagnosisName(AmountUtils.toBigDecimal(record.getDiagnosis()).longValue(), null));
                record.setDisplayName(NameLookup.getInstance().getPatientName(record.getPatientId(), null));
                record.setOldName(NameLookup.getInstance().getRegistrationNo(record.getPatientId(), null));
            } else {
                final PatientInfo guestInfo = (PatientInfo) ServiceLocator.getInstance().getPatientCache().findById(Long.valueOf(record.getPatientId()));
                // The display name takes the form "Name(n)", with a person count below 1 shown as
                // 1, so a count of 0 gives "Name(1)".
                record.setDisplayName(guestInfo.getName() + "(" + (record.getPersonCount() < 1 ? "1" : record.getPersonCount()) + ")");
                record.setOldName(NameLookup.getInstance().getRegistrationNo(record.getPatientId(), null));
            }
            // Days are counted from the later of the check-in date and the report's from date, so
            // a stay begun before the range is billed only from its start.
            final java.sql.Date billDt = record.getCheckInDate().before(request.getFromDate()) ? request.getFromDate() : record.getCheckInDate();
            java.util.Date outDt = record.getCheckOutDate();
            // An unbilled stay is counted up to the current moment instead of its check-out date.
            if (!record.isBilled()) {
                outDt = new Date();
            }
            record.setTotalDays(DateUtils.differenceIn(billDt, outDt, "D"));
            // A zero-day difference is raised to 1, so a same-day stay is charged one day.
            if (record.getTotalDays() == 0) {
                record.setTotalDays(1L);
            }
            // The discount is subtracted once, not per day: a tariff of 1500 for 3 days with a 200
            // discount gives 1500 × 3 − 200 = 4300.
            record.setTotalAmount(record.getTariff().multiply(new BigDecimal(record.getTotalDays())).subtract(record.getDiscount()));
            // DIS applies when the record is billed and checked out by the to date. PD applies
            // when check-in falls before the from date. Everything else is TA.
            if (record.isBilled() && record.getCheckOutDate().compareTo(request.getToDate()) <= 0) {
                record.setStatus("DIS");
            } else if (record.getCheckInDate().compareTo(request.getFromDate()) < 0) {
                record.setStatus("PD");
            } else {
                record.setStatus("TA");
            }
            // With the unbilled filter ticked, billed records are skipped; otherwise every record
            // is added.
            if (!this.panel.getUnbilledFilter().isSelected() || !record.isBilled()) {
                this.rows.add(record);
            }
        }
        this.panel.getTable().setData(this.rows);
    }

    @Override
    public final void onMessage(final Message event) {
        if (event instanceof ReportRequest) {
            this.request = (ReportRequest) event;
            // A missing from date is set to the to date, turning the range into a single day.
            if (this.request.getFromDate() == null) {
                this.request.setFromDate(this.request.getToDate());
            }
            // Service data replies are printed with their records merged in and return early,
            // leaving the title and table as they were.
            if (this.request.getRequestType().equals("SERVICE_DATA_IPD_BILLING")) {
                printIpdReport(true, this.request.getData(), false, false);
                return;
            } else if (this.request.getRequestType().equals("SERVICE_DATA_IPD_DEPT_BILLING")) {
                printIpdReport(true, this.request.getData(), false, true);
                return;
            }
            // The daily summary title names only the to date; every other type names both ends of
            // the range.
            if (this.request.getRequestType().equals("DAILY_SUMMARY_CLINIC")) {
                this.reportTitle = "Daily Summary Report for Date "
                        + this.formatter.formatDate(this.request.getToDate());
            } else {
                this.reportTitle = "Room Allocation Report from "
                        + this.formatter.formatDate(this.request.getFromDate())
                        + " To "
                        + this.formatter.formatDate(this.request.getToDate());
            }
            this.panel.setBorder(this.dialogs.getBorder(this.reportTitle));
            this.loadRows(this.request);
        }
    }

    @Override
    public final boolean showTotalForColumn(final int index) {
        // Totals are shown only for columns 0, 6, 8, 9, 10 and 14.
        if (index != 0 && index != 6 && index != 8 && index != 9 && index != 10 && index != 14) {
            return false;
        }
        return true;
    }

    @Override
    public final String[] getColumnNames() {
        String[] roomColNames;
        return roomColNames = new String[]{"S.No", "R No", "Name (No. Of Persons)", "Check In date", "Check Out Date",
            "Check In Time", "Total Days", "Tariff", "Discount", "Advance", "Total Amt.", "Status", "Entry Time",
            "Reg No.(UID)", "TCS", "TDS", "Service Charges", "Remarks", "Check List", "Telephonic", "Doctor", "Department",
            "Appointment Dt.", "Token No.", "Type", "Daignose", "Lab Test", "Curr Dept."};
    }

    @Override
    public final Vector getRows() {
        return this.rows;
    }

    @Override
    public final boolean isCellEditable(final int row, final int col) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        // Non-medical setups show the first 19 columns, up to "Telephonic"; medical setups show
        // all 28.
        if (AppContext.getInstance().getSettings().isMedicalFacility()) {
            return 28;
        }
        return 19;
    }

    @Override
    public final Class getcolumnClass(final int index) {
        Class[] roomColTypes;
        // An index outside 0 to 27 throws ArrayIndexOutOfBoundsException.
        return (roomColTypes = new Class[]{AmountCellRenderer.class, String.class, String.class, Date.class, Date.class,
            String.class, Long.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class,
            Date.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, Boolean.class,
            Boolean.class, String.class, String.class, Date.class, Long.class, String.class, String.class, String.class, String.class})[index];
    }

    @Override
    public final Object getValueAt(final int row, final int col) {
        // An out-of-range row index returns an empty string instead of throwing.
        if (row < 0 || row >= this.rows.size()) {
            return "";
        }
        final BillingRecord rowData = (BillingRecord) this.rows.elementAt(row);
        switch (col) {
            case 0:
                // The serial number is the 1-based row position, so the first row shows 1.
                return row + 1;
            case 1:
                return rowData.getExtra().get("RoomName");
            case 2:
                return rowData.getDisplayName();
            case 3:
                return rowData.getCheckInDate();
            case 4:
                return rowData.getCheckOutDate();
            case 5:
                return this.formatter.formatTime(rowData.getCheckInTime());
            case 6:
                return rowData.getTotalDays();
            case 7:
                final BigDecimal tariff = rowData.getTariff();
                // Columns 7 to 10 pass their BigDecimal values through the shared
                // AdcNumberFormatter instance.
                return AdcNumberFormatter.getDefault().setAmount(tariff);
            case 8:
                final BigDecimal discount = rowData.getDiscount();
                return AdcNumberFormatter.getDefault().setAmount(discount);
            case 9:
                final BigDecimal advance = rowData.getAdvance();
                return AdcNumberFormatter.getDefault().setAmount(advance);
            case 10:
                final BigDecimal total = rowData.getTotalAmount();
                return AdcNumberFormatter.getDefault().setAmount(total);
            case 11:
                if (rowData.isBilled()) {
                    return "Billed";
                }
                return "UnBilled";
            case 12:
                return rowData.getEntryTime();
            case 13:
                return rowData.getOldName();
            case 14:
                return this.formatter.parseAmount(rowData.getRemarks());
            case 15:
                return this.formatter.parseAmount(rowData.getTds());
            case 16:
                return this.formatter.parseAmount(rowData.getServiceCharges());
            case 17:
                return rowData.getRemarks();
            case 18:
                // Only a check list flag of exactly 1 shows as ticked.
                return rowData.getCheckListFlag() == 1;
            case 19:
                return rowData.isDuplicateRequest();
            case 20:
                return NameLookup.getInstance().getDoctorName(rowData.getDoctorId(), null);
            case 21:
                // The department is looked up by the doctor id, not by a department id.
                return NameLookup.getInstance().getDepartmentName(rowData.getDoctorId(), null);
            case 22:
                return rowData.getCheckInDate();
            case 23:
                // The token column prefixes the record's row count, so 12 shows as "IP - 12".
                return "IP - " + rowData.getRows();
            case 24:
                return rowData.getPatientType();
            case 25:
                return rowData.getDiagnosis();
            case 26:
                return rowData.getLabTest();
            case 27:
                return rowData.getExtra().get("RoomGroup");
        }
        return "";
    }

    @Override
    public final void tableMouseClickedAction(final MouseEvent event) {
    }

    @Override
    public final void setTableAttributes() {
        // Column 1 uses this object as its color provider, so its background comes from
        // getCellColor. Columns 3, 4, 12 and 22 get date renderers.
        this.panel.getTable().setColumnWidth(2, 130, 200);
        this.panel.getTable().setColumnRenderer(1, new ColoredAmountRenderer(this));
        this.panel.getTable().setColumnRenderer(3, new DateCellRenderer());
        this.panel.getTable().setColumnRenderer(4, new DateCellRenderer());
        this.panel.getTable().setColumnRenderer(12, new DateCellRenderer());
        this.panel.getTable().setColumnRenderer(22, new DateCellRenderer());
    }

    @Override
    public final void refreshTable() {
        // Only the range, filter, module, type and modify flag are copied. The fresh rows arrive
        // later through onMessage, and a prior request is required.
        final ReportRequest refreshRequest = new ReportRequest();
        refreshRequest.setFromDate(this.request.getFromDate());
        refreshRequest.setToDate(this.request.getToDate());
        refreshRequest.setFilterId(this.request.getFilterId());
        refreshRequest.setModuleName(this.request.getModuleName());
        refreshRequest.setRequestType(this.request.getRequestType());
        refreshRequest.setModifyRequest(this.request.isModifyRequest());
        AppContext.getInstance().sendRequest(refreshRequest);
    }

    @Override
    public final String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    public final void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
    }

    @Override
    public final String getParentName() {
        // Uses the runtime class name as the parent identifier.
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }

    /**
     * Builds RM rows from selected records and merges SR rows from the given service data, then
     * sends a PRINT_IPD_REPORT job. showEntityCode sets the include-services flag and isDuplicate
     * sets the duplicate flag. isNameSearch sorts the rows with NameComparator and sends filter id
     * 1.
     */
    private void printIpdReport(final boolean showEntityCode, final Vector<BillingRecord> data, final boolean isDuplicate, final boolean isNameSearch) {
        final Vector rows = new Vector();
        for (final BillingRecord record : (Vector<BillingRecord>) this.panel.getTable().getSelectedRecords()) {
            // Selected records without a financial year start date or with a row count of 0 or
            // below are left out.
            if (record.getFy_from_date() == null) {
                continue;
            }
            if (record.getRows() <= 0) {
                continue;
            }
            final ReportDetail detail = new ReportDetail();
            final ReportRow reportRow = new ReportRow();
            reportRow.setFy_from_date(this.request.getFromDate());
            reportRow.setPersonId(record.getPatientId());
            reportRow.setOwnerId(record.getDoctorId());
            reportRow.setCheckInDate(AmountUtils.toSqlDate(record.getCheckInDate()));
            if (record.isBilled()) {
                reportRow.setCheckOutDate(AmountUtils.toSqlDate(record.getCheckOutDate()));
            }
            // The departure date is the to date when the stay is unbilled or ends after the range;
            // otherwise it is the actual check-out date.
            java.util.Date departureDate = this.request.getToDate();
            if (record.getCheckOutDate().after(this.request.getToDate()) || !record.isBilled()) {
                departureDate = this.request.getToDate();
            } else {
                departureDate = record.getCheckOutDate();
            }
            java.sql.Date checkInDate = record.getCheckInDate();
            // The stay length goes in ho_id only for stays billed and checked out by the to date;
            // all others get 0.
            if (record.isBilled() && record.getCheckOutDate().compareTo(this.request.getToDate()) <= 0) {
                final long days = DateUtils.differenceIn(checkInDate, departureDate, "D");
                reportRow.setHo_id(days);
            } else {
                reportRow.setHo_id(0L);
            }
            reportRow.setFlag_id(record.getRoomId());
            reportRow.setRoomName(NameLookup.getInstance().getRoomName(record.getRoomId(), null));
            detail.setTokenNo(record.getRows());
            detail.setTypeId(3L);
            reportRow.setOldName(record.getDiagnosis());
            reportRow.setLabTest(record.getLabTest());
            // The room amount applies the discount per day: (1500 − 200) × 3 days gives 3900. It
            // is stored as text in the fail message field.
            final BigDecimal roomDiscount = AdcNumberFormatter.getDefault().setAmount(record.getTariff())
                    .subtract(AdcNumberFormatter.getDefault().setAmount(record.getDiscount()))
                    .multiply(AmountUtils.toBigDecimal(record.getTotalDays() + ""));
            reportRow.setFailMessage(roomDiscount.toString());
            reportRow.setDetail(detail);
            reportRow.setRowType("RM");
            rows.add(reportRow);
        }
        // Service records are merged only when data is given, which happens for service data
        // replies from onMessage.
        if (data != null) {
            final Iterator iterator2 = data.iterator();
            while (iterator2.hasNext()) {
                final BillingRecord record = (BillingRecord) iterator2.next();
                if (record.getFy_from_date() == null) {
                    continue;
                }
                if (record.getRows() <= 0) {
                    continue;
                }
                // Service records also need a positive person count, beyond the checks applied to
                // selected records.
                if (record.getPersonCount() <= 0L) {
                    continue;
                }
                boolean isFound = false;
                // A row matches when its owner id equals the record's doctor id and its flag id
                // equals the record's reference id. Every matching row gets the service total
                // added.
                for (final ReportRow row : (Vector<ReportRow>) rows) {
                    if (row.getOwnerId() != record.getDoctorId()) {
                        continue;
                    }
                    if (row.getFlag_id() != record.getReferenceId()) {
                        continue;
                    }
                    isFound = true;
                    // The row's stored amount text is parsed back with the formatter, the service
                    // total is added, and the sum is written back as text.
                    row.setFailMessage(this.formatter.parseAmount(row.getFailMessage())
                            .add(record.getTotalAmount()).toString());
                }
                if (!isFound) {
                    final ReportDetail detail2 = new ReportDetail();
                    final ReportRow reportRow2 = new ReportRow();
                    // An unmatched service becomes an SR row that stores the doctor as person and
                    // ho_id as owner. Its check-in date field holds the record's check-out date.
                    reportRow2.setPersonId(record.getDoctorId());
                    reportRow2.setOwnerId(record.getHo_id());
                    reportRow2.setCheckInDate(AmountUtils.toSqlDate(record.getCheckOutDate()));
                    reportRow2.setFlag_id(record.getReferenceId());
                    reportRow2.setRoomName(NameLookup.getInstance().getRoomName(record.getReferenceId(), null));
                    detail2.setTokenNo(record.getRows());
                    final BigDecimal roomDiscount2 = record.getTotalAmount();
                    reportRow2.setFailMessage(roomDiscount2.toString());
                    reportRow2.setDetail(detail2);
                    reportRow2.setRowType("SR");
                    rows.add(reportRow2);
                }
            }
        }
        if (isNameSearch) {
            // Sorting happens after both passes, so RM and SR rows are ordered together.
            rows.sort(new NameComparator(this));
        }
        final ReportRequest request = new ReportRequest();
        request.setFromDate(this.request.getFromDate());
        request.setToDate(this.request.getToDate());
        request.setMsg_key("PRINT_IPD_REPORT");
        request.setModuleName("CLINIC");
        request.setIncludeServices(showEntityCode);
        request.setPrintRequest(true);
        request.setDuplicateRequest(isDuplicate);
        request.setFilterId(isNameSearch ? 1L : 0L);
        request.setData(rows);
        AppContext.getInstance().sendReportRequest(request);
    }

    private ReportRow toReportRow(final BillingRecord record) {
        // Builds a report row from the record, bounded by the stored request's range.
        return ReportRowBuilder.build(record, this.request.getFromDate(), this.request.getToDate());
    }

    /**
     * Prints the daily register for selected records with a positive doctor id, sending only the
     * stored to date.
     */
    private void printDailyRegister() {
        BillingPanel panel = this.panel;
        final Vector rows = new Vector();
        for (final BillingRecord record : (Vector<BillingRecord>) panel.getTable().getSelectedRecords()) {
            if (record.getDoctorId() > 0) {
                rows.add(this.toReportRow(record));
            }
        }
        final ReportRequest reportRequest = new ReportRequest();
        reportRequest.setMsg_key("PRINT_DAILY_REGISTER_REPORT");
        reportRequest.setModuleName("CLINIC");
        reportRequest.setToDate(this.request.getToDate());
        reportRequest.setPrintRequest(true);
        reportRequest.setData(rows);
        AppContext.getInstance().sendReportRequest(reportRequest);
    }

    private void showBedOccupancyReport() {
        DateUtils.differenceIn(this.request.getFromDate(), this.request.getToDate(), "D");
        // occupied room-days keyed by "department#month#year"
        final Hashtable<String, Long> countDetails = new Hashtable<String, Long>();
        // Maps each department id already seen to its name, so each department's room count is
        // added only once.
        final Hashtable deptKey = new Hashtable();
        final Hashtable<String, Integer> numbersPerDept = new Hashtable<String, Integer>();
        for (final BillingRecord record : (Vector<BillingRecord>) this.panel.getTable().getSelectedRecords()) {
            final RoomInfo info = this.dialogs.findRoom(record.getRoomId());
            // The department is found through the record's room, and a null name is grouped under
            // "-".
            String key = this.dialogs.findDepartment(info.getDepartmentId()).getName();
            if (key == null) {
                key = "-";
            }
            if (!deptKey.containsKey(info.getDepartmentId())) {
                final Vector roomIds = DashboardManager.getInstance().getRoomsByDepartment(info.getDepartmentId());
                final int numberOfRooms = roomIds.size();
                // Departments that share a name have their room counts summed under that name.
                if (numbersPerDept.containsKey(key)) {
                    final int totalRooms = numbersPerDept.get(key) + numberOfRooms;
                    numbersPerDept.put(key, totalRooms);
                } else {
                    numbersPerDept.put(key, numberOfRooms);
                }
                deptKey.put(info.getDepartmentId(), key);
            }
            final long dayCount = DateUtils.differenceIn(record.getCheckInDate(), record.getCheckOutDate(), "D");
            // Every day of the stay counts one occupied bed-day in its own month and year, so a
            // stay across a month end adds to both months.
            for (int i = 0; i < dayCount; ++i) {
                final java.util.Date tmpDate = DateUtils.addUnits(record.getCheckInDate(), i, "D");
                // Date.getMonth is zero-based and Date.getYear counts from 1900, so a January day
                // yields month 0 in the key.
                String curentKey = key + "#" + tmpDate.getMonth() + "#" + tmpDate.getYear();
                if (countDetails.containsKey(curentKey)) {
                    final long totalOccupancy = countDetails.get(curentKey) + 1;
                    countDetails.put(curentKey, totalOccupancy);
                } else {
                    countDetails.put(curentKey, 1L);
                }
            }
        }
        final Vector rows = new Vector();
        for (final Map.Entry<String, Long> countDetail : countDetails.entrySet()) {
            final String keys = countDetail.getKey();
            final String[] data = keys.split("#");
            final Long count = countDetail.getValue();
            final CheckListItem item = new CheckListItem();
            // The period reads year then month from the split key, using the raw getYear and
            // getMonth values.
            item.setPeriod(data[2] + "-" + data[1]);
            item.setDepartment(data[0]);
            // ho_id carries the department's total room count next to its occupied day count.
            item.setHo_id(numbersPerDept.get(data[0]));
            item.setCount(count + "");
            rows.add(item);
        }
        final ReportViewer viewer = new ReportViewer(rows);
        viewer.show("Bed Occupancy Report", "Dep", "Y", true, true);
    }

    @Override
    public final Color getCellColor(final int row, final int column) {
        // The view column is converted to its model index before checking for column 1, while the
        // row indexes the displayed records.
        final int columnIndex = this.panel.getTable().getJTable().convertColumnIndexToModel(column);
        final BillingRecord rowData = (BillingRecord) this.panel.getTable().getDisplayedRecords().elementAt(row);
        // The room column is highlighted only when the transfer flag is "T"; every other cell is
        // white.
        if (columnIndex == 1 && rowData.getTransferFlag() != null && rowData.getTransferFlag().equals("T")) {
            DateUtil.getInstance();
            ColorPalette.getInstance();
            return ColorPalette.getHighlightColor();
        }
        return Color.WHITE;
    }

    @Override
    public final Vector getToolTipForColor() {
        final Vector toolTips;
        final Vector colorList = toolTips = new Vector();
        DateUtil.getInstance();
        DateUtil.getInstance();
        ColorPalette.getInstance();
        // The single legend entry pairs the same highlight color used by getCellColor with the
        // "Room Transfer" label.
        colorList.add(new ColorLegendEntry(1, DateUtil.colorToString(ColorPalette.getHighlightColor()), "Room Transfer"));
        return toolTips;
    }
}
