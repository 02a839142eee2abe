/*
 * Shows the clinic's single-table lists, one record per row, with a serial number in column 0.
 * setReportType() chooses the column set and the ClinicCache map for the key, then fills the rows
 * from that map. onMessage() replaces the rows with the records of a MedFitCertificateList reply
 * and keeps that reply. refreshTable() sends the kept reply again as a request, or reloads the
 * cached map when there is none. getValueAt() chooses the cell values by the record's type, not by
 * the report key.
 */
package com.dorvino;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.ClinicMessage;
import com.as.common.Department;
import com.as.common.messages.DoctorSetting;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.PatientInfo;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

/**
 * The clinic's plain lists, one record a row: patients (Patient Register, Child Birth Report),
 * doctors (Doctors Report, Doctors Timing Report), departments and the master lists of diseases
 * (the problems), medicines, suppliers and lab tests. The rows are the records of the reply the
 * window is given; a list the menu opens without a request shows the client's clinic data.
 */
public final class ClinicListReport implements ClinicTableModel<ClinicMessage> {

    /**
     * Each column set starts with the serial column. The others follow the order of the values in
     * getValueAt().
     */
    private static final String[] PATIENT = {"S/No.", "Reg No", "Name", "Gender", "Date of Birth", "Mobile", "Address", "City"};
    private static final String[] DOCTOR = {"S/No.", "Name", "Qualification", "Reg No", "Specialisation", "Contact", "From", "To"};
    private static final String[] DEPARTMENT = {"S/No.", "Name"};
    private static final String[] MASTER = {"S/No.", "Name", "Description"};

    private final ClinicController host;
    private final ClinicTablePanel panel;
    private String reportType;
    /**
     * The default set, kept for the diseases, medicines, supplier and lab test lists, which set
     * only their records.
     */
    private String[] columns = MASTER;
    /**
     * Stays null for a key with no cache map, such as "Child Birth Report" or "Doctors Timing
     * Report". Those lists are empty until a reply arrives.
     */
    private Map records;
    /**
     * Set only by a reply that carries records. From then on refreshTable() requests it again.
     */
    private MedFitCertificateList reply;
    private Vector rows = new Vector();

    public ClinicListReport(ClinicController controller, ClinicTablePanel panel) {
        this.host = controller;
        this.panel = panel;
        // The model registers itself on the panel's table as soon as it is built.
        this.panel.getTable().setTableModel(this);
    }

    public void setReportType(String key) {
        reportType = key;
        ClinicCache cache = ClinicCache.getInstance();
        // "Patient Register" and "Doctors Report" have no break, so after setting their records
        // they fall into the next case. There they take the PATIENT or DOCTOR columns.
        switch (key) {
            case "Patient Register":
                records = cache.getPatients();
            case "Child Birth Report":
                columns = PATIENT;
                break;
            case "Doctors Report":
                records = cache.getDoctorSettings();
            case "Doctors Timing Report":
                columns = DOCTOR;
                break;
            case "Department Report":
                records = cache.getDepartmentsById();
                columns = DEPARTMENT;
                break;
            case "Diseases Report":
                records = cache.getProblems();
                break;
            case "Medicines Report":
                records = cache.getMedicines();
                break;
            case "Supplier Info Report":
                records = cache.getMasters("Suppliers");
                break;
            case "Lab Test Report":
                records = cache.getMasters("Lab Tests");
                break;
            default:
        }
        // Fills the rows from the cached records right away, with no request sent.
        onMessage(null);
    }

    /** A reply with records shows them; any other message shows the client's records of the list. */
    @Override
    public void onMessage(ClinicMessage message) {
        // Only a MedFitCertificateList whose records are non-null counts as a reply. A null
        // message or any other message leaves the kept reply unchanged.
        Vector replied = message instanceof MedFitCertificateList ? ((MedFitCertificateList) message).getRecords() : null;
        if (replied != null) {
            reply = (MedFitCertificateList) message;
        }
        // Rows come from the reply if there is one, otherwise from the cached map's values,
        // otherwise from an empty vector.
        rows = replied != null ? replied : records != null ? new Vector(records.values()) : new Vector();
        panel.getTable().setRows(rows);
    }

    @Override
    public boolean showTotalForColumn(int col) {
        // Column 0, the serial number, is the only column given a total.
        return col == 0;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return columns.length;
    }

    @Override
    public Class getcolumnClass(int col) {
        return col == 0 ? SerialNoCell.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Values are listed without the serial column, so table column col reads values[col - 1].
        Object record = rows.elementAt(row);
        Object[] values;
        if (record instanceof PatientInfo) {
            PatientInfo patient = (PatientInfo) record;
            values = new Object[] {patient.getRegNo(), patient.getName(), patient.getGender(), DisplayFormatter.formatDate(patient.getDateOfBirth()),
                patient.getMobile(), patient.getAddress(), patient.getCity()};
        } else if (record instanceof DoctorSetting) {
            DoctorSetting doctor = (DoctorSetting) record;
            values = new Object[] {doctor.getName(), doctor.getQualification(), doctor.getRegNo(), doctor.getSpecialisation(), doctor.getContact(),
                DisplayFormatter.formatTime(doctor.getStartTime()), DisplayFormatter.formatTime(doctor.getEndTime())};
        } else if (record instanceof Department) {
            values = new Object[] {((Department) record).getName()};
        } else {
            values = new Object[] {((MasterEntry) record).getName(), ((MasterEntry) record).getDescription()};
        }
        // For example, with a Department record at row 2, column 0 gives 3, column 1 gives its
        // name, and column 2 gives "".
        return col == 0 ? row + 1 : col <= values.length ? values[col - 1] : "";
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    @Override
    public void setTableAttributes() {
    }

    /** A list filled by a reply asks for it again; the others show the client's records again. */
    @Override
    public void refreshTable() {
        // Clears the records held in the kept reply and sends the same message again. The answer
        // comes back through the handler, like the first reply did.
        if (reply != null) {
            reply.setRecords(null);
            host.sendRequest(reply);
        } else {
            onMessage(null);
        }
    }

    @Override
    public String getReportTitle() {
        return reportType;
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
