/*
 * Table model that lists item alternate unit relations: a quantity in one unit set against a
 * quantity in an alternate unit. The rows come from the `AppFrame` data context. The constructor
 * installs this model on the table, registers the delete listener under action id 439 and loads
 * the first rows. `reloadRows` refills one owned Vector and hands it back to the table, and
 * `refreshTable` and `onDataChanged` both run it again. Deleting removes nothing locally: it sends
 * a `DELETE_ALT_UNIT_REL` message through the data context, and the list changes only on a later
 * reload.
 */
package com.garlebex.services;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.TableContainer;
import com.as.client.asui.common.UnitNames;
import com.as.common.ChangeEvent2;
import com.as.common.UnitOfMeasure;
import com.as.common.messages.UnitRelationMessage;
import com.as.common.utils.CollectionUtils;
import com.as.interfaces.ItemNames;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;

public final class AlternateUnitRelationTable implements ReportTableModel {

    private final AppFrame dataContext;
    private final TableContainer tableContainer;

    private final AmountFormatter amountFormatter;

    private final String reportTitle = "Item Alternate Unit Relation";
    /**
     * Cleared and refilled in place after construction, so `getRows` and the table keep seeing the
     * same Vector instance.
     */
    private Vector<UnitRelationMessage> rows;
 
    // Asks for confirmation and sends a delete request for the first selected relation
    private final ActionListener deleteListener = (event) -> {
        // Acts only on the Delete action of the table's popup (set 439); any other command is
        // ignored.
        if (event.getActionCommand() != null && event.getActionCommand().trim().equalsIgnoreCase("Delete")) {

            // The selection holds the row objects themselves, so element 0 is cast directly, and
            // with several rows selected only the first is deleted.
            var selectedRows = AlternateUnitRelationTable.this.tableContainer.getTable().getSelectedRows();
            if (selectedRows.isEmpty()) {
                return;
            }
            var previousRow = (UnitRelationMessage) selectedRows.get(0);
            int dialogButton;
            // A result of 0 counts as confirmation. The message carries only the relation id, the
            // key and the module name.
            if ((dialogButton = Dialogs.showConfirmDialog(null, "Are you sure you want to delete?", "Confirm")) == 0) {
                var msg = new UnitRelationMessage();
                msg.setId(previousRow.getId());
                msg.setMsg_key("DELETE_ALT_UNIT_REL");
                msg.setModuleName("FIN");
                AlternateUnitRelationTable.this.dataContext.send(msg);
            }
        }

    };

    public AlternateUnitRelationTable(AppFrame dataContext, TableContainer tableContainer) {
        this.dataContext = dataContext;
        this.tableContainer = tableContainer;
        this.amountFormatter = this.dataContext.getFormatter();
        this.rows = new Vector<>();
        // The model is installed before `reloadRows` runs, so the first `setRows` call fills a
        // table that already uses this model.
        this.tableContainer.getTable().setTableModel(this);
        var _this = this;
        ActionRegistry.getInstance()
                .register(439, _this.tableContainer.getTable().getTableComponent(), _this.deleteListener);
        reloadRows();
    }

    private void reloadRows() {
        // Clearing first keeps repeated reloads from duplicating rows, and a null or empty source
        // leaves the table empty.
        this.rows.clear();
        var dRows = this.dataContext.getUnitRelations();
        if (CollectionUtils.isNotEmpty(dRows)) {
            this.rows.addAll(dRows);
        }
        tableContainer.getTable().setRows(rows);
    }

    @Override
    public boolean showTotalForColumn(int index) {
        // Totals are shown only for the serial number column and the two quantity columns.
        switch (index) {
            case 0:
            case 4:
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Vector getRows() {
        return this.rows;
    }

    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public int getVisibleColumnCount() {
        // Matches the eight names and the eight classes below. `getcolumnClass` throws for any
        // index outside 0 to 7.
        return 8;
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"S.No.", ItemNames.getGroupLabel(), ItemNames.getItemLabel(), ItemNames.getItemCodeLabel(), "Qty", "Unit", "Alt Qty", "Alt Unit"};
    }

    @Override
    public Class getcolumnClass(int i) {
        return new Class[]{SerialNoCell.class, String.class, String.class, String.class, BigDecimal.class, String.class, BigDecimal.class, String.class}[i];

    }

    @Override
    public Object getValueAt(int i, int i1) {
        var row = this.rows.elementAt(i);
        switch (i1) {
            case 0:
                // The serial number is one-based, so row index 0 shows 1.
                return i + 1;
            case 1:
                // A group id of 0 marks a relation that applies to all groups.
                return (row.getGroupId() == 0 ? "All" : UnitNames.getInstance().getGroupName(row.getGroupId(), null));
            case 2:
                return this.amountFormatter.getItemName(row.getItemId(), true);
            case 3:
                return this.amountFormatter.getItemCode(row.getItemCodeId(), true);
            case 4:
                // A unit id of 0 means no unit, so the default number formatter is used. Otherwise
                // the precision of that unit from the unit map drives `formatQuantity`.
                if (row.getUnitId() == 0) {
                    var amount = row.getQty();
                    return AdcNumberFormatter.getDefault()
                            .setAmount(amount);
                }
                return this.amountFormatter.formatQuantity(((UnitOfMeasure) this.dataContext.getUnitMap().get(row.getUnitId())).getPrecision(), row.getQty());
            case 5:
                // A missing unit shows a blank name beside the default-formatted quantity.
                return (row.getUnitId() == 0 ? "" : ((UnitOfMeasure) this.dataContext.getUnitMap().get(row.getUnitId())).getName());
            case 6:
                // The alternate quantity follows the same rule, keyed on the alternate unit id.
                if (row.getAltUnitId() == 0) {
                    var amount = row.getAltQty();
                    return AdcNumberFormatter.getDefault()
                            .setAmount(amount);
                }
                return this.amountFormatter.formatQuantity(((UnitOfMeasure) this.dataContext.getUnitMap().get(row.getAltUnitId())).getPrecision(), row.getAltQty());
            case 7:
                return (row.getAltUnitId() == 0 ? "" : ((UnitOfMeasure) this.dataContext.getUnitMap().get(row.getAltUnitId())).getName());
            default:
                return "";
        }
    }

    @Override
    public void tableMouseClickedAction(MouseEvent mev) {
    }

    @Override
    public void setTableAttributes() {
        // Column 0, the serial number, is the only column sized here.
        this.tableContainer.getTable().setColumnWidth(0, 45, 45);
    }

    @Override
    public void refreshTable() {
        reloadRows();
    }

    @Override
    public String getReportTitle() {
        return this.reportTitle;
    }

    public void setSelectedRow(int rowNumber) {
    }

    public ComboBoxModel getComboModel() {
        return null;
    }

    public void onDataChanged(ChangeEvent2 changeEvent) {
        // Any change event reloads the whole list from the data context, whatever the event holds.
        reloadRows();
    }

    public void onActiveChanged(Boolean value) {
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public void resetState() {
    }

    @Override
    public String getParentName() {
        // Returns the runtime class name of this model.
        return this.getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
        // The dialog is a shared instance that is centred and titled again each time before it is
        // shown.
        var dialog = AlternateUnitRelationDialog.getInstance();
        dialog.setLocation(DisplayFormatter.getCenteredLocation(dialog.getSize()));
        dialog.setTitle("Alternate Unit Rellation Dilaog : www.vendorsite.example");
        dialog.setVisible(true);
    }
}
