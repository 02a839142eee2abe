/*
 * Shows advance receipt records in a billing panel table and sends the selected ones to be
 * printed. The constructor makes this object the panel's table model and adds the popup menu items
 * for id 739, wired to printListener. onMessage is where data comes in: a ClinicRequest replaces
 * the rows and the title, and every message pushes the rows back to the panel. getValueAt maps
 * each BillingRecord to eight columns and turns ids into names through NameLookup. The other
 * interface methods do nothing or return fixed answers.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.NameLookup;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.interfaces.UiFiles.ReportTableHandler;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class AdvanceReceiptReportTable implements ReportTableHandler {

    private Vector rows;
    private BillingPanel view;
    private final HotelMessageHandler context;
    private ClinicRequest report;
    private String title;

    public AdvanceReceiptReportTable(final HotelMessageHandler context, final BillingPanel view) {

        this.rows = new Vector();
        this.view = view;
        this.context = context;
        AppContext.getInstance().getApplicationTitle();

        this.view.getTablePanel().setModel(this);

        // printListener is a field initializer, so it is already set when the constructor body
        // runs and passes it here.
        ActionRegistry.getInstance().addMenuItems(739, this.view.getTablePanel().getPopupMenu(), this.printListener);
    }

    /**
     * Acts only on the "Print" command, matched ignoring case, and ignores any other command from
     * the 739 menu. The request carries the table's selected rows, with request type
     * IPD_Advance_Receipt and module CLINIC.
     */
    private ActionListener printListener = (ActionEvent evt) -> {

        if (evt.getActionCommand().equalsIgnoreCase("Print")) {

            final Vector v = this.view.getTablePanel().getSelectedRows();
            ClinicRequest rr = new ClinicRequest();
            rr.setRequestType("IPD_Advance_Receipt");
            rr.setModuleName("CLINIC");
            rr.setRows(v);
            AppContext.getInstance().requestReport(rr);
        }
    };

    public final void setRowLimit(int rowLimit) {
    }

    public final void setEnabled(Boolean isEnable) {
    }

    public final void refresh() {
    }

    public final ComboBoxModel getComboModel() {
        return null;
    }

    @Override
    public final boolean showTotalForColumn(int colmIndex) {

        // Only the serial column (0) and Amount (4) get a total. Every other index returns false,
        // including out-of-range ones.
        boolean isShown = false;
        switch (colmIndex) {
            case 0:
            case 4:
                isShown = true;
                break;
        }

        return isShown;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {

        // A new array is indexed on each call, so an index outside 0..7 throws
        // ArrayIndexOutOfBoundsException. The order must stay aligned with getColumnNames and the
        // switch in getValueAt.
        return new Class[]{AmountCellRenderer.class, Date.class, Long.class, String.class,
                BigDecimal.class, String.class, String.class, Long.class}[columnIndex];
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"S.No.", "Date", "V_No.", "Room", "Amount", "Account", "Contact Person", "UID"};
    }

    @Override
    public final Vector getRows() {
        return this.rows;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final int getVisibleColumnCount() {
        // Must equal the length of getColumnNames and of the class array in getcolumnClass.
        return 8;
    }

    @Override
    public final Object getValueAt(int row, int column) {

        Object value = null;

        // Every element of rows is expected to be a BillingRecord; any other type fails this cast
        // with ClassCastException.
        final BillingRecord rowBill = (BillingRecord) this.rows.elementAt(row);

        switch (column) {
            case 0:
                // Serial numbers are 1-based from the view row index, so row 0 shows 1.
                value = row + 1;
                break;
            case 1:
                value = rowBill.getDate();
                break;
            case 2:
                value = rowBill.getVoucherNo();
                break;
            case 3:
                // The Room column is resolved with getAccountName on the record's room id, with
                // null as the second argument.
                value = NameLookup.getInstance().getAccountName(rowBill.getRoomId(), null);
                break;
            case 4:
                value = rowBill.getAmount();
                break;
            case 5:
                value = NameLookup.getInstance().getAccountName(rowBill.getAccountId(), null);
                break;
            case 6:
                value = NameLookup.getInstance().getContactName(rowBill.getContactId(), null);
                break;
            case 7:
                value = NameLookup.getInstance().getContactUid(rowBill.getContactId(), null);
                break;
            default:
                value = "";
                break;
        }

        return value;
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent evt) {

    }

    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
        // Null until the first ClinicRequest reaches onMessage.
        return this.title;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {
    }

    @Override
    public final void setTableAttributes() {

    }

    public final void onMessage(Message msg) {

        if (msg instanceof ClinicRequest) {

            ClinicRequest rpt = (ClinicRequest) msg;

            this.report = rpt;
            // The title is rebuilt from the request's from and to dates each time a report
            // arrives.
            this.title = "Advance Recieved Report " + this.report.getFromDate() + "To" + this.report.getToDate();

            // The existing Vector is cleared and refilled, not replaced, so anyone holding the
            // reference from getRows sees the new contents.
            if (this.rows == null) {
                this.rows = new Vector();
            } else {
                this.rows.clear();
            }

            this.rows.addAll(rpt.getRows());
        }

        // Runs for every message, not only a ClinicRequest, so other messages re-push the current
        // rows unchanged.
        this.view.getTablePanel().setRows(this.rows);
    }
}
