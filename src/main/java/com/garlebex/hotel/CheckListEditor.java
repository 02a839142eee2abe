/*
 * Edits one check list in a shared dialog: its name, its description and its item rows. The result
 * goes out as RoomRequest messages that create a list, modify it or delete one item. A single
 * lazily built instance owns the dialog and the items Vector that the table shows, and
 * resetInstance drops it so the next getInstance builds a new one. Callers set originalItems, call
 * initForMode to fill the form and the popup menu, then show the dialog. submit checks the rows
 * and sends them, and the mode stored by initForMode decides which table edits and submits take
 * effect.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.commonUI.ListEditorDialog;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.SubmitHandler;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class CheckListEditor implements ReportDataSource, SubmitHandler {

    private HotelMessageHandler context;
    private ListEditorDialog dialog;
    /**
     * Null before the first initForMode, and submit and setValueAt do nothing while it is null.
     * After a duplicate it reads CREATE_CHECK_LIST.
     */
    private String mode;
    /**
     * The Vector itself is handed to the table panel, so it is edited in place and shown again
     * through setRows or refreshRows.
     */
    private Vector<CheckListItem> items;
    private static CheckListEditor instance = null;
    /**
     * The stored list's items, read by initForMode in modify and duplicate modes; they must be set
     * and non-empty before those calls.
     */
    private Vector<CheckListItem> originalItems;
    private JMenuItem deleteMenuItem;
    
    /**
     * Handles the popup menu registered in initForMode. It only looks at JMenuItem sources that
     * carry a command, and any command other than Delete and Attach Item falls through untouched.
     */
    private final ActionListener menuListener = (final ActionEvent event) -> {

        if (event.getSource() instanceof JMenuItem && event.getActionCommand() != null) {

            switch (event.getActionCommand().trim()) {
        
                case "Delete":
                    
                    if (this.ensureRowSelected()) {
                        // Only the first selected row is used when several are selected.
                        CheckListItem clItem = (CheckListItem) this.dialog.getTablePanel().getSelectedRows().elementAt(0);
                        // A row with a null or empty item name is not offered for deletion.
                        if(clItem.getItemName() == null || clItem.getItemName().isEmpty()) {
                            MessageDialogs.showMessage(null, "No item found to delete...");
                            // This break leaves the whole switch and skips the confirm dialog.
                            break;
                        }
                        final int accepted = MessageDialogs.showConfirm(null, "Do you want to delete " + clItem.getItemName() + "?", "Delete");

                        // Only the request is sent; the row stays in items here, and
                        // removeItemById is the method that takes a row out by id.
                        if (accepted == JOptionPane.OK_OPTION) {
 
                            final RoomRequest rr = new RoomRequest();
                            rr.setModuleName("HOTEL");
                            // Both the list id and the item id are taken from the selected row (as the reply reads
                            // them: the list as group, the item as target).
                            rr.setGroupId(clItem.getGroupId());
                            rr.setTargetId(clItem.getId());
                            rr.setRequestType("DELETE_HOTEL_CHECK_LIST_ITEM");
                            AppContext.getInstance().sendMessage(rr);
                        }
                    }                    
                    break;
                    
                case "Attach Item": {
                    
                    if (this.ensureRowSelected()) {
                        // Passes all selected rows, not just the first, to the shared
                        // RoomActionDialog and sets its action. This method does not show that
                        // dialog.
                        final RoomActionDialog roomAction = RoomActionDialog.getInstance();
                        roomAction.setItems(this.dialog.getTablePanel().getSelectedRows());
                        roomAction.setAction("ATTACH_ITEM");
                    }
                    break;
                }
            }
        }
    };

    public static CheckListEditor getInstance() {

        // Built on first use with the HotelMessageHandler singleton. Later calls return the same
        // object until resetInstance clears it.
        if (CheckListEditor.instance == null) {
            CheckListEditor.instance = new CheckListEditor(HotelMessageHandler.getInstance());
        }
        return CheckListEditor.instance;
    }

    private CheckListEditor(final HotelMessageHandler context) {

        this.context = context;
        AppContext.getInstance().getApplicationTitle();
        this.items = new Vector();
        // The dialog is made by the context's helper with this object as its handler. It is then
        // placed at the location DateUtil.centerLocation computes from its size.
        this.dialog = context.getHelper().createEditorDialog(this);
        this.dialog.setLocation(DateUtil.centerLocation(this.dialog.getSize()));
        this.dialog.getTablePanel().setModel(this);
        // The panel gets the items Vector itself, so later changes to items appear once the panel
        // is refreshed.
        this.dialog.getTablePanel().setRows(this.items);
    }

    private boolean ensureRowSelected() {

        // A negative selected row means nothing is selected: a message is shown over the main
        // frame and the action stops.
        if (this.dialog.getTablePanel().getSelectedRow() < 0) {
            MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select a row first.");
            return false;
        }

        return true;
    }
    
    public final ListEditorDialog getDialog() {
        return this.dialog;
    }

    public final void resetInstance() {
        CheckListEditor.instance = null;
    }

    public final void initForMode(final String mode) {

        this.mode = mode;

        // Any other mode only updates this.mode and leaves the dialog and the table as they were.
        if (mode.equalsIgnoreCase("CREATE_CHECK_LIST") ||
            mode.equalsIgnoreCase("MODIFY_HOTEL_CHECK_LIST") ||
            mode.equalsIgnoreCase("DUPLI_HOTEL_CHECK_LIST")) {

            this.items.clear();

            //Register menu listener
            this.dialog.getTablePanel().getPopupMenu().removeAll();
            // The popup menu is emptied before the items for id 730 are added, so repeated calls
            // do not stack the entries twice.
            ActionRegistry.getInstance().addMenuItems(730, this.dialog.getTablePanel().getPopupMenu(), this.menuListener);

            if (this.mode.equalsIgnoreCase("CREATE_CHECK_LIST") || this.mode.equalsIgnoreCase("DUPLI_HOTEL_CHECK_LIST")) {
                
                // In create and duplicate modes the Delete entry is hidden when the registry finds
                // it; a missing entry is skipped.
                this.deleteMenuItem = (JMenuItem) ActionRegistry.getInstance().findMenuItem("Delete", this.dialog.getTablePanel().getPopupMenu());
                if(this.deleteMenuItem != null) {
                    this.deleteMenuItem.setVisible(false);
                }
            }

            if (mode.equalsIgnoreCase("MODIFY_HOTEL_CHECK_LIST")) {
                this.dialog.setTitle("Modify Check List : www.ledgerbook.example");
                
                // Name and description come from the first original item, so originalItems must be
                // non-empty here or get(0) throws.
                this.dialog.getNameField().setText(this.originalItems.get(0).getListName());         //name
                this.dialog.getDescriptionField().setText(this.originalItems.get(0).getDescription());         //desc
                
                this.dialog.getSubmitButton().setText("Modify");
            } else if (mode.equalsIgnoreCase("CREATE_CHECK_LIST") || mode.equalsIgnoreCase("DUPLI_HOTEL_CHECK_LIST")) {
                
                this.dialog.setTitle("New Check List : www.ledgerbook.example");
                this.dialog.getNameField().setText("");
                this.dialog.getDescriptionField().setText("");
                this.dialog.getSubmitButton().setText("Submit");                
            }

            // Modify and duplicate both load the rows that DateUtil.copyItems returns for
            // originalItems, while create keeps the table empty.
            if(!mode.equalsIgnoreCase("CREATE_CHECK_LIST")) {
                this.items.addAll(DateUtil.copyItems(this.originalItems));
            }

            if (mode.equalsIgnoreCase("DUPLI_HOTEL_CHECK_LIST")) {
                // A duplicate is saved as a new list: this.mode becomes CREATE_CHECK_LIST, so
                // submit and setValueAt treat it as a create. dialog.setMode below still receives
                // the original DUPLI_HOTEL_CHECK_LIST argument.
                this.mode = "CREATE_CHECK_LIST";
            }
            
            //Set labels for items table
            this.dialog.getNameLabel().setText("List Name");
            this.dialog.getDescriptionLabel().setText("Description");
            // The extra label, field and option are hidden in every one of the three modes.
            this.dialog.getExtraLabel().setVisible(false);
            this.dialog.getExtraField().setVisible(false);
            this.dialog.getExtraOption().setVisible(false);
            this.dialog.setMode(mode);
            this.dialog.pack();
        }
    }
    
    public final void submit() {

        // Nothing is sent before initForMode has set a mode.
        if (this.mode == null) {
            return;
        }

        // Compared with equals, so only these exact spellings submit, unlike the case-insensitive
        // checks in initForMode. After a duplicate the mode already reads CREATE_CHECK_LIST.
        if (this.mode.equals("CREATE_CHECK_LIST") || this.mode.equals("MODIFY_HOTEL_CHECK_LIST")) {
            
            final Vector<CheckListItem> tempItems = new Vector<>();
            
            // Only an empty name is refused; a name made only of spaces passes this check.
            if(this.dialog.getNameField().getText().isEmpty()) {
                this.dialog.getNameField().requestFocus();
                MessageDialogs.showMessage(null, "List name is Mandatory!");
                return;
            }

            // Rows with a blank name are skipped, but a named row with no attached item (sis id
            // below 1) stops the whole submit. For example, Towel with sis id 5, an empty row and
            // Soap with sis id 0 give: Towel kept, the empty row skipped, then the Soap message,
            // and nothing is sent.
            for (CheckListItem rr : this.items) {
                
                if(rr.getItemName()== null || rr.getItemName().trim().isEmpty()) {
                    continue;
                }
                
                if(rr.getSis_id() < 1) {
                    MessageDialogs.showMessage(null, "Attaching item is mandatory for every lits item added!");
                    return;
                }
                
                // The dialog's name and description are written into each kept row, which changes
                // the rows in the table as well.
                rr.setListName(this.dialog.getNameField().getText());
                rr.setDescription(this.dialog.getDescriptionField().getText());                
                
                tempItems.add(rr);
            }
            
            // If every row was blank, nothing is sent and the dialog stays open.
            if(tempItems.isEmpty()) {
                MessageDialogs.showMessage(null, "Atleast one item is required!");
                return;
            }
                
            final RoomRequest rr = new RoomRequest();
            rr.setModuleName("HOTEL");
            rr.setItems(tempItems);
            rr.setListName(this.dialog.getNameField().getText());
            // The description text travels in the request's oldName field.
            rr.setOldName(this.dialog.getDescriptionField().getText());
            
            // For a modify, the list id is the group id of the first kept row; a create sends no
            // list id.
            if(this.mode.equals("MODIFY_HOTEL_CHECK_LIST")) {
                //Add List ID for modification
                rr.setListId(tempItems.get(0).getGroupId());
            }
            
            // The mode string itself is the request type, so the request goes out as
            // CREATE_CHECK_LIST or MODIFY_HOTEL_CHECK_LIST.
            rr.setRequestType(this.mode);
            AppContext.getInstance().sendMessage(rr);
            // The dialog is disposed only after a request is sent; every failed check returns
            // before this and leaves it open.
            this.dialog.dispose();
        }
    }

    @Override
    public final boolean showTotalForColumn(int colmIndex) {

        // Only the serial column is totalled.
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
        return new String[]{"S.No", "Item", "Value", "Strict", "Attached Item"};
    }
    
    @Override
    public final Vector getRows() {
        return this.items;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {

        // Item, Value and Strict can be edited in the table; the serial and attached-item columns
        // cannot.
        boolean isEditable;
        switch (column) {
            case 1:
            case 2:
            case 3:
                isEditable = true;
                break;
            default:
                isEditable = false;
                break;
        }

        return isEditable;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        
        if (this.mode == null) {
            return;
        }
        
        // Edits apply only in create or modify mode, and a duplicate counts as create. value must
        // be non-null because toString is called on it.
        if(this.mode.equalsIgnoreCase("CREATE_CHECK_LIST") || this.mode.equalsIgnoreCase("MODIFY_HOTEL_CHECK_LIST")) {
            final CheckListItem rr = this.items.elementAt(row);

            switch (col) {            
                case 1:
                    rr.setItemName(value.toString());
                    break;
                case 2:
                    rr.setItemValue(value.toString());
                    break;
                case 3:
                    // Strict is parsed from the value's text, so "true" in any letter case gives
                    // true and any other text gives false.
                    rr.setStrict(Boolean.parseBoolean(value.toString()));
                    break;
                // Column 4 is read-only and is ignored here.
                case 4:
                    break;
            }
            
            this.dialog.getTablePanel().refreshRows();
        }
    }

    @Override
    public final int getVisibleColumnCount() {
        return 5;
    }

    @Override
    public final Object getValueAt(int row, int column) {

        Object value = null;
        // Column indexes follow getColumnNames.
        CheckListItem rowBill = this.items.elementAt(row);

        switch (column) {
            case 0:
                value = row + 1;
                break;
            case 1:
                value = rowBill.getItemName();
                break;
            case 2:
                value = rowBill.getItemValue();
                break;
            case 3:
                value = rowBill.isStrict();
                break;
            case 4:
                // Shows the attached item's name for the row's sis id, with an empty string passed
                // as the second argument.
                value = NameLookup.getInstance().getItemName(rowBill.getSis_id(), "");
                break;
            default:
                value = null;
        }

        return value;
    }

    @Override
    public final Class getcolumnClass(int columnIndex) {

        // Must keep the same five entries as getColumnNames and getVisibleColumnCount; an index of
        // 5 or more throws ArrayIndexOutOfBoundsException.
        return new Class[]{AmountCellRenderer.class, String.class, String.class, Boolean.class,
                String.class}[columnIndex];
    }

    @Override
    public final void tableMouseClickedAction(MouseEvent evt) {
    }
    
    @Override
    public final void setTableAttributes() {
        this.dialog.getTablePanel().setColumnWidth(0, 45, 45);
    }

    @Override
    public final void refreshTable() {
    }

    @Override
    public final String getReportTitle() {
        return "";
    }

    @Override
    public final String getParentName() {
        return this.getClass().getName();
    }

    @Override
    public final void getAddBtnAction() {

        // Appends a blank row and selects it. With three rows the new one has index 3, so the
        // selection interval is 3 to 3.
        this.items.add(new CheckListItem());
        this.dialog.getTablePanel().setRows(this.items);
        this.dialog.getTablePanel().getTable().setRowSelectionInterval(this.items.size() - 1, this.items.size() - 1);
    }
    
    public final void setOriginalItems(Vector<CheckListItem> items) {
        
        // The Vector is stored as given, not copied; initForMode reads it in modify and duplicate
        // modes.
        this.originalItems = items;
    }
    
    final void removeItemById(final long id) {
        
        // Every row whose id equals the given id is removed, then the panel is given the list
        // again. An id that matches nothing leaves items as they were.
        this.items.removeIf(item -> {
            return item.getId() == id;
        });
        
        this.dialog.getTablePanel().setRows(this.items);
    }
}
