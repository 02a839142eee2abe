/*
 * Sends clinic requests, builds report models for the report windows, and dispatches replies for
 * module CLINIC. Every incoming reply, and each record in its data, first goes through keep() into
 * ClinicCache. Only then is the reply's operation key, picked by keyOf(), used to route it.
 * Depending on the key, the reply goes to a reused report window, a new report dialog, a printer,
 * or the open Appointment Register. Forms and reports reach this handler through getInstance() and
 * send their requests through sendRequest().
 */
package com.dorvino;

import com.as.clinic.ClinicRep.AdvanceReceiptPrinter;
import com.as.clinic.ClinicRep.DailyOccupancyReport;
import com.as.clinic.ClinicRep.IpdFileReport;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportDialog;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.ReportPanel;
import com.as.common.Department;
import com.as.common.Message;
import com.as.common.messages.Appointment;
import com.as.common.messages.BodyPartItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.DoctorSetting;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PatientRecord;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.ReportRequest;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The clinic module's handler: it sends the clinic's requests, builds the clinic's report models
 * by report key and takes the replies of module CLINIC: report replies open (or refill) their
 * report window, print replies print, and the master records a reply carries (itself, or in its
 * data) are kept on the client.
 */
public final class ClinicController implements ModuleMessageHandler<Message> {

    /**
     * Created lazily by getInstance() and shared by every form and report that sends requests.
     */
    private static ClinicController instance;

    public static ClinicController getInstance() {
        if (instance == null) {
            instance = new ClinicController();
        }
        return instance;
    }

    public static void prepare() {
    }

    public static Border createBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /** Sends a clinic request; one naming no module goes to CLINIC. */
    public void sendRequest(Message request) {
        // A request that already names a module keeps it. Only a null module name is replaced.
        if (request.getModuleName() == null) {
            request.setModuleName("CLINIC");
        }
        AppContext.getInstance().sendRequest(request);
    }

    /** The clinic's report model of the key, built on the container; null for another key. */
    public Object createReport(String key, ReportPanel panel) {
        // Each case builds its model on the given panel. Some cases also attach a
        // DeathReportHandler, which puts a print list and a Print button on the panel's tool bar.
        switch (key) {
            case "Appointment Register":
                AppointmentRegisterController register = new AppointmentRegisterController(this, panel);
                // The register's report types fill the print list. The chosen index is passed to
                // register.runReport.
                new DeathReportHandler(panel, register.getReportTypes(), register::runReport);
                return register;
            case "Body Part Report":
            case "New Body Part Report":
                BodyPartReport bodyParts = new BodyPartReport(this, panel);
                // "New Body Part Report" gives filter "New_BodyPart", and "Body Part Report" gives
                // "Body_Part".
                bodyParts.setFilter(key.startsWith("New") ? "New_BodyPart" : "Body_Part");
                return bodyParts;
            case "Death Report":
                DeathRecordReport deaths = new DeathRecordReport(this, panel);
                new DeathReportHandler(panel, deaths.createReportModel(), deaths::printReport);
                return deaths;
            case "Patient Previous Records":
                return new PatientPrevRecReport(this, panel);
            case "Medical Fitness Certificate Report":
                return new MedFitCertificateTableModel(this, panel);
            case "Body Part Effected Report":
            case "Medicine and Problem Report":
                ClinicReportModel model = new ClinicReportModel(this, panel);
                // "Body Part Effected Report" sets report type "body_part". "Medicine and Problem
                // Report" sets "medicine".
                model.setReportType(key.startsWith("Body") ? "body_part" : "medicine");
                new DeathReportHandler(panel, model.createFilterModel(), model::regroupRows);
                return model;
            case "Patient Register":
            case "Child Birth Report":
            case "Diseases Report":
            case "Medicines Report":
            case "Doctors Report":
            case "Doctors Timing Report":
            case "Supplier Info Report":
            case "Lab Test Report":
            case "Lab Test Result":
            case "Department Report":
            case "New Medicine Report":
            case "New Diseases Report":
                // Every key here shares one list model, and the key chooses its columns and
                // records.
                ClinicListReport list = new ClinicListReport(this, panel);
                list.setReportType(key);
                return list;
            default:
                return null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves messages of other modules to their own handlers.
        if (!"CLINIC".equals(message.getModuleName())) {
            return false;
        }
        // Caching comes before dispatch, so the records carried by a reply are already in
        // ClinicCache when a window is given the reply.
        keep(message);
        if (message.getData() != null) {
            message.getData().forEach(ClinicController::keep);
        }
        // For example, a reply with no request key or msg key whose action is "MED_REQ" resolves
        // to "MED_REQ" and is shown in the Medicine and Problem Report.
        switch (keyOf(message)) {
            case "APPT_REP":
            case "GET_SERVICE_RATE":
                show("Appointment Register", message);
                break;
            case "DAIGNOSE_WITHOUT_APPOINTMENT":
                // the diagnose is attached: the register asks for its own list again
                AsuiReportPanelTopComponent appointments = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Appointment Register");
                if (appointments != null) {
                    appointments.refresh();
                }
                break;
            // showDialog() opens a new dialog for every reply, while show() reuses a window that
            // is already open.
            case "NEW_BODYPART_REP":
                showDialog("New Body Part Report", message);
                break;
            case "NEW_MEDI_REP":
                show("New Medicine Report", message);
                break;
            case "NEW_DISEASE_REP":
                show("New Diseases Report", message);
                break;
            case "DOCTORS_TIMING":
                show("Doctors Timing Report", message);
                break;
            case "CHILD_BIRTH_REPORT":
                show("Child Birth Report", message);
                break;
            case "LAB_TEST_RESULT":
                show("Lab Test Result", message);
                break;
            case "DEATH_REPORT":
            case "GET_DEATH_REC":
                show("Death Report", message);
                break;
            case "GET_PATIENT_PREV_REC":
                showDialog("Patient Previous Records", message);
                break;
            case "MED_FIT":
                show("Medical Fitness Certificate Report", message);
                break;
            case "DIAGNOSE_REPORT":
                show("Body Part Effected Report", message);
                break;
            case "SUGGESTION_REP":
            case "APPOINTMENT_DIAGNOSE":
            case "MED_REQ":
                show("Medicine and Problem Report", message);
                break;
            case "PRINT_IPD_PATIENT_FILE":
                new IpdFileReport().printIpdFile((ClinicRequest) message);
                break;
            // A reply under this key that is not a PrintRequest is neither printed nor shown.
            case "IPD_Advance_Receipt":
                if (message instanceof PrintRequest) {
                    new AdvanceReceiptPrinter((PrintRequest) message).printAdvanceReceipts();
                }
                break;
            case "PRINT_DAILY_REGISTER_REPORT":
                // The daily register is printed for the reply's to-date, using the records in the
                // reply's data.
                DailyOccupancyReport register = new DailyOccupancyReport();
                register.setDate(((ReportRequest) message).getToDate());
                register.printDailyRegister(message.getData());
                break;
            // Unmatched keys, including the empty key, land here. An Appointment goes to the open
            // Appointment Register if there is one. Otherwise a failure text is shown only when
            // the reply belongs to this client.
            default:
                if (message instanceof Appointment && AppContext.getInstance().findTopComponent("Appointment Register") != null) {
                    ((AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Appointment Register")).setResponse(message);
                } else if (message.isOriginalClient() && message.getFailMessage() != null) {
                    Dialogs.showError(AppContext.getInstance().getMainFrame(), message.getFailMessage());
                }
        }
        // Every CLINIC message counts as handled, even when nothing is shown.
        return true;
    }

    /** The request's operation key: its request key, msg key, action, request type or command. */
    static String keyOf(Message m) {
        // The first non-null, non-empty key in this order wins. For example, a null request key
        // and an empty msg key with action "SAVE_DIAGNOSE" give "SAVE_DIAGNOSE".
        for (String key : new String[] {m.getReqKey(), m.getMsg_key(), m.getAction(), m.getRequestType(), m.getCommand()}) {
            if (key != null && !key.isEmpty()) {
                return key;
            }
        }
        // Returned when all five keys are null or empty, which sends the message to the default
        // branch.
        return "";
    }

    /** Keeps a master record on the client: patients, registrations, doctors, body parts, master lists. */
    static void keep(Object record) {
        // The branches are tried in order, so a record takes only the first branch whose type
        // matches.
        ClinicCache cache = ClinicCache.getInstance();
        // A PatientRecord is stored among the registrations only when its registration id is 0,
        // keyed by its own id. With any other registration id it is ignored.
        if (record instanceof PatientRecord) {
            if (((PatientRecord) record).getRegistrationId() == 0) {
                cache.getRegistrations().put(((PatientRecord) record).getId(), record);
            }
        } else if (record instanceof PatientInfo && ((PatientInfo) record).getId() > 0) {
            cache.getPatients().put(((PatientInfo) record).getId(), (PatientInfo) record);
        } else if (record instanceof DoctorSetting && ((DoctorSetting) record).getId() > 0) {
            DoctorSetting doctor = (DoctorSetting) record;
            cache.getDoctorSettings().put(doctor.getId(), doctor);
            cache.getDoctors().put(doctor.getId(), new Department(doctor.getId(), doctor.getName()));
        } else if (record instanceof BodyPartItem && ((BodyPartItem) record).getId() > 0) {
            cache.getBodyParts().put(((BodyPartItem) record).getId(), (BodyPartItem) record);
        } else if (record instanceof MasterEntry && ((MasterEntry) record).getId() > 0) {
            // A master entry goes into the list named by its command. For example, an entry with
            // command "Symptoms" is put in the "Symptoms" list under its id.
            cache.getMasters(((MasterEntry) record).getCommand()).put(((MasterEntry) record).getId(), record);
        }
    }

    /** Opens the report window of the key, or brings it forward, and gives it the reply. */
    private static void show(String key, Message message) {
        // An open window for the key is reused. Otherwise a new one is created for that report
        // type.
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(key);
        if (window == null) {
            window = new AsuiReportPanelTopComponent();
            window.setReportType(key);
        }
        // The window gets the reply before open() and requestActive(), so it appears already
        // filled.
        window.setResponse(message);
        window.open();
        window.requestActive();
    }

    /**
     * Builds a new dialog for each reply, and nothing is reused between calls.
     */
    private static void showDialog(String key, Message message) {
        AsuiReportDialog dialog = new AsuiReportDialog();
        dialog.setReportType(key);
        dialog.setResponse(message);
        dialog.setVisible(true);
    }
}
