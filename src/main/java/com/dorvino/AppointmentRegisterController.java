/*
 * Backs the appointment register screen. It is the table's data model, its click listener and its
 * cell-colour source: it turns a server-supplied appointment list into filtered rows, 34 columns,
 * colours and a colour legend. Data comes in through onMessage. A MedFitCertificateList replaces
 * the rows through loadRows, which also keeps it as dateRange for refreshes and report titles. An
 * Appointment reply patches the matching row and may show a result dialog. Popup menu commands,
 * cell edits and report choices build request objects and send them through the parent controller
 * or AppContext. filteredRows and dateRange are shared by all of these paths, so loadRows must run
 * before getValueAt, runReport, refreshTable, onFilterChanged or an Appointment reply reads them.
 */
package com.dorvino;

import adcnumberformatter.AdcNumberFormatter;

import com.as.clinic.ClinicRep.AppointmentSlip;
import com.as.clinic.ClinicRep.StickerReport;
import com.as.clinic.ClinicRep.SummaryReport;
import com.as.clinic.ClinicRep.TokenReport;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.WindowPlacement;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.TypeNames;
import com.as.client.asui.common.SmsService;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.common.ClinicMessage;
import com.as.common.messages.Appointment;
import com.as.common.Department;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ActionRequest;
import com.as.common.messages.ReportRow;
import com.as.common.messages.ToolTipEntry;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;
import com.as.common.utils.DateUtils;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.TablePanelListener;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.UiFiles.TableDataModel;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.cellRenderer.ColoredAmountRenderer;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;
import com.as.interfaces.cellRenderer.TimeCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The constructor registers this object as both the table model and the panel listener of the
 * given panel, so the table calls back here for every cell value, edit, colour, click and refresh.
 */
public final class AppointmentRegisterController implements ClinicTableModel<ClinicMessage>,TablePanelListener,CellColorProvider {
    /**
     * Carries most outgoing requests: refreshTable, runReport type 3, cell edits and several menu
     * commands all send through it.
     */
    private ClinicController parentScreen;
    /**
     * Read once from AppContext in the constructor. Used to format dates in titles and cells, and
     * to parse typed token numbers and amounts.
     */
    private final DisplayFormatter formatter;
    /**
     * Supplies the selected rows and the popup menu. Its remove check box controls which rows
     * loadRows keeps.
     */
    private  ClinicTablePanel tablePanel=null;
    /**
     * Built by loadRows from the list's from and to dates. It stays null until the first load.
     */
    private String reportTitle;
    /**
     * Created on the first load and cleared in place after that, so each load hands the same
     * Vector to setRowData. Appointment replies patch elements inside it.
     */
    private Vector filteredRows;

    /**
     * The last list passed to loadRows. Its dates title the reports, and refreshTable sends this
     * same object back to fetch fresh rows.
     */
    private MedFitCertificateList dateRange;
    /**
     * Chooses a branch by the menu item's action command, trimmed and compared ignoring case, so
     * "Print " and "print" reach the same branch. A command that matches no branch does nothing.
     */
    private final ActionListener menuListener = (ActionEvent event) ->
    {
        // Ignores events that do not come from a JMenuItem or that have no action command.
        if (event.getSource() instanceof JMenuItem && event.getActionCommand() != null)
        {
            if (event.getActionCommand().trim().equalsIgnoreCase("Add As Patient")) {
                // Registers only the first selected row as a patient, so this command expects at
                // least one row to be selected.
                Appointment appointment = (Appointment) tablePanel.getTable().getSelectedRows().elementAt(0);
                BodyPartCache.getInstance();
                BodyPartCache.registerPatient(appointment);
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Print"))
            {
                Appointment selectedAppointment;
                // Prints a slip for the first selected row only, and only when the selection is
                // non-empty and that first element is not null.
                if(!tablePanel.getTable().getSelectedRows().isEmpty() && (selectedAppointment=(Appointment) tablePanel.getTable().getSelectedRows().firstElement())!=null)
                {
                    AppointmentSlip slip = new AppointmentSlip(selectedAppointment);
                    slip.print();
                }
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Print Sticker")) {

                // Each appointment gets setRows(1) before its sticker report is built, so
                // selecting three rows prints three stickers, one per appointment.
                final int stickerCount = 1;
                Vector selectedAppointments;

                // An empty selection only shows a prompt; nothing is printed.
                if ((selectedAppointments = tablePanel.getTable().getSelectedRows()).size() <= 0) {
                    Dialogs.showMessage(tablePanel, "Please select atleast one row");
                } else {
                    for (int i = 0; i < selectedAppointments.size(); i++) {
                        Appointment selectedAppointment = (Appointment) selectedAppointments.elementAt(i);
                        // Before printing, the appointment is updated: the doctor's department
                        // name goes into oldName, and the department name from NameLookup goes
                        // into the department field, with "General" passed as the second argument.
                        Department department = BodyPartCache.findDoctor(selectedAppointment.getDoctorId());
                        selectedAppointment.setOldName(department.getName());
                        NameLookup.getInstance();
                        selectedAppointment.setDepartment(NameLookup.getDepartmentName(department.getId(), "General"));
                        // Fetches the patient from the shared cache by the appointment's patient
                        // id and passes it to the sticker report together with the updated
                        // appointment.
                        PatientInfo patient = (PatientInfo) ClinicCache.getInstance().getPatients().get(selectedAppointment.getPatientId());
                        selectedAppointment.setRows(stickerCount);
                        StickerReport sticker = new StickerReport(AppContext.current(), patient, selectedAppointment, true);
                        sticker.print();
                    }
                }
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Add Receipt"))
            {
                // Adds up the amounts of all selected rows and collects their appointment ids. If
                // any row already has a voucher, the whole action stops with an error that names
                // that patient, or shows the mobile text when there is no patient id.
                BigDecimal totalAmount;;
                if(tablePanel.getTable().getSelectedRowIndex()>=0)
                {
                    Vector rows = tablePanel.getTable().getSelectedRows();
                    Appointment pAppointment;
                    totalAmount=BigDecimal.ZERO;
                    Vector appointmentIds = new Vector();
                    for(int i=0; i<rows.size(); i++)
                    {

                        // Checks for a voucher before adding the row, so a voucher found on the
                        // third row discards the totals already summed for the first two and sends
                        // nothing.
                        if ((pAppointment = (Appointment) rows.elementAt(i)).getVoucherId() != 0L) {
                            Dialogs.showError(tablePanel,"Voucher already generated for " + ((pAppointment.getPatientId() > 0L) ? ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getName() : pAppointment.getMobileText()));
                            return;
                        }
                        // Example: two rows with amounts 150 and 200 and ids 7 and 9 give a
                        // request amount of 350 and oldName "7,9".
                        totalAmount = DecimalUtils.sum(totalAmount, pAppointment.getAmount());
                        appointmentIds.add(pAppointment.getAppointmentId());
                    }
                    // Guards against an empty id list even though a row index was reported as
                    // selected.
                    if (appointmentIds.isEmpty())
                    {
                        Dialogs.showMessage(null, "No rows selected. Try again.");
                    }
                    else
                    {
                        ActionRequest request = new ActionRequest();
                        request.setAction("APPT_RECEIPT");
                        request.setAmount(totalAmount);
                        // The ids travel as comma-joined text in the oldName field of the request.
                        request.setOldName((String)appointmentIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
                        request.setModuleName("FIN");
                        // Unlike most commands, this request goes through AppContext rather than
                        // the parent controller.
                        AppContext.current().sendRequest(request);
                    }
                }
                else
                    Dialogs.showMessage(AppContext.current().getMainFrame(), "Please select at least One row");
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Delete"))
            {
                deleteAppointment();
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Cancel Appointment"))
            {
                cancelAppointment();
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Modify"))
            {
                // "Modify" and "Modify Token" open the editor the same way. "Attach Vitals"
                // differs only by passing true, which modifyAppointment stores in the
                // appointment's rows field as 1.
                modifyAppointment(false);
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Modify Token"))
            {
                modifyAppointment(false);
            }
            else if(event.getActionCommand().trim().equalsIgnoreCase("Attach Vitals"))
            {
                modifyAppointment(true);
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Send SMS"))
            {
                sendSms();
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Attach Daignose")) {
                // Requests a diagnosis for the first selected row. The patient id and the
                // appointment id go into the list, the appointment id as the record id.
                if (tablePanel.getTable().getSelectedRowIndex() >= 0) {
                    Appointment selectedAppointment = (Appointment) tablePanel.getTable()
                            .getSelectedRows()
                            .elementAt(0);

                    MedFitCertificateList certificateList = new MedFitCertificateList();

                    certificateList.setAction("DAIGNOSE_WITHOUT_APPOINTMENT");
                    certificateList.setPatientId(selectedAppointment.getPatientId());
                    certificateList.setRecordId(selectedAppointment.getAppointmentId());

                    parentScreen.sendRequest(certificateList);
                } else {
                    Dialogs.showMessage(AppContext.current().getMainFrame(), "Please select at least One row");
                }
            } else if (event.getActionCommand().trim().equalsIgnoreCase("Add Previous Reports")) {
                // no action for this command
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Lab Test")) {
                // "Lab Test" and "Provide Service" run the same provideService path.
                provideService();
            } else if (event.getActionCommand().trim().equalsIgnoreCase("Provide Service")) {
                provideService();
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Service Report"))
            {
                Appointment selectedAppointment;
                if(tablePanel.getTable().getSelectedRowIndex()>=0)
                {
                    selectedAppointment=(Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
                    MedFitCertificateList certificateList = new MedFitCertificateList();
                    // Asks for the patient's services from the server's current date to the end of
                    // the financial year, for the default branch. The patient id goes in as the
                    // record id.
                    certificateList.setFromDate(DisplayFormatter.toDate(AppContext.current().getServerDate()));
                    certificateList.setToDate(AppContext.current().getFinancialYear().getEndDate());
                    BodyPartCache.getInstance();
                    certificateList.setBranch(BodyPartCache.getDefaultBranch());
                    certificateList.setAction("GET_PATIENT_SERVICE");
                    certificateList.setRecordId(selectedAppointment.getPatientId());
                    parentScreen.sendRequest(certificateList);
                }
                else
                    Dialogs.showMessage(AppContext.current().getMainFrame(), "Please select at least One row");
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Referred to IPD"))
            {
                Appointment selectedAppointment;
                // Refuses rows that are locked for this user, have status text "C" or have status
                // code 3. Code 3 is the state getCellColor paints yellow, and the legend labels
                // yellow "Referred to IPD".
                if(tablePanel.getTable().getSelectedRowIndex()<0)
                    Dialogs.showMessage(AppContext.current().getMainFrame(), "Please select at least One row");
                else if(isLocked(selectedAppointment=(Appointment)tablePanel.getTable().getSelectedRows().elementAt(0)) ||  StringUtils.equalsAny(selectedAppointment.getStatusCodeText(),new String[]{"C"})
                        ||selectedAppointment.getStatusCode()==3)
                {
                    Dialogs.showMessage(AppContext.current().getMainFrame(), "This Appointment cannot be referred to IPD");
                }
                else
                {
                    String title="Referred to IPD";
                    int mode = Dialogs.confirm(AppContext.current().getMainFrame(), "Do you want to "+title+" ?", "confirmation");
                    // A confirm result of 0 means the user accepted. Any other answer leaves the
                    // row untouched.
                    if (mode == 0)
                    {
                        // Reads the first selected row again after the dialog, then sends the row
                        // object itself with its action set.
                        selectedAppointment=(Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
                        selectedAppointment.setAction("REFERRED_TO_IPD");
                        parentScreen.sendRequest(selectedAppointment);
                    }
                }
            }
            else  if (event.getActionCommand().trim().equalsIgnoreCase("Patient History")) {
                // Unlike the other commands, this one has no selection check. It sends the first
                // row's patient id as the record id under module "FIN".
                Appointment selectedAppointment = (Appointment) tablePanel.getTable().getSelectedRows().elementAt(0);

                MedFitCertificateList certificateList = new MedFitCertificateList();

                certificateList.setAction("PERSON_HISTORY");
                certificateList.setModuleName("FIN");
                certificateList.setRecordId(selectedAppointment.getPatientId());

                parentScreen.sendRequest(certificateList);
            }
            else if (event.getActionCommand().trim().equalsIgnoreCase("Patient Information"))
            {
                // Sends both the appointment id and the patient id of the first selected row under
                // module "HOTEL".
                Appointment selectedAppointment= (Appointment) tablePanel.getTable().getSelectedRows().elementAt(0);

                MedFitCertificateList certificateList = new MedFitCertificateList();
                certificateList.setAction("IPD_FILE_APP");
                certificateList.setAppointmentId(selectedAppointment.getAppointmentId());
                certificateList.setPatientId(selectedAppointment.getPatientId());
                certificateList.setModuleName("HOTEL");
                parentScreen.sendRequest(certificateList);
            }
        }
    };
    /**
     * Connects this controller to the panel. It shows the remove check box with the label "Remove
     * Completed", installs this object as table model and listener, and registers menuListener for
     * the table's popup menu under id 486.
     */
    public AppointmentRegisterController(ClinicController controller,ClinicTablePanel tablePanel)
    {
        parentScreen=controller;
        formatter=AppContext.current().getFormatter();
        this.tablePanel=tablePanel;
        this.tablePanel.getRemoveCheckBox().setVisible(true);
        this.tablePanel.getRemoveCheckBox().setText("Remove Completed");
        this.tablePanel.getTable().setTableModel((TableDataModel) this);
        this.tablePanel.getTable().addPanelListener((TablePanelListener) this);
        ActionRegistry.getInstance().register(486,this.tablePanel.getTable().getPopupMenu(),menuListener);
    }

    /**
     * The index follows the order of getReportTypes: 0 Summary Count, 1 Central OPD Report, 2
     * Central Billing Report, 3 Service Register. Any other value does nothing. Every branch works
     * on the current selection, not on all loaded rows.
     */
    public final void runReport(int reportType) {

        if(reportType==0)
        {
            // Builds one summary row per selected appointment, holding its patient, its doctor and
            // its date, which is also stored as fy_from_date. The title joins dateRange's raw
            // dates, without the formatter.
            SummaryReport aSummaryReport = new SummaryReport();
            Vector selectedAppointments = this.tablePanel.getTable().getSelectedRows();
            Vector sSummaryReportRows = new Vector();

            for(Iterator iterator = selectedAppointments.iterator(); iterator.hasNext();)
            {
                Appointment entry =(Appointment)iterator.next();
                ReportRow pReportRow = new ReportRow();
                pReportRow.setPatientId(entry.getPatientId());
                pReportRow.setDoctorId(entry.getDoctorId());
                pReportRow.setDate(entry.getDate());
                pReportRow.setFy_from_date(entry.getDate());
                sSummaryReportRows.add(pReportRow);
            }
            aSummaryReport.show(sSummaryReportRows, "Summary Report (" + dateRange.getFromDate()+ " To " + dateRange.getToDate() + ")");
        }
        else if(reportType==1)
            printTokenReport(false,false,false);
        else if(reportType==2)
            printTokenReport(true,false,false);
        else  if(reportType==3)
        {
            // Sends the patient ids of the selected rows, with the loaded date range, as a
            // GET_SERVICE_RATE request under module "CLINIC".
            Vector patientIds=new Vector();
            Vector sSelectedAppointmentsTmp = tablePanel.getTable().getSelectedRows();
            MedFitCertificateList pBodyPartList=new MedFitCertificateList();
            for(int i=0; i<sSelectedAppointmentsTmp.size(); i++)
                patientIds.add(((Appointment)sSelectedAppointmentsTmp.elementAt(i)).getPatientId());
            pBodyPartList.setFromDate(dateRange.getFromDate());
            pBodyPartList.setToDate(dateRange.getToDate());
            pBodyPartList.setData(patientIds);
            pBodyPartList.setAction("GET_SERVICE_RATE");
            pBodyPartList.setModuleName("CLINIC");
            parentScreen.sendRequest(pBodyPartList);
        }
    }
    /**
     * Toggling the remove check box filters the stored dateRange records again on this side,
     * without a server request. The status value is not read.
     */
    public final void onFilterChanged(Boolean status)
    {
        loadRows(this.dateRange);
    }
    public final void onDisplay()
    {
    }
    /**
     * The order of these names must stay in step with the reportType numbers that runReport
     * checks.
     */
    public final ComboBoxModel getReportTypes()
    {
        return new DefaultComboBoxModel(new String[]{"Summary Count","Central OPD Report","Central Billing Report","Service Register"});
    }
    /**
     * Handles two kinds of server message. A MedFitCertificateList reloads the table. An
     * Appointment reply may show a dialog and then patches the matching row.
     */
    public final void onMessage(ClinicMessage receivedMessage)
    {

        if(receivedMessage instanceof MedFitCertificateList) {
            MedFitCertificateList certificates=(MedFitCertificateList)receivedMessage;
            loadRows(certificates);
        }
        else if(receivedMessage instanceof Appointment)
        {
            Appointment appointment;
            Appointment sAppointment;
            boolean hasError;
            appointment = (Appointment)receivedMessage;
            String webSite;
            // Picks the label used in the result dialogs from the reply's action. A null action
            // becomes empty, so it takes the default label "Amount ", as UPDATE_APPT_AMT does.
            switch (StringUtils.nullToEmpty(appointment.getAction())) {
                default:
                    webSite = "Amount ";
                    break;

                case "UPDATE_APPT_TEST":
                    webSite = "Tests Suggestion ";
                    break;

                case "GEN_TOKEN":
                    webSite = "Token ";
                    break;

                case "UPDATE_APPT_A_TRACK":
                    webSite = "Identifier ";
                    break;
            }
            // Set to true exactly for response ids 1122 and 1104, the two codes that show success
            // dialogs. Further down, it decides whether an amount or identifier reply is copied
            // into the row.
            hasError = appointment.getResponse_id() == 1122 || appointment.getResponse_id() == 1104;
            // Only the client that sent the request sees a dialog. The row patching below happens
            // for every client that receives the reply.
            if (receivedMessage.isOriginalClient())
            {
                switch (appointment.getResponse_id()) {
                    case 1121:
                        String msg1 = "Appointment Updation Failed \n";
                        msg1 += (appointment.getFailMessage() != null) ? appointment.getFailMessage() : "";
                        Dialogs.showError(tablePanel, msg1);
                        break;

                    case 1122:
                        hasError = true;
                        Dialogs.showInfo(tablePanel, "Appointment Given Successfully");
                        break;

                    case 1104:
                        hasError = true;
                        Dialogs.showInfo(tablePanel, webSite + " entered successfully.");
                        break;

                    // Example: a UPDATE_APPT_A_TRACK reply with code 1106 and fail message "X"
                    // shows "Duplicate Identifier  Entry. \nX".
                    case 1106:
                        webSite = "Duplicate " + webSite + " Entry. \n";
                        webSite += (appointment.getFailMessage() != null) ? appointment.getFailMessage() : "";
                        Dialogs.showError(tablePanel, webSite);
                        break;

                    // Any other code shows a failure. A GEN_TOKEN reply gives "Token  entry
                    // failed. \n" followed by the fail message, if there is one.
                    default:
                        webSite += " entry failed. \n";
                        webSite += (appointment.getFailMessage() != null) ? appointment.getFailMessage() : "";
                        Dialogs.showError(tablePanel, webSite);
                        break;
                }
            }
            BodyPartCache.getInstance();
            // Looks up the doctor's department once, so that the Swing task queued at the end
            // receives it.
            Department d = BodyPartCache.findDoctor(appointment.getDoctorId());
            // Finds the loaded row with the reply's appointment id. For GEN_TOKEN, the token
            // number, date, slot time and token time are always copied. For an amount or
            // identifier update, the value is copied only when hasError is true. The loop stops at
            // the first matching row that has one of these three actions; otherwise it keeps
            // scanning.
            for (Iterator iterator = filteredRows.iterator(); iterator.hasNext(); ) {
                sAppointment = (Appointment) iterator.next();
                if (sAppointment.getAppointmentId() == appointment.getAppointmentId()) {
                    if (appointment.getAction() != null && appointment.getAction().equals("GEN_TOKEN")) {
                        sAppointment.setTokenNo(appointment.getTokenNo());
                        sAppointment.setDate(appointment.getDate());
                        sAppointment.setSlotTime(appointment.getSlotTime());
                        sAppointment.setTokenTime(appointment.getTokenTime());
                        break;
                    }
                    if (appointment.getAction() != null && appointment.getAction().equals("UPDATE_APPT_AMT")) {
                        if (hasError)
                            sAppointment.setAmount(appointment.getAmount());
                        break;
                    }
                    //identifier
                    if (appointment.getAction() != null && appointment.getAction().equals("UPDATE_APPT_A_TRACK")) {
                        if (hasError)
                            sAppointment.setIdentifier(appointment.getIdentifier());
                        break;
                    }
                }
            }

            // The display update is queued on the Swing event thread as a BodyPartTableModel task
            // built from this controller, the reply and the department.
            SwingUtilities.invokeLater(new BodyPartTableModel(this, appointment, d));
        }
    }

    /**
     * Stores the list as dateRange and rebuilds filteredRows in place from its records, applying
     * the remove check box.
     */
    private void loadRows(MedFitCertificateList pReportList) {
        Appointment appointment;
        dateRange=pReportList;
        if (filteredRows != null) {
            filteredRows.clear();
        } else {
            filteredRows = new Vector();
        }
        for (Iterator iterator = ((Vector) pReportList.getRecords()).iterator(); iterator.hasNext();) {
            appointment = (Appointment) iterator.next();
            // With "Remove Completed" ticked, any record with a non-zero done or cancel flag is
            // skipped before the status test.
            if (tablePanel.getRemoveCheckBox().isSelected() && (appointment.getDone()!=0||appointment.getCancelFlag()!=0)) {
                continue;
            }

            // Keeps a record only when its status text is "Y", or "C" while the box is unticked.
            // Example: statuses Y, C and N keep Y and C when unticked, and only Y when ticked.
            if (StringUtils.equalsAny(appointment.getStatusCodeText(), new String[] {"Y", !tablePanel.getRemoveCheckBox().isSelected() ? "C" : "" })) {
                filteredRows.add(appointment);
            }
        }
        // The title uses the formatter's date format and also becomes the panel border's caption.
        reportTitle = "Appointment Register Report:  " + formatter.format(pReportList.getFromDate()) + " To " + formatter.format(pReportList.getToDate());
        tablePanel.setBorder(ClinicController.createBorder(reportTitle));
        tablePanel.getTable().setRowData(filteredRows);
    }
    /**
     * Totals are shown only for the serial number column (0) and the Amount column (11).
     */
    public final boolean showTotalForColumn(int column) {
        if(column == 0 ||  column == 11)
            return true;
        else 
            return false;
    }
    /**
     * Exactly 34 names, matching getVisibleColumnCount and getcolumnClass. Their positions are the
     * model indexes used by getValueAt, isCellEditable, setValueAt, the renderers and
     * getCellColor. Only the "Type" header goes through the Localizer.
     */
    public final String[] getColumnNames() {
        return new String[] {
        "S/No.", "Token No", "Web Track Id", "Doctor", "Reg No.(UID)", "P. Name", "Mobile No", "E-mail",
        "Appt Time", "Appt Date", "Ref By", "Amount", "Total Amount", "Height", "Temp", "BP Sys.", "BP Dias.", "Action", "FIR",
        "Pulse Rate", "Oxygen", "Clinic Name", Localizer.getInstance().translate("Type"), "Token Time", "Department", "Gender", "By TelePhone", "Age", "Address",
        "Pre_Diag", "Test Suggested", "*", "Identifier", "Voucher Gen."};
    }
    public final Vector getRows() {
        return filteredRows;
    }
    /**
     * Only Token No (1), Amount (11) and Identifier (32) accept edits. An accepted edit goes to
     * setValueAt.
     */
    public final boolean isCellEditable(int row, int column) {

        if (column == 1 || column == 11 || column == 32)
           return true;
        else
            return false;
    }
    public final int getVisibleColumnCount() {
        return 34;
    }
    /**
     * Indexed directly by column, so an index outside 0 to 33 throws. Each position must match the
     * value that getValueAt returns for that column.
     */
    @SuppressWarnings("rawtypes")
    public final Class getcolumnClass(int columnIndex) {
        Class sTypes[] = {
                SerialNoCell.class, Long.class, Long.class, String.class, String.class, String.class, String.class, String.class, Long.class, java.util.Date.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, Long.class, Long.class, BigDecimal.class, String.class, Long.class, Long.class, BigDecimal.class, String.class, String.class, Timestamp.class, String.class, String.class, Boolean.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class};
        return sTypes[columnIndex];
    }
    /**
     * Reads a row from filteredRows and the patient cache. When the patient id is zero or
     * negative, or is not in the cache, every column shows "<id> P Id Deleted ", for example "0 P
     * Id Deleted ".
     */
    public final Object getValueAt(int row, int column) {

        Appointment pAppointment = (Appointment) filteredRows.elementAt(row);
        PatientInfo sPatient = pAppointment.getPatientId() > 0L ? (PatientInfo) ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId()) : null;
        if (sPatient == null)
        {
            return pAppointment.getPatientId() + " P Id Deleted ";
        }
        switch (column) {
            case 0:
                // The serial number is the model row index plus one, so the first row shows 1.
                return Integer.valueOf(row + 1);

            case 1:
                return pAppointment.getTokenNo();

            case 2:
                // A zero or negative value shows a blank cell by returning null. Temperature, BP
                // systolic, FIR and pulse rate follow the same rule.
                return pAppointment.getWebTrackId() > 0L ? (Long)pAppointment.getWebTrackId() : null;

            case 3:
                BodyPartCache.getInstance();
                return BodyPartCache.getDoctorName(pAppointment.getDoctorId());

            case 4:
                return pAppointment.getPatientId() > 0L ? ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getRegNo() : pAppointment.getMobileText();

            case 5:
                return pAppointment.getPatientId() > 0L ? ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getName() : pAppointment.getMobileText();

            case 6:
                return pAppointment.getPatientId() > 0L ? ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getMobile() : pAppointment.getMobile();

            case 7:
                return pAppointment. getPatientId() > 0L ? ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getEmail() : pAppointment.getEmail();

            case 8:
                return DisplayFormatter.formatTime(pAppointment.getSlotTime());

            case 9:
                return pAppointment.getDate();

            case 10:
                return pAppointment.getRefBy();

            case 11:
                // Both amount columns return values produced by AdcNumberFormatter's default
                // instance, not the raw BigDecimal.
                BigDecimal value = (BigDecimal)pAppointment.getAmount();
                return AdcNumberFormatter.getDefault().setAmount(value);

            case 12:
                value = (BigDecimal)pAppointment.getTotalAmount();
                return AdcNumberFormatter.getDefault().setAmount(value);

            case 13:
                return formatter.format(2, pAppointment.getHeight());

            case 14:
                return pAppointment.getTemperature() > 0L ? (Long)pAppointment.getTemperature() : null;

            case 15:
                return pAppointment.getBpSystolic() > 0L ? (Long)pAppointment .getBpSystolic() : null;

            case 16:
                return formatter.format(0, pAppointment.getBpDiastolic());

            case 17:
                return pAppointment.getAction();

            case 18:
                return pAppointment.getFir() > 0L ? (Long)pAppointment.getFir() : null;

            case 19:
                return pAppointment.getPulseRate()> 0L ? (Long)pAppointment.getPulseRate() : null;

            case 20:
                return formatter.format(2, pAppointment.getOxygen());

            case 21:
                BodyPartCache.getInstance();
                return BodyPartCache.getDoctorName(pAppointment.getDoctorId());

            case 22:
                TypeNames.getInstance();
                // Maps the numeric status code to a display name through TypeNames.
                return TypeNames.nameOf((int)pAppointment.getStatusCode());

            case 23:
                return pAppointment.getTokenTime();

            case 24:
                return NameLookup.getDepartmentName(pAppointment.getDoctorId(), null);

            case 25:
                BodyPartCache.getInstance();
                // Shows "M" only when isMale is true. Every other case shows "F".
                return BodyPartCache.isMale(pAppointment.getPatientId()) ? "M" : "F";
            case 26:
                return pAppointment.getByTelephone();
            case 27:
                // The age text describes the difference between the current time and the patient's
                // date of birth.
                return "" + DateUtils.getInstance().describeDifference(new java.util.Date(), ((PatientInfo) ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getDateOfBirth());
            case 28:
                return ((PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId())).getAddress();
            case 29:
                return pAppointment.getPreDiagnosis();
            case 30:
                return pAppointment.getOldName();
            case 31:
                // The "*" column shows the rows count only when it is positive, and otherwise an
                // empty string. tableMouseClickedAction uses the same test.
                return pAppointment.getRows() > 0 ? String.valueOf(pAppointment.getRows()) : "";
            case 32:
                return pAppointment.getIdentifier();
            case 33:
                // Returns a Boolean, matching the Boolean class declared for column 33.
                return pAppointment.getVoucherId() !=0;
            default:
                return null;
        }
    }
    /**
     * Reacts to clicks by model column index, so column reordering does not change the behaviour.
     * The selected view column must be greater than 0. Every branch reads the first selected row.
     */
    public final void tableMouseClickedAction(MouseEvent e) {
        // Clicking Appt Time (8) opens the appointment editor, but only for rows whose done flag
        // is 0.
        if (tablePanel.getTable().getJTable().getSelectedColumn() > 0 && tablePanel.getTable().getJTable().convertColumnIndexToModel(tablePanel.getTable().getJTable().getSelectedColumn()) == 8) {
            Appointment pAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
            if (pAppointment.getDone() == 0L)
            {
                AppointmentForm aAppointmentEditor = AppointmentForm.getInstance();
                aAppointmentEditor.open(pAppointment);
            }
        }
        // Clicking the "*" column asks for the patient's previous records. It does nothing when
        // the rows count is 0 or less.
        if (tablePanel.getTable().getJTable().getSelectedColumn() > 0 && tablePanel.getTable().getJTable().convertColumnIndexToModel(tablePanel.getTable().getJTable().getSelectedColumn()) == 31) {
            Appointment pAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
            if (pAppointment.getRows() <= 0)
            {
                return;
            }
            else
            {
                MedFitCertificateList obj = new MedFitCertificateList();
                obj.setPatientId(pAppointment.getPatientId());
                obj.setAction("GET_PATIENT_PREV_REC");
                parentScreen.sendRequest(obj);
            }
        }
        // Button 3 is the right mouse button. Every menu item is enabled again, except "Add As
        // Patient", which is disabled for rows that already have a patient id.
        if (e.getButton() == 3) {
            tablePanel.getTable().getJTable().getSelectedRow();
            Appointment pAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
            JPopupMenu popup = (JPopupMenu)tablePanel.getTable().getPopupMenu().getComponent();
            int count = popup.getComponentCount();
            for (int z = 0; z < count; z++) {
                Component mnuItem;
                if ((mnuItem = popup.getComponent(z)) instanceof JMenuItem) {
                    if (((JMenuItem)mnuItem).getText().equals("Add As Patient") && pAppointment.getPatientId() > 0L) {
                        ((JMenuItem)mnuItem).setEnabled(false);
                    } else {
                        ((JMenuItem)mnuItem).setEnabled(true);
                    }
                }
            }
        }
    }
    /**
     * Columns 1, 8 and 11 get a ColoredAmountRenderer, which receives this CellColorProvider.
     * These are the same three columns that getCellColor colours.
     */
    public final void setTableAttributes() {
        tablePanel.getTable().setColumnRenderer(9, new DateCellRenderer());
        tablePanel.getTable().setColumnRenderer(8, new ColoredAmountRenderer(this));
        tablePanel.getTable().setColumnRenderer(1, new ColoredAmountRenderer(this));
        tablePanel.getTable().setColumnRenderer(11, new ColoredAmountRenderer(this));
        tablePanel.getTable().setColumnRenderer(23, new TimeCellRenderer());
        tablePanel.getTable().setColumnRenderer(31, new AmountCellRenderer());
    }
    /**
     * Sends the stored dateRange back to the server, so there must have been at least one loadRows
     * call beforehand.
     */
    public final void refreshTable() {
        parentScreen.sendRequest(this.dateRange);
    }
    public final String getReportTitle() {
        return reportTitle;
    }
    /**
     * Handles edits to the three editable columns. Each case acts on the first selected row, not
     * on the row argument.
     */
    public final void setValueAt(Object value, int row, int column) {
        switch (column) {
            case 1:
                // A null value gives token 0. Anything else is parsed by the formatter.
                int tokenNo = 0;
                if (value != null) {
                    tokenNo = formatter.parseInt(String.valueOf(value));
                }
                Appointment pAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
                pAppointment.getAppointmentId();
                // Only appointments with a patient id can get a token. Changing a token that is
                // already set is reserved for user role "A".
                if(pAppointment.getPatientId() > 0L)
                {
                    if(pAppointment.getTokenNo() > 0L)
                    {
                        if (!AppContext.current().getUserRole().equals("A"))
                        {
                            Dialogs.showMessage(tablePanel, "Token Already Alloted.");
                            return;
                        }
                    }
                    // Rejects a token number already held by another loaded appointment on the
                    // same date. Example: token 5 typed on a date where a different row has 5
                    // shows the duplicate error. Rows that are not loaded are not checked.
                    for (int i = 0; i < filteredRows.size(); i++) {
                        Appointment sAppointment = (Appointment)filteredRows.elementAt(i);
                        if (sAppointment.getTokenNo() == tokenNo && sAppointment.getDate().equals(pAppointment.getDate()) && sAppointment.getAppointmentId() != pAppointment.getAppointmentId()) {
                            String errorMessage = "Duplicate failed. \n";
                            errorMessage += (pAppointment.getFailMessage() != null) ? pAppointment.getFailMessage() : "";
                            Dialogs.showError(tablePanel, errorMessage);
                            return;
                        }
                    }
                    // For a locked row, nothing is sent and no message is shown.
                    if (!isLocked(pAppointment)) {
                        pAppointment.setTokenNo(tokenNo);
                        pAppointment.setAction("GEN_TOKEN");
                        parentScreen.sendRequest(pAppointment);
                    }
                } else {
                    Dialogs.showMessage(tablePanel, "Please Register Guest as Patient before allocating Token.");
                }
                break;
            case 11:
                // The change is made on the object returned by WindowPlacement.copyOf and sent
                // with UPDATE_APPT_AMT. The row shows the new amount once a reply with a success
                // code is copied in by onMessage.
                Appointment sAppointmentTmp = (Appointment)WindowPlacement.copyOf((Appointment)tablePanel.getTable().getSelectedRows().elementAt(0));
                if(sAppointmentTmp.getVoucherId()!=0L)
                {
                    Dialogs.showError(tablePanel, "Voucher already generated can not update Amount.");
                    return;
                }
                // Rows that have an identifier accept amount edits only when the settings allow
                // identifiers to be edited.
                if(sAppointmentTmp.getIdentifier()!=null && !AppContext.current().getSettings().isIdentifierEditable())
                {
                    Dialogs.showError(tablePanel, "Identified entries amount can not be updated.");
                    return;
                }
                if(sAppointmentTmp.getPatientId() > 0L)
                {
                    sAppointmentTmp.setAmount(formatter.parseAmount(value.toString()));
                    sAppointmentTmp.setAction("UPDATE_APPT_AMT");
                    parentScreen.sendRequest(sAppointmentTmp);
                } else
                {
                    Dialogs.showMessage(tablePanel, "Please Register Guest as Patient before allocating Token.");
                }
                break;
            case 32:
                // Follows the same pattern as the amount edit. Here the settings flag must allow
                // identifier edits for any row, and a success reply copies the identifier into the
                // row.
                sAppointmentTmp = (Appointment)WindowPlacement.copyOf((Appointment)tablePanel.getTable().getSelectedRows().elementAt(0));
                if(sAppointmentTmp.getVoucherId()!=0L)
                {
                    Dialogs.showError(tablePanel, "Voucher already generated can not update Identifier.");
                    return;
                }
                if(!AppContext.current().getSettings().isIdentifierEditable())
                {
                    Dialogs.showError(tablePanel, "Identifier can not be updated.");
                    return;
                }
                if(sAppointmentTmp.getPatientId() > 0L)
                {
                    sAppointmentTmp.setIdentifier(value.toString());
                    sAppointmentTmp.setAction("UPDATE_APPT_A_TRACK");
                    parentScreen.sendRequest(sAppointmentTmp);
                } else
                {
                    Dialogs.showMessage(tablePanel, "Please Register Guest as Patient before allocating Token.");
                }
                break;
        }
    }
    public final String getParentName() {
        return getClass().getName();
    }
    /**
     * Only fetches the AppointmentForm instance; it does not open it.
     */
    public final void getAddBtnAction() {
        AppointmentForm.getInstance();
    }
    /**
     * Converts the view column to a model index and reads the row from the table's row list. Any
     * column or case without a rule stays white.
     */
    public final Color getCellColor(int row, int column) {
        Appointment pAppointment;
        int colMod = tablePanel.getTable().getJTable().convertColumnIndexToModel(column);
        pAppointment = ((Appointment)tablePanel.getTable().getRowList().elementAt(row));
        switch (colMod) {
            default:
                break;

            // On the token column, the first matching rule wins: locked gives the active colour,
            // status text "C" gives the cancelled colour, and status code 3 gives yellow. isLocked
            // depends on the user, so a done row viewed by role "A" skips the first rule.
            case 1:
                if (isLocked((Appointment)pAppointment)) {
                    WindowPlacement.prepare();
                    ColorPalette.getInstance();
                    return ColorPalette.getActive();
                }
                if (StringUtils.equalsAny(pAppointment.getStatusCodeText(), new String[] {
                            "C"
                        })) {
                    WindowPlacement.prepare();
                    ColorPalette.getInstance();
                    return ColorPalette.getCancelled();
                }
                if (pAppointment.getStatusCode()==3) {
                    WindowPlacement.prepare();
                    ColorPalette.getInstance();
                    return Color.YELLOW;
                }
                break;

            case 8:
                // Date.compareTo returns -1 when the date is before the cutoff. Such a row that is
                // not yet done is coloured as not processed.
                if (pAppointment.getDate().compareTo(AppContext.current().getCutoffDate()) == -1 && pAppointment.getDone()==0) {
                    WindowPlacement.prepare();
                    ColorPalette.getInstance();
                    return ColorPalette.getNotProcessed();
                }
                break;
            case 11:
                // The amount column turns to the active colour once a voucher id is set.
                if ((pAppointment.getVoucherId() != 0L)) {
                    WindowPlacement.prepare();
                    ColorPalette.getInstance();
                    return ColorPalette.getActive();
                }
                break;
        }
        return Color.white;
    }
    /**
     * Builds the colour legend as five entries, each giving a model column, the colour as hex and
     * a label. They mirror the rules in getCellColor for columns 8, 1 and 11.
     */
    public final Vector getToolTipForColor() {
        Vector tips = new Vector();
        WindowPlacement.prepare();
        WindowPlacement.prepare();
        ColorPalette.getInstance();
        tips.add(new ToolTipEntry(8, WindowPlacement.toHex(ColorPalette.getNotProcessed()), "Appointment Not Processed"));
        WindowPlacement.prepare();
        WindowPlacement.prepare();
        ColorPalette.getInstance();
        tips.add(new ToolTipEntry(1, WindowPlacement.toHex(ColorPalette.getActive()), "Appointment Done"));
        WindowPlacement.prepare();
        WindowPlacement.prepare();
        ColorPalette.getInstance();
        tips.add(new ToolTipEntry(1, WindowPlacement.toHex(ColorPalette.getCancelled()), "Appointment Cancelled"));
        WindowPlacement.prepare();
        WindowPlacement.prepare();
        ColorPalette.getInstance();
        tips.add(new ToolTipEntry(1, WindowPlacement.toHex(Color.YELLOW), "Referred to IPD"));
        WindowPlacement.prepare();
        WindowPlacement.prepare();

        ColorPalette.getInstance();
        tips.add(new ToolTipEntry(11, WindowPlacement.toHex(ColorPalette.getActive()), "Receipt Voucher Generated"));
        return tips;
    }
    /**
     * Hands the first selected row to LabDispatcher. Before that, an appointment that has a cancel
     * flag or status "C" needs confirmation. Only a NO_OPTION answer stops it; any other result,
     * including closing the dialog, continues.
     */
    private void provideService()
    {
        Appointment selectedAppointment;

        if(tablePanel.getTable().getSelectedRowIndex()<0)
        {
            Dialogs.showMessage(AppContext.current().getMainFrame(), "Please select at least One row");
        }else
        {
            int mode;
            selectedAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
            if(selectedAppointment.getCancelFlag()>0 ||  StringUtils.equalsAny(selectedAppointment.getStatusCodeText(),new String[]{"C"}))
            {
                String msg = "";
                if(selectedAppointment.getCancelFlag()>0)
                    msg = " Clear ";
                else
                    msg = " Canceled";
                // Example: a row with a cancel flag gives "Service Provided  Clear  \n Do you want
                // to continue ?".
                msg = "Service Provided "+ msg+" \n Do you want to continue ?";
                if((mode = Dialogs.confirm(null, msg, "Information")) == JOptionPane.NO_OPTION)
                    return;
            }
            LabDispatcher pLabDispatcher = LabDispatcher.getInstance();
            pLabDispatcher.dispatch(selectedAppointment);
            // The category is set after dispatch has already received the appointment.
            pLabDispatcher.setCategory("LAB");
        }
    }
    /**
     * Opens the editor for the first selected row unless its status is "C" or it is done. The
     * error text starts with "Complete" when the done flag is set, and otherwise with "Cancel ".
     */
    private void modifyAppointment(boolean isVital)
    {
        Appointment selectedAppointment = (Appointment)tablePanel.getTable().getSelectedRows().elementAt(0);
        if(StringUtils.equalsAny(selectedAppointment.getStatusCodeText(),new String[]{"C"}) ||  selectedAppointment.getDone() > 0L)
        {
            Dialogs.showError(AppContext.current().getMainFrame(), (new StringBuilder(String.valueOf((selectedAppointment.getDone()>0) ? "Complete" : "Cancel "))).append(" Appointment Cannot be Modify").toString());
        } else
        {
            AppointmentForm editor = AppointmentForm.getInstance();
            // The vitals choice is carried in the appointment's rows field, which column 31 also
            // displays: 1 for vitals, 0 for a plain edit.
            selectedAppointment.setRows(isVital ? 1 : 0);
            editor.open(selectedAppointment);
        }
    }
    /**
     * Sends at most one SMS per mobile number across the selection. Patients missing from the
     * cache, and numbers that are not exactly 10 characters long, are skipped.
     */
    private void sendSms()
    {
        PatientInfo patientObj;
        Department sDepartment;
        Appointment pAppointment;
        Vector sSelectedRows=tablePanel.getTable().getSelectedRows();
        Vector processedNumbers = new Vector();
        for(Iterator iterator=sSelectedRows.iterator();iterator.hasNext();)
        {
            pAppointment=(Appointment)iterator.next();
            patientObj = (PatientInfo)ClinicCache.getInstance().getPatients().get(pAppointment.getPatientId());
            if(patientObj!=null && patientObj.getMobile()!=null && patientObj.getMobile().length() == 10 && !processedNumbers.contains(patientObj.getMobile()))
            {
                // Remembering the number first means that a second appointment for the same mobile
                // is skipped.
                processedNumbers.add(patientObj.getMobile());
                sDepartment = BodyPartCache.findDoctor(pAppointment.getDoctorId());
                SmsService.getInstance();
                long patientId = pAppointment.getPatientId();
                SmsService.getInstance();
                String patientName = patientObj.getName();
                String regNo = patientObj.getRegNo();
                // The slot time is turned into text, parsed as an int and formatted as minutes.
                // The result is appended to the formatted date after " @ ".
                String appointmentTime = formatter.format(pAppointment.getDate()) + " @ " + DateUtils.getInstance().formatMinutes(formatter.parseInt(pAppointment.getSlotTime() + ""));
                String senderId = AppContext.current().getSettings().getSmsConfig().getSenderId();
                String doctorName = sDepartment.getName();
                AppContext.current().getSettings().getSmsConfig().getTemplateId();
                // The message is built from the patient's name, registration number, appointment
                // time, configured sender id and the doctor's department name, and is keyed by
                // patient id.
                SmsService.send(patientId, SmsService.buildMessage(patientName, regNo, appointmentTime, senderId, doctorName));
            }
        }
    }
    /**
     * After confirmation (result 0), sends the ids of all selected rows in one CANCEL_APPOINTMENT
     * request under module "CLINIC". With no selection, the id list is empty.
     */
    private void cancelAppointment() {
        int mode = Dialogs.confirm(tablePanel, "Do You Want to Cancel the Selected Data", "Delete");
        if (mode == 0) {
            Vector sRow = tablePanel.getTable().getSelectedRows();
            Vector appointmnetIds= new Vector();
            for(int i = 0; i < sRow.size(); i++) {
                appointmnetIds.addElement(((Appointment)sRow.elementAt(i)).getAppointmentId());
            }
            ActionRequest request = new ActionRequest();
            request.setModuleName("CLINIC");
            request.setAction("CANCEL_APPOINTMENT");
            request.setIds(appointmnetIds);
            parentScreen.sendRequest(request);
        }
    }
    /**
     * Works the same way as cancelAppointment, but with the action DELETE_APPOINTMENT.
     */
    private void deleteAppointment() {
        int mode = Dialogs.confirm(tablePanel, "Do You Want to delete the Selected Data", "Delete");
        if (mode == 0) {
            Vector sRow = tablePanel.getTable().getSelectedRows();
            Vector appointmnetIds = new Vector();
            for(int i = 0; i < sRow.size(); i++) {
                appointmnetIds.addElement(((Appointment)sRow.elementAt(i)).getAppointmentId());
            }
            ActionRequest request = new ActionRequest();
            request.setModuleName("CLINIC");
            request.setAction("DELETE_APPOINTMENT");
            request.setIds(appointmnetIds);
            parentScreen.sendRequest(request);
        }
    }
    /**
     * A row counts as locked only when it is done or cancelled and the user is neither role "A"
     * nor holds the override permission. Example: a done row is locked for a plain user but not
     * for an admin.
     */
    private boolean isLocked(Appointment appointment) {
        if (appointment.getDone() > 0L || appointment.getCancelFlag() > 0L) {
            if (!(AppContext.current().getUserRole().equals("A") || AppContext.current().getPermissions().canOverride())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Builds one token report row for each selected appointment with a positive token number. Rows
     * without a token are left out.
     */
    private void printTokenReport(boolean printVitals,boolean printCheque,boolean printItems)
    {
        TokenReport tokenReport;
        ReportRow pReportRow;
        Appointment pAppointmentTmp;
        BigDecimal pAmount;
        Vector appointments= tablePanel.getTable().getSelectedRows();
        Appointment pAppointment;
        Vector reportRows = new Vector();
        for (int i = 0; i < appointments.size(); i++) {
            pAppointment=(Appointment)appointments.elementAt(i);
            if (pAppointment.getTokenNo() > 0L)
            {
                // The print flag is set on the object returned by copyOf, and the report row
                // carries that object, leaving the table's row object without that flag.
                pAppointmentTmp = (Appointment)WindowPlacement.copyOf(pAppointment);
                pReportRow = new ReportRow();
                pReportRow.setPatientId(pAppointment.getPatientId());
                pReportRow.setDoctorId(pAppointment.getDoctorId());
                pReportRow.setDate(pAppointment.getDate());
                pReportRow.setSis_id(pAppointment.getTokenNo());
                pAmount = (BigDecimal)pAppointment.getAmount();
                // The formatted amount travels as text in the report row's failMessage field.
                pReportRow.setFailMessage(AdcNumberFormatter.getDefault().setAmount(pAmount).toString());
                if(!printVitals)
                    pAppointmentTmp.setPrintFlag(1L);
                pReportRow.setAppointment(pAppointmentTmp);
                reportRows.add(pReportRow);

            }
        }
        tokenReport = new TokenReport();
        // The title is built from the formatted from and to dates. The last two arguments pass the
        // to date first and then the from date.
        tokenReport.show(reportRows,false,printVitals,false, formatter.format(dateRange.getFromDate()) + " TO " + formatter.format(dateRange.getToDate()), false, dateRange.getToDate(),dateRange.getFromDate());

    }

}
