/*
 * Backs a clinic table panel listing medical fitness certificates, kept in rows and updated by
 * incoming messages. The constructor binds the model to the panel's controller and registers
 * actionListener with ActionRegistry for the panel key. The Print, Modify, Duplicate and Delete
 * commands each act on the first selected item. onMessage replaces rows on a list message, patches
 * or removes a row on modify or deletion replies, otherwise appends, then pushes rows to the
 * panel. refreshTable resends the last list message, so a list must have arrived first. getValueAt
 * maps columns to certificate fields and named entries of the certificate's extra map.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.commonUI.MedFitCertificateTopComponent;
import com.as.common.ClinicMessage;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.MedFitCertificateMessage;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class MedFitCertificateTableModel  implements ClinicTableModel<ClinicMessage> {

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    
    }

    @Override
    public String getParentName() {
        // Returns the fully qualified class name, com.dorvino.MedFitCertificateTableModel.
        return getClass().getName();
    }

    private final ClinicController controller;
    private final ClinicTablePanel tablePanel;
    private final Vector<MedFitCertificateMessage> rows;
    private final String title;
    /**
     * The last MedFitCertificateList received. It stays null until onMessage gets a list, and
     * refreshTable depends on it.
     */
    private MedFitCertificateList selectedFitness;
    private final ActionListener actionListener = (ActionEvent evt) -> {
        // Events with no command are ignored. Commands are trimmed, so " Print " matches "Print",
        // and unknown commands do nothing.
        if (evt.getActionCommand() == null) {
            return;
        }
        switch (evt.getActionCommand().trim()) {
            case "Print":
                if (hasSelectedRow()) {
                    MedFitCertificateMessage certificate = (MedFitCertificateMessage) MedFitCertificateTableModel.this.tablePanel.getController()
                            .getSelectedItems().elementAt(0);
                    com.as.clinic.ClinicRep.MedFitnessPrinter print = new com.as.clinic.ClinicRep.MedFitnessPrinter();
                    print.printMedFitness(certificate);
                }
                break;
            case "Modify":
                openForm(false);
                break;
            case "Duplicate":
                openForm(true);
                break;
            case "Delete":
                if (hasSelectedRow()) {
                    MedFitCertificateMessage certificate = (MedFitCertificateMessage) MedFitCertificateTableModel.this.tablePanel.getController()
                            .getSelectedItems().elementAt(0);
                    // Delete only flags the selected certificate with key "MED_FIT" and sends it.
                    // The row stays until onMessage receives a deletion reply with a matching id.
                    certificate.setMsg_key("MED_FIT");
                    certificate.setDeletionRequest(true);
                    MedFitCertificateTableModel.this.controller.sendRequest(certificate);
                }
                break;
        }
    };

    public MedFitCertificateTableModel(ClinicController controller, ClinicTablePanel tablePanel) {
        this.controller = controller;
        AppContext.getInstance();
        this.tablePanel = tablePanel;
        rows = new Vector<>();
        title = "Medical Fitness Certificate";

        // Binds this model to the panel's controller before the listener is registered, so table
        // callbacks reach this instance.
        this.tablePanel.getController().setTableModel(this);
        ActionRegistry.getInstance().register(755, tablePanel.getController().getKey(),
                actionListener);

    }

    /**
     * Shared by Modify and Duplicate. Duplicate sends a copy of the selected certificate with its
     * id set to 0, while Modify keeps the id.
     */
    private void openForm(boolean duplicate) {
        if (!hasSelectedRow()) {
            return;
        }
        MedFitCertificateMessage certificate = (MedFitCertificateMessage) tablePanel.getController().getSelectedItems()
                .elementAt(0);
        if (duplicate) {
            certificate = DisplayFormatter.copyOf(certificate);
            certificate.setId(0L);
        }

        // One shared top component is reused. It is opened and activated only when closed, but
        // setData runs either way, replacing whatever the form held.
        MedFitCertificateTopComponent topComponent = MedFitCertificateTopComponent.findInstance();

        if (!topComponent.isOpened()) {
            topComponent.open();
            topComponent.requestActive();
        }

        topComponent.setData(certificate);
    }

    /**
     * Shared guard for Print, Delete, Modify, Duplicate and mouse clicks. A negative selected row
     * shows a prompt and returns false.
     */
    private boolean hasSelectedRow() {
        if (tablePanel.getController().getSelectedRow() < 0) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first.");
            return false;
        }
        return true;
    }

    @Override
    public void onMessage(ClinicMessage msg) {
        if (msg instanceof MedFitCertificateList) {
            // A list message replaces the contents of rows rather than merging into them.
            rows.clear();
            selectedFitness = (MedFitCertificateList) msg;
            rows.addAll(selectedFitness.getRecords());
        } else if (msg instanceof MedFitCertificateMessage) {
            MedFitCertificateMessage certificate = (MedFitCertificateMessage) msg;
            // The reply's refId is matched against row ids. For a row with id 42 and a reply with
            // refId 42, the flag and refId are cleared so the stored row no longer looks like a
            // request, and it replaces the row at that index. With no match, control falls through
            // to the final refresh without adding anything.
            if (certificate.isModifyRequest()) {
                for (int i = 0; i < rows.size(); i++) {
                    MedFitCertificateMessage row = rows.get(i);
                    if (row.getId() == certificate.getRefId()) {
                        certificate.setModifyRequest(false);
                        certificate.setRefId(0);
                        rows.set(i, certificate);
                        tablePanel.getController().setRows(rows);
                        return;
                    }
                }
            } else if (certificate.isDeletionRequest()) {
                // The iterator's remove avoids a ConcurrentModificationException while scanning.
                // Only the first row with the same id is removed.
                for (Iterator<MedFitCertificateMessage> iterator = rows.iterator(); iterator.hasNext();) {
                    MedFitCertificateMessage row = iterator.next();
                    if (row.getId() == certificate.getId()) {
                        iterator.remove();
                        tablePanel.getController().setRows(rows);
                        return;
                    }
                }
            } else {
                // Any other certificate message is treated as new and appended to the end.
                rows.add((MedFitCertificateMessage) msg);
            }
        }
        // Reached for list messages, unmatched modify or deletion replies, and appended
        // certificates.
        tablePanel.getController().setRows(rows);
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        return 12;
    }

    @Override
    public Class getcolumnClass(int i) {
        // Column 0 uses SerialNoCell and column 1 java.sql.Date; the other ten are strings.
        // Indexes above 11 throw.
        return (new Class[]{SerialNoCell.class, Date.class, String.class, String.class, String.class, String.class, 
            String.class, String.class, String.class, String.class, String.class, String.class})[i];
    }

    public ComboBoxModel getComboBoxModel() {
        return null;
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Sr. No.", "Date", "Certificate No", "Patient", "Identity Mark", "Purpose", "General Physical Exam", 
            "Systemic Exam",
            "Lab Tests", "Opinion", "Declaration", "Doctor"};
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must lie within rows; Vector.get throws for anything else.
        MedFitCertificateMessage certificate = rows.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return rowIndex + 1;
            case 1:
                return certificate.getDate();
            case 2:
                return certificate.getCertificateNo();
            case 3:
                DisplayFormatter.init();
                return BodyPartCache.getPatientName(certificate.getPatientId());
            case 4:
                return certificate.getIdentificationMark();
            case 5:
                return certificate.getPurpose();
            case 6:
                // Missing keys in the extra map show as an empty string instead of null.
                return certificate.getExtra().getOrDefault("GEN_PHY", "");
            case 7:
                return certificate.getExtra().getOrDefault("SYS_EXAM", "");
            case 8:
                return certificate.getExtra().getOrDefault("LAB_TEST", "");
            case 9:
                return certificate.getExtra().getOrDefault("OPINION", "");
            case 10:
                return certificate.getExtra().getOrDefault("DECL", "");
            case 11:
                DisplayFormatter.init();
                return BodyPartCache.getDoctorName(certificate.getDoctorId());
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent e) {
        // Only a single left click sets a tooltip, and only after the selection guard passes.
        if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
            if (!hasSelectedRow()) {
                return;
            }
            MedFitCertificateMessage certificate = (MedFitCertificateMessage) tablePanel.getController()
                    .getSelectedItems().elementAt(0);
            // Converting the view column to the model column keeps the right extra key even when
            // the user has reordered the columns.
            int column = tablePanel.getController().getTable().convertColumnIndexToModel(
                    tablePanel.getController().getTable().getSelectedColumn());
            
            String toolTip = "";
            switch(column) {
                case 6:
                    toolTip = certificate.getExtra().getOrDefault("GEN_PHY", "").toString();
                    break;
                case 7:
                    toolTip = certificate.getExtra().getOrDefault("SYS_EXAM", "").toString() ;
                    break;
                case 8:
                    toolTip = certificate.getExtra().getOrDefault("LAB_TEST", "").toString(); 
                    break;
                case 9:
                    toolTip = certificate.getExtra().getOrDefault("OPINION", "").toString();
                    break;
                case 10:
                    toolTip = certificate.getExtra().getOrDefault("DECL", "").toString();
                    break;
                default:
                    toolTip = ""; 
                    break;
            }
            // Semicolons become HTML breaks, so "BP normal;Pulse 72" shows as two lines. Columns
            // without a case get an empty HTML tooltip.
            tablePanel.getController().getTable().setToolTipText("<html>" + toolTip.replace(";", "</br>") + "</html>");
        }
    }

    @Override
    public void setTableAttributes() {
        // Column 1 holds java.sql.Date values, so it gets the date renderer.
        tablePanel.getController().setCellRenderer(1, new DateCellRenderer());
    }

    @Override
    public void refreshTable() {
        // Records are cleared before the stored list request is resent. This needs
        // selectedFitness, which is set only once a list message has arrived.
        selectedFitness.setRecords((Vector) null);
        controller.sendRequest(selectedFitness);
    }

    @Override
    public String getReportTitle() {
        return title;
    }

    @Override
    public void getAddBtnAction() {
        // Opens the form when closed and always activates and shows it, without passing any
        // certificate data.
        MedFitCertificateTopComponent dialog = MedFitCertificateTopComponent.findInstance();
        if (!dialog.isOpened()) {
            dialog.open();
        }
        dialog.requestActive();
        dialog.setVisible(true);
    }

    public void onFilterChanged(Boolean hasFilter) {

    }

    public void onPageChanged(int pageCount) {

    }

    public void reset() {

    }
}
