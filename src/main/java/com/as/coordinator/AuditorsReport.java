/*
 * Feeds a four-column, read-only table of auditors into a ReportView. The constructor registers
 * this object as the view's data provider. onMessage then stores an incoming AllocateRequest and
 * copies its auditors into rows, which the table reads back through getValueAt. refreshTable
 * resends the stored request through the controller, and getAddBtnAction opens a modal dialog in
 * auditor mode.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ModalDialog;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.UiHelper;
import com.as.common.BaseMessage;
import com.as.common.messages.AllocateRequest;
import com.as.common.messages.AttachCompanyRequest;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class AuditorsReport implements ReportDataProvider<BaseMessage> {
    private final CordMessageHandler controller;
    /**
     * Rows shown by the table; onMessage clears and refills this same Vector, and getRows returns
     * it.
     */
    private final Vector<AttachCompanyRequest> rows;
    private final ReportView view;
    private final String title;

    public AuditorsReport(final CordMessageHandler controller, final ReportView view) {
        super();
        this.view = view;
        this.controller = controller;
        AppContext.getInstance().initialize();
        this.title = "Auditors Report";
        this.rows = new Vector<>();
        this.view.getTablePanel().setDataProvider(this);
    }

    /**
     * Any message clears the table, but only an AllocateRequest refills it, and that request is
     * also kept in report for refreshTable. A null auditor list gives an empty table rather than
     * an error.
     */
    public final void onMessage(final BaseMessage reportResponse) {
        rows.clear();
        if (reportResponse instanceof AllocateRequest) {
            report = (AllocateRequest) reportResponse;
            rows.addAll(report.getAuditors() == null ? new Vector() : report.getAuditors());
        }
        view.getTablePanel().setRows(rows);
    }


    public final boolean showTotalForColumn(final int col) {
        if (col == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final Vector getRows() {
        return rows;
    }

    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }

    /**
     * Last AllocateRequest received; it is null until the first one arrives, and while it is null
     * refreshTable does nothing.
     */
    private AllocateRequest report;

    public final int getVisibleColumnCount() {
        return 4;
    }

    /**
     * col must be 0..3 or the array lookup throws; column 0 uses the serial number cell class to
     * match the 1-based counter from getValueAt.
     */
    public final Class getcolumnClass(final int col) {
        final Class[] columnTypes = { SerialNoCell.class, String.class, String.class, String.class };
        return columnTypes[col];
    }

    public final String[] getColumnNames() {
        return new String[] { "Sr. No.","Name","Mobile", "Token" };
    }

    /**
     * Column 0 is row + 1, so the first row reads 1. Columns 1 to 3 are the auditor's name, mobile
     * and token, and any other column gives an empty string.
     */
    public final Object getValueAt(final int row, final int col) {
        final AttachCompanyRequest report = this.rows.get(row);
        switch (col) {
            case 0 : {
                return row + 1;
            }
            case 1 : {
                return report.getName();
            }
            case 2: {
                return report.getMobile();
            }
            case 3: {
                return report.getToken();
            }
            default:
                return "";
        }
    }

    public final void tableMouseClickedAction(final MouseEvent evt) {

    }

    public final void setTableAttributes() {

    }

    /**
     * Clears the auditor list on the stored request before sending it again, so the request goes
     * out without the rows already shown.
     */
    public final void refreshTable() {
        if (report == null) {
            return;
        }
        report.setAuditors((Vector) null);
        controller.sendToServer(report);
    }

    public final String getReportTitle() {
        return title;
    }

    public final void setValueAt(final Object oValue, final int row, final int col) {

    }

    public final String getParentName() {
        return getClass().getName();
    }

    /**
     * Opens a dialog from the shared dialog factory in AUDITOR mode, placed at the location
     * UiHelper computes from the dialog's size.
     */
    public final void getAddBtnAction() {
        final ModalDialog detail = AppContext.getInstance().getDialogFactory().createModalDialog(true);
        detail.setMode("AUDITOR");
        detail.setTitle("Auditor : books.example");
        detail.setLocation(UiHelper.getCenteredLocation(detail.getSize()));
        detail.setVisible(true);
    }

    public final void onRowSelected(int row) {

    }

    public final void onEditingChanged(Boolean editing) {

    }

    public final void onDataChanged() {

    }

    public final ComboBoxModel getComboModel() {
        return null;
    }
}
