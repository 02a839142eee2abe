/*
 * Table model for a clinic report panel that shows either body-part effects or medicine
 * prescriptions, selected by the reportType string "body_part" or "medicine". The constructor
 * installs the model on the panel's table, and setReportType then fixes the layout and registers
 * the row listener for that type. onMessage fills rows from incoming responses. getColumnNames,
 * getVisibleColumnCount and getValueAt read those rows as BodyPartEffect objects and resolve ids
 * to names through ClinicCache. The edit methods and regroupRows act on the table's current
 * selection and pass it to shared dialogs or reports.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DilutionUnits;
import com.as.client.asui.common.Dialogs;
import com.as.common.ClinicMessage;
import com.as.common.messages.BodyPartEffect;
import com.as.common.messages.BodyPartItem;
import com.as.common.messages.ClinicReportResponse;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.PatientInfo;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class ClinicReportModel implements ClinicTableModel<ClinicMessage> {
    /**
     * Controller used by refreshTable to resend the last request for body-part reports.
     */
    private ClinicController host;
    private DisplayFormatter formatter;
    /**
     * Current rows, replaced as a whole by onMessage; null until the first message arrives, while
     * getValueAt calls size() on it.
     */
    private Vector rows;
    private ClinicTablePanel panel = null;
    /**
     * Last MedFitCertificateList received; refreshTable resends it, and it stays null if only
     * ClinicReportResponse messages have arrived.
     */
    private MedFitCertificateList lastMessage;
    private String reportType;
    /**
     * Listener that registerListener attaches to the table component for body_part and medicine
     * reports.
     */
    private ActionListener rowListener = new ReportActionListener(this);

    public ClinicReportModel(ClinicController ppdClinicController, ClinicTablePanel ppdClinicTableView) {
        this.host = ppdClinicController;
        this.formatter = AppContext.getInstance().getDateFormatter();
        this.panel = ppdClinicTableView;
        // The model registers itself with the table during construction, so the panel must already
        // hold its table.
        this.panel.getTable().setTableModel(this);
    }

    /**
     * Registers rowListener under action id 529 for body_part and 528 for medicine; a null or any
     * other type registers nothing.
     */
    private void registerListener() {
        if (this.reportType != null && this.reportType.equals("body_part")) {
            ActionRegistry.getInstance().register(529, this.panel.getTable().getTableComponent(), this.rowListener);
        } else if (this.reportType != null && this.reportType.equals("medicine")) {
            ActionRegistry.getInstance().register(528, this.panel.getTable().getTableComponent(), this.rowListener);
        }
    }

    /**
     * Only mode 0 does anything: it groups the selected rows by problem id and shows them in
     * ProblemGroupReport. Example: selected rows with problem ids 7, 7 and 9 become {7: [row1,
     * row2], 9: [row3]}, wrapped as the single element of a Vector. Selected rows must be
     * BodyPartEffect objects; a null or empty selection shows nothing.
     */
    public final void regroupRows(int i) {
        if (i == 0) {
            Hashtable hashtable = new Hashtable();
            Vector p = this.panel.getTable().getSelectedRows();
            if (p != null && !p.isEmpty()) {
                // group the selected rows by problem
                for (int i3 = 0; i3 < p.size(); i3++) {
                    BodyPartEffect bodyPartEffect = (BodyPartEffect) p.elementAt(i3);
                    if (hashtable.get(Long.valueOf(bodyPartEffect.getProblemId())) == null) {
                        Vector vector = new Vector();
                        vector.add(bodyPartEffect);
                        hashtable.put(Long.valueOf(bodyPartEffect.getProblemId()), vector);
                    } else if (hashtable.containsKey(Long.valueOf(bodyPartEffect.getProblemId()))) {
                        Vector vector2 = (Vector) hashtable.get(Long.valueOf(bodyPartEffect.getProblemId()));
                        vector2.add(bodyPartEffect);
                        hashtable.put(Long.valueOf(bodyPartEffect.getProblemId()), vector2);
                    }
                }
                Vector vector3 = new Vector();
                vector3.add(hashtable);
                ProblemGroupReport report = ProblemGroupReport.getInstance();
                report.show(vector3);
            }
        }
    }

    /**
     * str must be non-null because equals is called on it; types other than body_part and medicine
     * are stored without registering a listener.
     */
    public final void setReportType(String str) {
        this.reportType = str;
        if (str.equals("body_part")) {
            registerListener();
        } else if (str.equals("medicine")) {
            registerListener();
        }
    }

    public final void setSelected(Boolean bool) {
    }

    public final void onDetach() {
    }

    public final ComboBoxModel createFilterModel() {
        // Offers a single filter choice.
        return new DefaultComboBoxModel(new String[]{"Show in Table"});
    }

    /**
     * A ClinicReportResponse supplies body-part rows when the type is body_part and medicine rows
     * otherwise, including when no type is set. A MedFitCertificateList supplies its records and
     * is kept for refreshTable. Any other message leaves the rows unchanged.
     */
    public final void onMessage(ClinicMessage clinicMessage) {
        Vector h;
        if (clinicMessage instanceof ClinicReportResponse) {
            if (this.reportType == null || !this.reportType.equals("body_part")) {
                h = ((ClinicReportResponse) clinicMessage).getMedicineRows();
            } else {
                h = ((ClinicReportResponse) clinicMessage).getBodyPartRows();
            }
            this.rows = h;
            this.panel.getTable().setRows(this.rows);
        } else if (clinicMessage instanceof MedFitCertificateList) {
            this.lastMessage = (MedFitCertificateList) clinicMessage;
            this.rows = ((MedFitCertificateList) clinicMessage).getRecords();
            this.panel.getTable().setRows(this.rows);
        }
    }

    public final boolean showTotalForColumn(int i) {
        // Only column 0 gets a total.
        return i == 0;
    }

    /**
     * Body-part reports have 3 columns and medicine reports 11; an unset or any other type returns
     * null.
     */
    public final String[] getColumnNames() {
        if (this.reportType != null && this.reportType.equals("body_part")) {
            return new String[]{"S.No.", "Body Part", "Effect"};
        } else if (this.reportType == null || !this.reportType.equals("medicine")) {
            return null;
        } else {
            return new String[]{"S/No.", "Date", "Patient Name", "Problem", "Medicine", "Dillution", "Dillution In", "Composition Name", "Problem Desc.", "Bottle Size", "Repeat Every"};
        }
    }

    public final Vector getRows() {
        return this.rows;
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Unlike getColumnNames, an unset or unknown type reports 3 columns here rather than nothing.
     */
    public final int getVisibleColumnCount() {
        if (this.reportType == null || !this.reportType.equals("medicine")) {
            return 3;
        }
        return 11;
    }

    public final Class getcolumnClass(int i) {
        // Indexes an 11-entry array, so i must be 0 to 10; column 0 uses the serial-number cell
        // type and column 10 uses Integer.
        return new Class[]{SerialNoCell.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class}[i];
    }

    public final Object getValueAt(int row, int column) {
        // Rows outside the list give an empty string; every stored row is read as a
        // BodyPartEffect, whatever the report type.
        if (row < 0 || row >= this.rows.size()) {
            return "";
        }
        BodyPartEffect bodyPartEffect = (BodyPartEffect) this.rows.elementAt(row);
        if (this.reportType != null && this.reportType.equals("body_part")) {
            switch (column) {
                case 0:
                    // Serial numbers are one-based: row 0 shows 1.
                    return row + 1;
                case 1:
                    // An id of 0 or below shows an empty name; positive ids are looked up in the
                    // ClinicCache body-part map.
                    if (bodyPartEffect.getBodyPartId() > 0) {
                        return ((BodyPartItem) ClinicCache.getInstance().getBodyParts().get(Long.valueOf(bodyPartEffect.getBodyPartId()))).getName();
                    }
                    return "";
                case 2:
                    return bodyPartEffect.getEffect();
                default:
                    return "";
            }
        }
        // Any type other than body_part, including an unset one, uses the eleven-column medicine
        // layout.
        switch (column) {
            case 0:
                return row + 1;
            case 1:
                return this.formatter.format(bodyPartEffect.getFy_from_date());
            case 2:
                if (bodyPartEffect.getPatientId() > 0) {
                    return ((PatientInfo) ClinicCache.getInstance().getPatients().get(Long.valueOf(bodyPartEffect.getPatientId()))).getName();
                }
                return "";
            case 3:
                if (bodyPartEffect.getProblemId() > 0) {
                    return ((MasterEntry) ClinicCache.getInstance().getProblems().get(Long.valueOf(bodyPartEffect.getProblemId()))).getName();
                }
                return "";
            case 4:
                if (bodyPartEffect.getMedicineId() > 0) {
                    return ((MasterEntry) ClinicCache.getInstance().getMedicines().get(Long.valueOf(bodyPartEffect.getMedicineId()))).getName();
                }
                return "";
            case 5:
                // The Dillution column shows the effect field, with null shown as empty.
                if (bodyPartEffect.getEffect() != null) {
                    return bodyPartEffect.getEffect();
                }
                return "";
            case 6:
                // Turns the stored dilution unit into its display name through DilutionUnits.
                DilutionUnits.getInstance();
                return DilutionUnits.getUnitName(bodyPartEffect.getDilutionIn());
            case 7:
                return bodyPartEffect.getCompositionName();
            case 8:
                return bodyPartEffect.getProblemDescription();
            case 9:
                return bodyPartEffect.getBottleSize();
            case 10:
                return bodyPartEffect.getRepeatEvery();
            default:
                return "";
        }
    }

    public final void tableMouseClickedAction(MouseEvent mouseEvent) {
    }

    public final void setTableAttributes() {
    }

    public final void refreshTable() {
        // Non-body-part reports push the held rows to the table again; body_part reports resend
        // lastMessage through host instead of redrawing locally.
        if (this.reportType == null || !this.reportType.equals("body_part")) {
            this.panel.getTable().setRows(this.rows);
            return;
        }
        this.host.sendRequest(this.lastMessage);
    }

    public final String getReportTitle() {
        // reportType must be set, since equals is called on it; every type other than body_part
        // gets the medicine title.
        if (this.reportType.equals("body_part")) {
            return "Body Part Effcected Report";
        }
        return "Medicine and Problem Report";
    }

    public final void setValueAt(Object obj, int i, int i2) {
    }

    public final String getParentName() {
        return getClass().getName();
    }

    public final void getAddBtnAction() {
    }

    public final void editBodyPart() {
        // A selected row below 0 means nothing is selected. When several rows are chosen, only the
        // first is edited, and the shared dialog opens in Modify_BODYPART mode.
        if (this.panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
            return;
        }
        BodyPartEffect bodyPartEffect = (BodyPartEffect) this.panel.getTable().getSelectedRows().elementAt(0);
        ReplaceBodyPartDialog dialog = ReplaceBodyPartDialog.getInstance();
        dialog.setBodyPartEffect(bodyPartEffect);
        dialog.show("Modify_BODYPART");
    }

    public final void editMedicine() {
        // Same selection check as editBodyPart; the first selected row is passed to the shared
        // dialog in Modify_Medicine mode.
        if (this.panel.getTable().getSelectedRow() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
            return;
        }
        BodyPartEffect bodyPartEffect = (BodyPartEffect) this.panel.getTable().getSelectedRows().elementAt(0);
        ReplaceBodyPartDialog dialog = ReplaceBodyPartDialog.getInstance();
        dialog.setBodyPartEffect(bodyPartEffect);
        dialog.show("Modify_Medicine");
    }
}
