/*
 * Lists every stored check list as one summary row and drives the modify, duplicate, delete and
 * create actions on them. onMessage builds the summary rows from ServiceLocator.getCheckLists(), a
 * map from list id to that list's item Vector, and keeps the id in each summary row. The popup
 * menu hands the selected list's items to the shared CheckListEditor, calling setOriginalItems
 * before initForMode as the editor needs, while the add button opens the editor in create mode.
 * Delete sends a RoomRequest directly, and refreshTable replays the last stored ClinicRequest
 * through onMessage.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.UiFiles.ReportTableHandler;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public final class CheckListTableModel implements ReportTableHandler {
    private BillingPanel view;
    private final HotelMessageHandler context;

    private final String reportTitle;
    /**
     * These are summary rows, not the stored items; each row's oldName holds the list's items
     * joined into one text.
     */
    private Vector<CheckListItem> rows;
    /**
     * The last ClinicRequest seen by onMessage; refreshTable reuses it and needs it set.
     */
    private ClinicRequest currentRecord;

    /**
     * Handles the popup items registered for id 727, looking only at JMenuItem sources that carry
     * a command.
     */
    private final ActionListener menuListener = (ActionEvent event) -> {

        if (event.getSource() instanceof JMenuItem && event.getActionCommand() != null) {

            switch (event.getActionCommand().trim()) {

                case "Modify":

                    if (this.ensureRowSelected()) {
                        
                        CheckListItem item = (CheckListItem) this.view.getTablePanel().getSelectedRows().elementAt(0);
                        
                        final CheckListEditor editor = CheckListEditor.getInstance();
                        // The summary row's id is the map key stored by onMessage, so this fetches
                        // the full item Vector of that list for the editor.
                        editor.setOriginalItems((Vector) ServiceLocator.getInstance().getCheckLists().get(item.getId()));
                        editor.initForMode("MODIFY_HOTEL_CHECK_LIST");
                        editor.getDialog().setVisible(true);
                    }
                    
                    break;

                case "Duplicate":

                    if (this.ensureRowSelected()) {
                        
                        CheckListItem item = (CheckListItem) this.view.getTablePanel().getSelectedRows().elementAt(0);
                        
                        final CheckListEditor editor = CheckListEditor.getInstance();
                        editor.setOriginalItems((Vector) ServiceLocator.getInstance().getCheckLists().get(item.getId()));
                        // Loads the same items as Modify, but the editor then saves them as a new
                        // list.
                        editor.initForMode("DUPLI_HOTEL_CHECK_LIST");
                        editor.getDialog().setVisible(true);
                    }
                    
                    break;

                case "Delete": {

                    if (this.ensureRowSelected()) {
                        
                        CheckListItem item = (CheckListItem) this.view.getTablePanel().getSelectedRows().elementAt(0);
                        
                        final int accepted = MessageDialogs.showConfirm(null, "Do you want to delete " + item.getListName() + "?", "Delete");

                        if (accepted == JOptionPane.OK_OPTION) {

                            final RoomRequest rr = new RoomRequest();
                            rr.setModuleName("HOTEL");
                            // The summary id is sent as the group id, so the request targets the
                            // whole list; the table itself is not changed here.
                            rr.setGroupId(item.getId());
                            rr.setRequestType("DELETE_HOTEL_CHECK_LIST");
                            AppContext.getInstance().sendMessage(rr);
                        }
                    }

                    break;
                }

            }
        }
    };

    public CheckListTableModel(final HotelMessageHandler context, final BillingPanel view) {

        this.view = view;
        this.context = context;
        this.reportTitle = "Check List";
        this.rows = new Vector();

        view.getTablePanel().setModel(this);

        //Register menu listener
        ActionRegistry.getInstance().addMenuItems(727, view.getTablePanel().getPopupMenu(), menuListener);
    }

    private boolean ensureRowSelected() {

        if (this.view.getTablePanel().getSelectedRow() < 0) {
            MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first.");
            return false;
        }

        return true;
    }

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
    public final void onMessage(Message message) {

        if (message instanceof ClinicRequest) {

            this.currentRecord = (ClinicRequest) message;

            // Rows are cleared and rebuilt on each ClinicRequest. The message's own rows are not
            // read here; the message is only stored.
            this.rows.clear();
            
            // One summary row per check list, its items joined into a single text
            ServiceLocator.getInstance().getCheckLists().forEach((key, values) -> {
            
                final CheckListItem cl = new CheckListItem();
                
                // The map key is cast to Long and becomes the summary id that Modify, Duplicate
                // and Delete rely on.
                cl.setId((Long)key);
                
                final Vector<CheckListItem> vals = (Vector<CheckListItem>)values;
                // Name and description come from the first item, so each list's Vector must be
                // non-empty.
                cl.setListName(vals.get(0).getListName());
                cl.setDescription(vals.get(0).getDescription());
                cl.setOldName("");
                
                // Items are joined as the name, then "-value" when a value is present, then "; ".
                // For example, Towel with value 2 and Soap with no value give "Towel-2; Soap; ". A
                // null name is joined as the text null by string concatenation.
                vals.forEach((item) -> {
                    cl.setOldName(cl.getOldName() + 
                            item.getItemName() + 
                            (item.getItemValue() == null ? "" : "-" + item.getItemValue()) + 
                            "; ");
                });
                
                this.rows.add(cl);
            });
        }

        // Runs for every message type, so other messages re-push the current rows.
        this.view.getTablePanel().setRows(this.rows);
    }

    @Override
    public final boolean showTotalForColumn(int colmIndex) {

        boolean isShown = false;
        switch (colmIndex) {

            case 0:
                isShown = true;
                break;
        }

        return isShown;
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"Sr no.", "List Name", "Description", "Items"};
    }
    
    @Override
    public final Vector getRows() {
        return this.rows;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {

        boolean isEditable;
        switch (column) {
            // Every cell is read-only.
            default:
                isEditable = false;
                break;
        }

        return isEditable;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {

        switch (col) {
            case 0:
                break;
        }
    }

    @Override
    public final int getVisibleColumnCount() {
        return 4;
    }

    @Override
    public final Object getValueAt(int row, int column) {

        Object value = null;
        CheckListItem rowBill = this.rows.elementAt(row);

        switch (column) {
            case 0:
                value = row + 1;
                break;
            case 1:
                value = rowBill.getListName();
                break;
            case 2:
                value = rowBill.getDescription();
                break;
            case 3:
                value = rowBill.getOldName();
                break;
            default:
                value = "";
        }

        return value;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {
        
        return new Class[]{AmountCellRenderer.class, String.class, String.class, String.class}[columnIndex];
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent evt) {
         
         // Acts on a single left click while a row is selected. The tooltip is set on the whole
         // table, so it stays until another click replaces it.
         if (evt.getClickCount() == 1 && evt.getButton() == MouseEvent.BUTTON1 && this.view.getTablePanel().getSelectedRow() >= 0) {

            final CheckListItem item = (CheckListItem) this.view.getTablePanel().getSelectedRows().elementAt(0);

            final JTable pi = this.view.getTablePanel().getTable();

            String table = "";

            if (item.getOldName() != null && !item.getOldName().isEmpty()) {

                final StringBuilder sb = new StringBuilder();

                sb.append("<html>");
                // Each semicolon becomes a line break inside bold HTML, so "Towel-2; Soap; " gives
                // "<html><b>Towel-2<br> Soap<br> </b></html>".
                sb.append("<b>").append(item.getOldName().replaceAll(";", "<br>")).append("</b>");
                sb.append("</html>");

                table = sb.toString();
            } 

            // A row with no item text sets an empty tooltip.
            pi.setToolTipText(table);
         }
    }
    
    @Override
    public final void setTableAttributes() {
        this.view.getTablePanel().setColumnWidth(0, 45, 40);
    }

    @Override
    public final void refreshTable() {

        // Needs onMessage to have stored a ClinicRequest first, or currentRecord is null. The new
        // rows are stored on that record, then onMessage rebuilds the table from the check list
        // map.
        this.currentRecord.setRows(ServiceLocator.getInstance().getCheckListRows());
        this.onMessage(this.currentRecord);
    }

    @Override
    public final String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {

        // Opens the editor in create mode, which starts with an empty table and does not read
        // originalItems.
        final CheckListEditor editor = CheckListEditor.getInstance();
        editor.initForMode("CREATE_CHECK_LIST");
        editor.getDialog().setVisible(true);
    }
}
