/*
 * Shows a single Swing dialog whose table, columns and buttons change with a list-type string:
 * room allocation, per-room hotel check lists (normal, on transfer, or modifying stored data), and
 * a default attribute-form mode. The table calls back into the dialog through the listener methods
 * to get column names, classes, values, editability and totals, and each one switches on listType.
 * Only one dialog exists at a time: open creates it in the static instance field, and
 * closeButtonActionPerformed, formWindowClosed and the form submit path set the field back to
 * null. Callers set the mode with configureFor and provide data through the setters, loadRooms and
 * setOriginalRows. The submit handler then checks the rows and sends the requests for that mode
 * through AppFrame.
 */
package com.garlebex.services;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AttributeTable;
import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FormRegistry;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.commonUI.SelectionDialog;
import com.as.common.RoomTariff;
import com.as.common.ServiceEntry;
import com.as.common.TimeField;
import com.as.common.messages.AccountInfo;
import com.as.common.messages.AllocationRequest;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.DataRequest;
import com.as.common.messages.Employee;
import com.as.common.messages.IpdFile;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomDetail;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.Tariff;
import com.as.common.utils.SettingsStore;
import com.as.common.utils.StringUtils;
import com.as.common.utils.DateUtils;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

public class HotelCheckListDialog extends JDialog implements com.as.interfaces.UiFiles.ReportTableListener {

    /**
     * Holds the single open dialog. A second open call gets this object back instead of a new one,
     * and the type passed to that call is ignored.
     */
    static HotelCheckListDialog instance = null;
    AppFrame context = AppFrame.getInstance();

    /**
     * Chooses the mode for every table callback. Because those callbacks switch on this String, it
     * must not be null once the table starts asking for columns or values.
     */
    String listType = null;
    Vector rows;
    /**
     * Set only by loadFilteredRows, so it stays null when the constructor was given one of the
     * three check-list types. setRoomRows and applyResponses do nothing while it is null.
     */
    private ArrayList filteredRows = null;
    long ipdId;
    long visitId;
    long recordId;
    private final AmountFormatter formatter;
    private javax.swing.JMenuItem allocateItem;
    private javax.swing.JMenuItem cancelItem;
    /**
     * Its service entries give the room entry and bill id that check-list submission needs, so
     * setAdmission must be called before a check list is submitted.
     */
    ReportRequest admission;
    /**
     * Holds the stored rows given to setOriginalRows. In modify mode the submit path reads the
     * bill id from its first element.
     */
    Vector originalRows;
    /**
     * Becomes the advance on an allocated room. It starts at zero and is replaced through
     * setAmount2.
     */
    BigDecimal amount;
    /**
     * Maps a room name to whether its check list has been sent. It is built by loadRooms, and
     * loadRoom and submission read and update it.
     */
    Hashtable<String, Boolean> submittedRooms;
    /**
     * Runs the popup items that populateMenu adds for the check-list modes. It trims the action
     * command before matching it, so padded item labels still match.
     */
    private final ActionListener menuListener = event -> {
        if (event.getSource() instanceof JMenuItem && event.getActionCommand() != null) {
            switch (event.getActionCommand().trim()) {
                case "Check Pass":
                    setCheckResult(true);
                    break;
                case "Check Fail":
                    setCheckResult(false);
                    break;
                // Requires a selected row. It then gives the selected check-list items to the
                // shared SelectionDialog under the "HOTEL_CHECK_LIST_BOY" type.
                case "Checked By": {
                    var dialog = this;
                    if (dialog.table.getSelectedRowIndex() < 0) {
                        Dialogs.showMessage(dialog.getParent(), "Please select a row first.");
                        return;
                    }
                    var ref = SelectionDialog.getInstance();
                    ref.setType("HOTEL_CHECK_LIST_BOY");
                    ref.setRows(dialog.table.getSelectedItems());
                    break;
                }
                default:
                    break;
            }
        }
    };

    private javax.swing.JButton closeButton;

    javax.swing.JButton submitButton;

    javax.swing.JCheckBox ignoreTimeBox;

    ComboSelector roomSelector;

    private javax.swing.JLabel headerLabel;

    private javax.swing.JLabel roomLabel;

    JPanel tablePanel;

    private JLabel statusLabel;

    AttributeTable table;

    TimeField valueField;

    DatePickerField dateField;

    /**
     * Builds the components, creates the empty rows Vector and starts with an advance of zero. It
     * registers as the table's listener and shows the dialog before it returns. For any non-null
     * type other than the three check-list types, it first loads the matching attribute
     * definitions into the table. It also binds Ctrl+S to the submit button and Ctrl+W to the
     * close button for the whole focused window.
     */
    private HotelCheckListDialog(String listType) {
        super(AppFrame.getInstance().getMainFrame());
        this.listType = listType;
        formatter = context.getAmountFormatter();
        initComponents();

        rows = new Vector();
        amount = BigDecimal.ZERO;

        table.setTableListener(this);

        if (this.listType != null && !this.listType.equals("HOTEL_CHECK_LIST")
                && !this.listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER")
                && !this.listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA")) {
            loadFilteredRows();
            setRows(filteredRows);
        }

        KeyStroke keyStroke0 = KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK);
        var addListener = new AttributeFocusListener(this);
        submitButton.registerKeyboardAction(addListener, keyStroke0, JComponent.WHEN_IN_FOCUSED_WINDOW);

        KeyStroke keyStroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_W, java.awt.Event.CTRL_MASK);
        var saveListener = new AttributeSaveListener(this);
        closeButton.registerKeyboardAction(saveListener, keyStroke1, JComponent.WHEN_IN_FOCUSED_WINDOW);

        setLocation(DisplayFormatter.getCenteredLocation(getSize()));
        setVisible(true);

        statusLabel.setVisible(false);
    }

    /**
     * Creates the dialog only when none is held. The type argument therefore takes effect only on
     * the first call after the field was cleared.
     */
    public static HotelCheckListDialog open(String type) {
        if (instance == null) {
            instance = new HotelCheckListDialog(type);
        }
        return instance;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        tablePanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        table = new com.as.client.asui.common.AttributeTable();
        dateField = new DatePickerField();
        headerLabel = new javax.swing.JLabel();
        roomLabel = new javax.swing.JLabel();
        roomSelector = new ComboSelector();
        valueField = new TimeField();
        ignoreTimeBox = new javax.swing.JCheckBox();
        statusLabel = new JLabel();

        // Disposing on close lets the window-closed event reach the listener that is added next,
        // while nothing else stays open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new AttributeDialogCloseListener(this));

        tablePanel.setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(closeButton, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.btnClose.text")); // NOI18N
        closeButton.addActionListener(new AttributeAddListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.btnsubmit.text")); // NOI18N
        submitButton.addActionListener(new AttributeRemoveListener(this));

        org.openide.awt.Mnemonics.setLocalizedText(headerLabel, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(roomLabel, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.jLabel3.text")); // NOI18N

        // Routes a room-selector choice to roomSelectorActionPerformed, whose effect depends on
        // the current listType.
        roomSelector.addSelectionListener(e -> roomSelectorActionPerformed(this, e));

        org.openide.awt.Mnemonics.setLocalizedText(ignoreTimeBox, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.chkIgnoreTime.text")); // NOI18N
        // Every state change of the checkbox, including ones made in code, is saved to the
        // settings store by ignoreTimeBoxStateChanged.
        ignoreTimeBox.addChangeListener(e -> ignoreTimeBoxStateChanged(this, e));

        org.openide.awt.Mnemonics.setLocalizedText(statusLabel, org.openide.util.NbBundle.getMessage(HotelCheckListDialog.class, "Hotel_TableDialog.lblStatus.text")); // NOI18N

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(table, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(submitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(tablePanelLayout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(headerLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(valueField, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ignoreTimeBox))
                    .addGroup(tablePanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(roomLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(roomSelector, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(168, Short.MAX_VALUE))
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(dateField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(headerLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(valueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(ignoreTimeBox)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(roomSelector, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(roomLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeButton)
                    .addComponent(statusLabel))
            )
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tablePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    /**
     * Clears the popup menu and adds the registry's menu items for action id 729 only in the three
     * check-list modes. Those items are wired to menuListener.
     */
    private void populateMenu() {
        table.getPopupMenu().removeAll();
        if (listType.equals("HOTEL_CHECK_LIST")
                || listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER")
                || listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA")) {

            ActionRegistry.getInstance().addMenuItems(729,
                    table.getPopupMenu(), menuListener);
        }
    }

    /**
     * Marks every selected check-list item "P" for a pass or "F" for a fail. getValueAt turns
     * these into PASS and FAIL. Nothing is sent here, because statuses are only sent on submit.
     */
    private void setCheckResult(boolean result) {
        if (table.getSelectedRowIndex() < 0) {
            Dialogs.showMessage(getParent(), "Please select a row first.");
            return;
        }
        for (Object oTemp : table.getSelectedItems()) {
            var temp = (CheckListItem) oTemp;
            temp.setStatus(result
                    ? "P" : "F");
        }
    }

    /* returns the rows whose value is set */
    final Vector getCheckedRows() {
        // Keeps only attribute rows with a non-null value. An empty string still counts as set.
        // The form submit path rejects the submission when this list is empty.
        Vector list = new Vector();
        for (Object obj : rows) {
            var row = (AttributeDefinition) obj;
            if (row.getValue() != null) {
                list.add(row);
            }
        }
        return list;
    }

    /**
     * In room allocation the table totals columns 0, 3 and 4 (serial, amount and advance). The
     * check lists total only column 4 (amount), and the default mode totals only column 0.
     */
    @Override
    public boolean showTotalForColumn(int col) {
        switch (listType) {
            case "ROOM_ALLOCATION":
                if (col == 0 || col == 3 || col == 4) {
                    return true;
                }
                return false;
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                if (col == 4) {
                    return true;
                } else {
                    return false;
                }
            default:
                return col == 0;
        }
    }

    /**
     * The number of names in each mode must match getVisibleColumnCount and the class arrays in
     * getcolumnClass: 7, 8 and 3.
     */
    @Override
    public String[] getColumnNames() {
        String columnName[];
        switch (listType) {
            case "ROOM_ALLOCATION":
                columnName = new String[]{"Sr No.", "Room", "Tarrif", "Amount", "Advance", "Booking", "Cancelled"};
                break;
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                columnName = new String[]{"Sr No.", "Item", "Value", "Strict", "Amount", "Remarks", "Checked By", "Status"};
                break;
            default:
                columnName = new String[]{"S.No.", "Headers", "Value"};
                break;
        }
        return columnName;
    }

    @Override
    public java.util.Vector getRows() {
        return rows;
    }

    /**
     * Only amount (4) and remarks (5) can be edited in the check lists, and only the value column
     * (2) in the default mode. setValueAt handles exactly these columns.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        switch (listType) {
            case "ROOM_ALLOCATION":
                return false;
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                return col == 4 || col == 5;
            default:
                return col == 2;
        }
    }

    @Override
    public int getVisibleColumnCount() {
        switch (listType) {
            case "ROOM_ALLOCATION":
                return 7;
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                return 8;
            default:
                return 3;
        }
    }

    /**
     * Picks a class from a fixed array for each mode. Asking for an index past that mode's column
     * count throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public Class getcolumnClass(int i) {
        switch (listType) {
            case "ROOM_ALLOCATION":
                return new Class[]{AmountCellRenderer.class,
                    String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class
                    , String.class, String.class}[i];
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                return new Class[]{AmountCellRenderer.class,
                    String.class, String.class, Boolean.class, BigDecimal.class, String.class, String.class, String.class}[i];
            default:
                return new Class[]{AmountCellRenderer.class,
                    String.class, String.class}[i];
        }

    }

    /**
     * Casts the row to the type that belongs to the current mode: RoomDetail for allocation,
     * CheckListItem for the check lists, and AttributeDefinition otherwise. Column 0 is always the
     * row index plus one.
     */
    @Override
    public Object getValueAt(int row, int col) {
        switch (listType) {
            case "ROOM_ALLOCATION":
                RoomDetail roomDetail;
                roomDetail = (RoomDetail) rows.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return roomDetail.getRoomName();
                    case 2:
                        return formatter.format(roomDetail.getTariff() + "");
                    case 3:
                        BigDecimal amount;
                        // The amount is the tariff times the quantity. For example, a tariff of
                        // 1500 for quantity 2 gives 3000, which is then formatted for display.
                        amount = roomDetail.getTariff().multiply(new BigDecimal(roomDetail.getQuantity()));
                        return AdcNumberFormatter.getDefault().setAmount(amount);
                    case 4:
                        amount = roomDetail.getAdvance();
                        return AdcNumberFormatter.getDefault().setAmount(amount);
                    case 5:
                        // A room with a print request shows as "Allocated". allocateRoom and
                        // cancelRoom use the same flag to refuse a second allocation or a
                        // cancellation.
                        if (roomDetail.isPrintRequest()) {
                            return "Allocated";
                        }
                        return "";
                    case 6: 
                        // A non-empty flag message marks the room as cancelled. allocateRoom and
                        // cancelRoom both test for this.
                        return roomDetail.getFlagMessage();
                    default:
                        return "";
                }
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
            case "MODIFY_HOTEL_CHECK_LIST_DATA":
                CheckListItem checkListItem;
                checkListItem = (CheckListItem) rows.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return checkListItem.getName();
                    case 2:
                        return checkListItem.getValue();
                    case 3:
                        return checkListItem.isStrict();
                    case 4:
                        BigDecimal amount;
                        amount = checkListItem.getAmount();
                        return AdcNumberFormatter.getDefault().setAmount(amount);

                    case 5:
                        return checkListItem.getRemarks();
                    case 6:
                        // Shows the name of the employee stored as the checker, or an empty cell
                        // when no employee matches that id.
                        if (context.getEmployee(checkListItem.getCheckedBy()) != null) {
                            var user = context.getEmployee(checkListItem.getCheckedBy());
                            return user.getName();
                        } else {
                            return "";
                        }
                    case 7:
                        // A null status shows as blank and "P" shows as PASS. Any other non-null
                        // status, such as "F" from setCheckResult, shows as FAIL.
                        if (checkListItem.getStatus() == null) {
                            return "";
                        } else if (checkListItem.getStatus().equals("P")) {
                            return "PASS";
                        }
                        return "FAIL";
                    default:
                        return "";
                }
            default:
                AttributeDefinition listRow;
                listRow = (AttributeDefinition) rows.elementAt(row);
                switch (col) {
                    case 0:
                        return row + 1;
                    case 1:
                        return listRow.getName();
                    case 2:
                        return listRow.getValue();
                    default:
                        return "";
                }
        }
    }



    @Override
    public void tableMouseClickedAction(MouseEvent evt) {

    }

    @Override
    public void setTableAttributes() {
        switch (listType) {
            case "HOTEL_CHECK_LIST":
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
                table.setColumnWidth(0, 45, 45);
                break;

            default:
                table.setColumnWidth(0, 45, 45);
        }
    }

    @Override
    public void refreshTable() {
        table.setData(rows);
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    /**
     * In the check-list modes, edits go to the CheckListItem's amount or remarks. Otherwise only
     * column 2 is written, stored as the value's String form. The table is refreshed after every
     * call, even when no column matched.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        if (listType != null && (listType.equals("HOTEL_CHECK_LIST")
                || listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER")
                || listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA"))) {
            // Edits go to the row index passed in.
            var listRow = (CheckListItem) rows.elementAt(row);
            switch (col) {
                case 4:
                    try {
                        // Any text that BigDecimal cannot parse, such as "abc", sets the amount to
                        // zero instead of rejecting the edit.
                        listRow.setAmount(new BigDecimal(value.toString()));
                    } catch (Exception e) {
                        listRow.setAmount(BigDecimal.ZERO);
                    }
                    break;
                case 5:
                    listRow.setRemarks(value.toString());
                    break;
            }
        } else {
            if (col == 2) {
                var resp = (AttributeDefinition) rows.elementAt(row);
                resp.setValue(String.valueOf(value));
            }
        }
        table.refresh();
    }

    @Override
    public String getParentName() {
        return "";
    }

    @Override
    public void getAddBtnAction() {
    }

    /* locates the response for each parameter in the supplied collection. */
    public final void applyResponses(Vector<AttributeDefinition> responses) {
        // Does nothing without filtered rows or with an empty or null response list. Each
        // parameter takes the value and response id of the first response whose id equals the form
        // id for listType and whose rows field equals the parameter's id.
        if (filteredRows != null && responses != null && !responses.isEmpty()) {
            var copy = (ArrayList) DisplayFormatter.copyOf(
                    (ArrayList) filteredRows);
            for (Object obj : copy) {
                var param = (AttributeDefinition) obj;
                for (Object responseObj : responses) {
                    var resp = (AttributeDefinition) responseObj;
                    // The form id is computed again for every pair, so a lookup that changed
                    // between calls would change the match.
                    if (resp.getId() == FormRegistry.getInstance().getFormId(listType)
                            && param.getId() == resp.getRows()) {
                        param.setValue(resp.getValue());
                        param.setResponse_id(resp.getResponse_id());
                        break;
                    }
                }
            }
            setRows(copy);
        }
    }

    /**
     * Refills the shared rows Vector with the room details and hands it to the table. It works
     * only after loadFilteredRows has run, which is the case for a dialog built with
     * room-allocation or default types.
     */
    public final void setRoomRows(Vector<RoomDetail> rooms) {
        if (filteredRows != null) {
            if (rows != null) {
                rows.clear();
            }
            for (RoomDetail obj : rooms) {
                rows.add(obj);
            }
            table.setData(rows);
        }
    }

    /**
     * Keeps the same Vector object and only replaces its contents, so getRows and the table keep
     * pointing at the current data.
     */
    private void setRows(ArrayList<AttributeDefinition> filteredRows) {
        if (rows != null) {
            rows.clear();
        }
        if (filteredRows != null) {
            filteredRows.forEach((row) -> {
                rows.add(row);
            });
        }
        table.setData(rows);
    }

    public final void setBorderTitle(String title) {
        tablePanel.setBorder(
                AppFrame.getInstance().createTitledBorder(title));
    }

    public final void setIpdId(long ipdId) {
        this.ipdId = ipdId;
    }

    /**
     * Call this after open to match the controls to the mode. The time field and ignore-time box
     * are hidden first and shown again only in the default mode. This call also replaces the
     * listType given to the constructor.
     */
    public final void configureFor(String listType) {
        this.listType = listType;
        valueField.setVisible(false);
        ignoreTimeBox.setVisible(false);
        //Setting Values For.. ROOM_ALLOCATION
        if (this.listType.equals("ROOM_ALLOCATION")) {
            dateField.setVisible(false);
            headerLabel.setVisible(false);
            roomLabel.setText("Tarrif Booking");
            roomLabel.setVisible(false);
            statusLabel.setVisible(true);
            tablePanel.setBorder(AppFrame.createTitledBorder("Room Info"));
            {
                var dialog = this;
                // Resets the popup menu and then adds Allocate Room and Cancel only in room
                // allocation. Each menu item is created once and reused on later calls.
                table.resetPopupMenu();
                if (dialog.allocateItem == null) {
                    dialog.allocateItem = new javax.swing.JMenuItem("Allocate Room");
                }
                dialog.allocateItem.addActionListener(e -> allocateRoom(dialog));
                if (dialog.cancelItem == null) {
                    dialog.cancelItem = new javax.swing.JMenuItem("Cancel");
                }
                dialog.cancelItem.addActionListener(e -> cancelRoom(dialog));
                if (dialog.listType != null
                        && dialog.listType.trim().equals("ROOM_ALLOCATION")) {
                    dialog.table.getPopupMenu().add(dialog.allocateItem);
                    dialog.table.getPopupMenu().add(dialog.cancelItem);
                }
            }
            roomSelector.setVisible(false);
            // In room allocation the submit button is renamed and hidden, so allocation and
            // cancellation go only through the popup menu.
            submitButton.setText("Allocate");
            submitButton.setVisible(false);
        } //End Of ROOM_ALLOCATION
        else if (listType.equals("HOTEL_CHECK_LIST")
                || listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER")) {
            setTitle("www.vendor.example");
            setBorderTitle("Check List");
            headerLabel.setVisible(false);
            dateField.setVisible(false);
            roomLabel.setText("Room");
            // The check-list modes get their Pass, Fail and Checked By popup items from the action
            // registry.
            populateMenu();
        } else if (listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA")) {
            setTitle("www.vendor.example");
            setBorderTitle("Modify Checked List");
            headerLabel.setVisible(false);
            dateField.setVisible(false);
            roomSelector.setVisible(false);
            roomLabel.setVisible(false);
            submitButton.setText("Modify");
            populateMenu();
        } else {
            // The default mode starts the time field at the current time. It restores the
            // ignore-time choice saved under the class name plus "-" plus the list type.
            valueField.setVisible(true);
            valueField.setText(DateUtils.currentTime());
            ignoreTimeBox.setVisible(true);
            ignoreTimeBox.setSelected(SettingsStore.getInstance().getBooleanSetting(HotelCheckListDialog.class.getName() + "-" + listType));
        }
    }

    public final void setVisitId(long _visitId) {
        this.visitId = _visitId;
    }

    /**
     * @param recordId the recordId to set
     */
    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final ComboSelector getRoomSelector() {
        return roomSelector;
    }

    /**
     * Keeps the attribute definitions whose type id equals the form id for listType, sorts them by
     * name and stores them in filteredRows.
     */
    private void loadFilteredRows() {
        ArrayList<AttributeDefinition> finalList = new ArrayList<>();
        Vector copy = (Vector) DisplayFormatter.copyOf(FormRegistry.getInstance().getAttributeDefinitions());
        var newList = new Vector((java.util.List) copy.stream().filter((obj) -> {
                    var def = (AttributeDefinition) obj;
                    // A type name instead of a number (ROOM_ALLOCATION, "") is form 0: no rows.
                    if (def.getTypeId() == FormRegistry.getInstance().getFormId(listType)) {
                        return true;
                    }
                    return false;
                }).collect(Collectors.toList()));
        // Sorting uses String.compareTo, so it is case-sensitive: "Zinc" comes before "apple".
        Collections.sort(newList, (o1, o2) -> {
            var fRow = (AttributeDefinition) o1;
            var sRow = (AttributeDefinition) o2;
            return fRow.getName()
                    .compareTo(sRow.getName());
        });
        for (int i = 0; i < newList.size(); i++) {
            finalList.add((AttributeDefinition) newList.elementAt(i));
        }
        filteredRows = finalList;
    }

    /**
     * @param admission the admission to set
     */
    public final void setAdmission(ReportRequest admission) {
        this.admission = admission;
    }

    /**
     * With a null argument, loads the first room not yet sent. If the chosen room was already
     * sent, it shows a notice and moves to the next unsent room. Then it selects that room in the
     * selector, rebuilds the rows from the check-list definitions of the room's category and
     * retitles the border.
     */
    private void loadRoom(String selected) {
        rows.clear();
        // pick the room to show
        String roomNumber = selected != null ? selected : nextUnsubmittedRoom();
        // The Boolean is unboxed here, so the room name must be a key put there by loadRooms.
        if (submittedRooms.get(roomNumber)) {
            Dialogs.showInfo(tablePanel, roomNumber + " already submitted!");
            roomNumber = nextUnsubmittedRoom();
        }
        roomSelector.setSelectedItem(roomNumber);
        // build lists
        var room = (RoomInfo) context.getRoomsByNumber().get(roomNumber);
        var roomAssignment = (RoomDetail) ServiceLocator.getInstance().getRoomDetails().get(room.getId());
        long assignmentId = roomAssignment.getCategoryId();
        rows.addAll(buildRowsForBooking(room.getId()));
        // For example, category "Deluxe" and room "101" give the title "Check List Deluxe for room
        // 101".
        String header = new StringBuilder().append("Check List ")
                .append(DataCache.getInstance().getCategoryName(assignmentId)).append(" for room ").append(room.getName()).toString();
        tablePanel.setBorder(AppFrame.createTitledBorder(header));
        table.setData(rows);
    }

    /**
     * @param rooms the rooms to load
     */
    public final void loadRooms(Vector<Long> rooms) {
        // Starts a fresh submitted map on each call, so rooms sent earlier count as unsent again.
        submittedRooms = new Hashtable<>();
        for (Long roomId : rooms) {
            var room = (RoomInfo) context.getRoomsById().get(roomId);
            var roomAssignment = (RoomDetail) ServiceLocator.getInstance().getRoomDetails().get(roomId);
            long assignmentId = roomAssignment.getCategoryId();
            // Only rooms whose detail has a category id above zero are added. A room without a
            // category gets no check list and is never offered.
            if (assignmentId > 0) {
                submittedRooms.put(room.getName(), false);
            }
        }
        // Hashtable key order is unspecified, so the selector order and the order of "next" rooms
        // do not follow the input order. Rooms with the same name end up as one entry.
        roomSelector.setItems(new ArrayList(submittedRooms.keySet()));
        loadRoom(null);
    }

    /**
     * Returns the first room with a false flag in the map's iteration order, or an empty string
     * when every room has been sent. The submit path tests for that empty string to finish.
     */
    final String nextUnsubmittedRoom() {
        for (var entry : submittedRooms.entrySet()) {
            String roomNumber = entry.getKey();
            boolean submitted = entry.getValue();
            if (!submitted) {
                return roomNumber;
            }
        }
        return "";
    }

    /**
     * Looks up the room detail by the given id to find its category. It then makes one new
     * CheckListItem per check-list definition of that category, copying the definition's ids,
     * code, name, value and strict flag.
     */
    private static Collection buildRowsForBooking(long bookingId) {
        // build lists
        var roomAssignment = (RoomDetail) ServiceLocator.getInstance().getRoomDetails().get(bookingId);
        long assignmentId = roomAssignment.getCategoryId();
        var definitions = (Vector<AttributeDefinition>) DataCache.getInstance().getCheckListDefinitions().get(assignmentId);
        Vector rows = new Vector<>();
        // A category with no definitions gives an empty collection, which leaves the table empty.
        if (definitions == null) {
            return rows;
        }
        for (AttributeDefinition def : definitions) {
            var row = new CheckListItem();
            row.setDefinitionId(def.getId());
            row.setItemId(def.getItemId());
            row.setCategoryId(def.getCategoryId());
            row.setCode(String.valueOf(def.getCode()));
            row.setName(def.getName());
            row.setValue(def.getValue());
            row.setStrict(def.isStrict());
            // Every new item starts at an amount of zero, so no service is posted for it unless
            // the user types an amount.
            row.setAmount(BigDecimal.ZERO);
            rows.add(row);
        }
        return rows;
    }

    /**
     * In modify mode rows and originalRows become the same Vector. Table edits therefore change
     * the objects that originalRows holds, and submit sends those edited objects.
     */
    public final void setOriginalRows(Vector originalRows) {
        this.originalRows = originalRows;
        // in modify mode the stored rows are shown directly
        if (listType != null && listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA")) {
            this.rows = originalRows;
            table.setData(rows);
        }
    }

    public final Vector getOriginalRows() {
        return originalRows;
    }

    /**
     * Returns the first service entry of the admission for this room whose status is "Y" or "T"
     * and whose entry type is 1, or null when none matches.
     */
    private ServiceEntry findRoomEntry(long bTableId) {
        for (Object obj : admission.getServiceEntries()) {
            var room = (ServiceEntry) obj;
            long bId = room.getRoomId();
            if (StringUtils.equalsAny(room.getStatus(), new String[]{"Y", "T"})
                    && room.getEntryType() == 1
                    && bId == bTableId) {
                return room;
            }
        }
        return null;
    }

    /**
     * Matches the row's definition id against each definition's id. It returns 0 when none
     * matches.
     */
    static long findSisId(CheckListItem row, Vector<AttributeDefinition> definitions) {
        for (AttributeDefinition def : definitions) {
            if (def.getId()
                    == row.getDefinitionId()) {
                return def.getSis_id();
            }
        }
        return 0;
    }

    /**
     * Uses the same id match as findSisId and returns an empty string when none matches.
     */
    static String findDescription(CheckListItem row, Vector<AttributeDefinition> definitions) {
        for (AttributeDefinition def : definitions) {
            if (def.getId()
                    == row.getDefinitionId()) {
                return def.getName();
            }
        }
        return "";
    }

    /**
     * @param statusText the text
     */
    public final void setStatusText(String statusText) {
        statusLabel.setText(StringUtils.nullToEmpty(statusText));
    }

    /**
     * Sets the advance that allocateRoom attaches to the next allocated room.
     */
    public final void setAmount2(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Handles three paths. The two check-list modes check the rows, post charged items as services
     * and send the check list. The modify mode sends the edited rows. Other modes except room
     * allocation send the filled attribute values. Room allocation does nothing here.
     */
    static void submitButtonActionPerformed(HotelCheckListDialog dialog, ActionEvent event) {
        if (dialog.listType != null && (dialog.listType.equals("HOTEL_CHECK_LIST")
                || dialog.listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER"))) {
            // An unknown room name leaves the method without any message or request.
            var room = (RoomInfo) dialog.context.getRoomsByNumber().get(dialog.roomSelector.getSelectedText().trim());
            if (room != null) {
                // validate the check list before sending it
                boolean hasCheckedBy = false;
                boolean valid = true;
                // The first failing row stops the check. A row with a status needs a checker,
                // every strict row needs a status, and at least one row must have a checker. For
                // example, one strict item passed with checker 7 and two untouched items is
                // accepted.
                for (Object obj : dialog.rows) {
                    var item = (CheckListItem) obj;
                    if (item.getStatus() != null && item.getCheckedBy() < 1L) {
                        Dialogs.showMessage(dialog.tablePanel, "Boy is mandatory in case of check pass or check fail");
                        valid = false;
                        break;
                    }
                    if (item.isStrict() && item.getStatus() == null) {
                        Dialogs.showMessage(dialog.tablePanel, "Strict items are mandatory to check pass or check fail");
                        valid = false;
                        break;
                    }
                    if (!hasCheckedBy && item.getCheckedBy() > 0L) {
                        hasCheckedBy = true;
                    }
                }
                if (valid && !hasCheckedBy) {
                    Dialogs.showMessage(dialog.tablePanel, "No Data Found!");
                    valid = false;
                }
                if (!valid) {
                    return;
                }

                // items with an amount are posted as services of the room
                Vector services = new Vector<>();
                var selectedRoom = (RoomInfo) dialog.context.getRoomsByNumber().get(dialog.roomSelector.getSelectedText().trim());
                ServiceEntry roomEntry = dialog.findRoomEntry(selectedRoom.getId());
                for (Object obj : dialog.rows) {
                    var item = (CheckListItem) obj;
                    // Only items for which AmountFormatter.compare against null returns 1 become
                    // services. With the default zero amount, an item is skipped.
                    if (AmountFormatter.compare(item.getAmount(), null) == 1) {
                        var definitions = (Vector) DataCache.getInstance().getCheckListDefinitions().get(item.getCategoryId());
                        var service = new ServiceEntry();
                        service.setRoomNumber(selectedRoom.getName());
                        long accountId = roomEntry.getAccountId();
                        service.setDescription(((AccountInfo) DataCache.getInstance().getAccounts().get(Long.valueOf(accountId))).getName() + " @ "
                                + ((AccountInfo) DataCache.getInstance().getAccounts().get(Long.valueOf(accountId))).getDescription() + " @ "
                                + AmountFormatter.toTimestamp(new Date()));
                        service.setSisId(findSisId(item, definitions));
                        service.setQuantity(BigDecimal.ONE);
                        service.setRate(item.getAmount());
                        // The quantity is always one, so the service amount equals the typed rate.
                        // For example, a rate of 250 gives 250.
                        service.setAmount(service.getQuantity().multiply(service.getRate()));
                        service.setName(findDescription(item, definitions));
                        BigDecimal total = service.getAmount();
                        service.setFormattedAmount(AdcNumberFormatter.getDefault().setAmount(total));
                        services.add(service);
                    }
                }
                // The service request is sent only when at least one item carries an amount. The
                // check-list request below is sent either way.
                if (!services.isEmpty()) {
                    var serviceRequest = new RoomRequest();
                    serviceRequest.setRequestType("SERVICE_ALLOC");
                    serviceRequest.setModuleName("HOTEL");
                    serviceRequest.setRoomId(roomEntry.getRoomId());
                    serviceRequest.setBillId(roomEntry.getBillId());
                    serviceRequest.setServiceDate(AmountFormatter.toTimestamp(new Date()));
                    serviceRequest.setData(services);
                    dialog.context.send(serviceRequest);
                }

                var request = new RoomRequest();
                request.setRequestType("ADD_CHECK_LIST_DATA");
                request.setModuleName("HOTEL");
                // Rows without a checker are dropped from the sent check list. The table rows
                // themselves are left unchanged.
                Vector checkedRows = (Vector) DisplayFormatter.copyOf(dialog.rows);
                checkedRows.removeIf(obj -> {
                    if (((CheckListItem) obj).getCheckedBy() < 1L) {
                        return true;
                    }
                    return false;
                });
                request.setData(checkedRows);
                // A normal check list takes the bill id of the last type-1 entry for this room,
                // because the loop does not stop at the first match. A transfer uses the
                // admission's bill id.
                if (dialog.listType.equals("HOTEL_CHECK_LIST")) {
                    for (Object obj : dialog.admission.getServiceEntries()) {
                        var entry = (ServiceEntry) obj;
                        if (entry.getEntryType() == 1 && entry.getRoomId() == room.getId()) {
                            request.setBillId(entry.getBillId());
                        }
                    }
                } else if (dialog.listType.equals("HOTEL_CHECK_LIST_ON_TRANSFER")) {
                    request.setBillId(dialog.admission.getBillId());
                }
                dialog.context.send(request);
                // Marking the room as sent before the next lookup means it is never offered again
                // by loadRoom(null).
                dialog.submittedRooms.put(dialog.roomSelector.getSelectedText().trim(), true);
                // When every room has been sent, a normal check list opens the bill-generation
                // dialog of module 5006 by reflection with the admission. Both check-list modes
                // then close the dialog.
                if (dialog.nextUnsubmittedRoom().isEmpty()) {
                    if (dialog.listType.equals("HOTEL_CHECK_LIST")) {
                        ModuleMessageHandler module = AppFrame.getInstance().getModule(5006);
                        try {
                            Method declaredMethod = module.getClass()
                                    .getDeclaredMethod("openHotelBillGenDialog", ReportRequest.class);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(module, dialog.admission);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dispose();
                    return;
                }
                // Otherwise the next unsent room is loaded so the user can go on checking.
                dialog.loadRoom(null);
                return;
            }
        } else {
            // Takes the bill id from the first stored row, so setOriginalRows must have given a
            // non-empty list. The request carries all rows, whether or not they have a checker.
            if (dialog.listType != null && dialog.listType.equals("MODIFY_HOTEL_CHECK_LIST_DATA")) {
                var request = new DataRequest();
                request.setBillId(((CheckListItem) dialog.originalRows.get(0)).getBillId());
                request.setRequestType("MODIFY_HOTEL_CHECK_LIST_DATA");
                request.setModuleName("HOTEL");
                request.setData(dialog.rows);
                dialog.context.send(request);
                dialog.dispose();
                return;
            }
            if (dialog.listType == null || !dialog.listType.equals("ROOM_ALLOCATION")) {
                try {
                    // A zero id stops submission before any message is built. Callers must call
                    // setIpdId first.
                    if (dialog.ipdId == 0L) {
                        Dialogs.showMessage(dialog,
                                "IPD information not available. The Submit operation cannot be perform");
                        return;
                    }
                    if (dialog.listType != null) {
                        var message = new IpdFile();
                        message.setDate(DisplayFormatter.copyOf(dialog.dateField.getDate()));
                        // When the ignore-time box is ticked the time is sent as 0. Otherwise the
                        // time field is parsed as hours and minutes.
                        message.setTime(dialog.ignoreTimeBox.isSelected() ? 0L : DateUtils.parseHhMmAsLong(dialog.valueField.getText()));
                        message.setIpdId(dialog.ipdId);
                        message.setVisitId(dialog.visitId);
                        message.setFormId((int) FormRegistry.getInstance().getFormId(dialog.listType));
                        message.setRecordId(dialog.recordId);
                        message.setMsg_key("MOD_IPD_FILE");
                        Vector checkedRows = dialog.getCheckedRows();
                        if (checkedRows.size() <= 0) {
                            Dialogs.showMessage(null, "No Data to Submit!");
                            return;
                        }
                        Hashtable extra = new Hashtable<>();
                        // The checked rows are stored under the form id as text. For example, form
                        // id 12 gives the key "12".
                        extra.put(new StringBuilder().append(message.getFormId()).toString(), checkedRows);
                        message.setExtra(extra);
                        message.setModuleName("HOTEL");
                        dialog.context.send(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialogs.showMessage(dialog, "The Submit operation could not be completed.");
                    return;
                }
                // Reached after a sent message. The dialog is closed and
                // the single instance released.
                dialog.dispose();
                instance = null;
            }
        }
    }

    /**
     * Closes only when the confirmation returns 0. Any other answer leaves the dialog open and the
     * instance unchanged.
     */
    static void closeButtonActionPerformed(HotelCheckListDialog dialog, ActionEvent event) {
        int option = Dialogs.showConfirm(dialog, "Do you want to Close this Dialog. ", "Cancel");
        if (option == 0) {
            dialog.dispose();
            instance = null;
        }
    }

    /**
     * Clears the singleton so the next open call builds a new dialog.
     */
    static void formWindowClosed(HotelCheckListDialog dialog, WindowEvent event) {
        instance = null;
    }

    /**
     * Room allocation selects rows by tariff, and a normal check list loads the chosen room. A
     * transfer ignores the selector. The default mode loads stored responses for the chosen entry
     * and locks the date and time.
     */
    static void roomSelectorActionPerformed(HotelCheckListDialog dialog, ActionEvent event) {
        switch (dialog.listType) {
            case "ROOM_ALLOCATION": {
                // addRowSelectionInterval adds to the current selection. Rows selected for an
                // earlier tariff stay selected, for example rows 0 and 2 plus row 1 for the next
                // tariff.
                dialog.table.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                long tariffId = ((Tariff) dialog.context.getTariffs().get(dialog.roomSelector.getSelectedText().trim())).getId();
                // select every room booked with the chosen tariff
                for (int i = 0; i < dialog.rows.size(); i++) {
                    var assignment = (RoomDetail) dialog.rows.elementAt(i);
                    var room = (RoomInfo) dialog.context.getRoomsById().get(Long.valueOf(assignment.getRoomId()));
                    // Only the room's first tariff is compared, so a room listed under more than
                    // one tariff matches only by its first.
                    var roomTariff = (RoomTariff) room.getTariffs().elementAt(0);
                    if (roomTariff.getTariffId() == tariffId) {
                        dialog.table.getTable().addRowSelectionInterval(i, i);
                    }
                }
                return;
            }
            case "HOTEL_CHECK_LIST":
                dialog.loadRoom(dialog.roomSelector.getSelectedText().trim());
                return;
            case "HOTEL_CHECK_LIST_ON_TRANSFER":
                return;
            default: {
                var cache = ModuleDataCache.getInstance("IPD");
                Vector responses = (Vector) ((Hashtable) cache.getFormData()
                        .get(FormRegistry.getInstance().getFormId(dialog.listType))).get(dialog.roomSelector.getSelectedText().trim());
                dialog.applyResponses((Vector) DisplayFormatter.copyOf(responses));
                // The date and the time value come from the first response and are then locked, so
                // a modification keeps the original timing.
                dialog.dateField.setDate(((AttributeDefinition) responses.elementAt(0)).getFy_from_date());
                dialog.dateField.setEnabled(false);
                dialog.dateField.setPickerEnabled(false);
                dialog.submitButton.setText("Modify");
                dialog.valueField.setValue(((AttributeDefinition) responses.elementAt(0)).getHo_id());
                dialog.valueField.setEditable(false);
                // The stored ignore-time choice is read before the box is cleared.
                // setSelected(false) fires the change listener, which saves false, and the call
                // after it writes the earlier value back.
                String ignoreTimeKey = HotelCheckListDialog.class.getName() + "-" + dialog.listType;
                boolean ignoreTime = SettingsStore.getInstance().getBooleanSetting(ignoreTimeKey);
                dialog.ignoreTimeBox.setSelected(false);
                dialog.ignoreTimeBox.setEnabled(false);
                SettingsStore.getInstance().saveBoolean(ignoreTimeKey, ignoreTime);
                return;
            }
        }
    }

    /**
     * Called on every change event of the checkbox, so both user clicks and setSelected calls in
     * code overwrite the saved choice.
     */
    static void ignoreTimeBoxStateChanged(HotelCheckListDialog dialog, ChangeEvent event) {
        JCheckBox source = (JCheckBox) event.getSource();
        // This key is also read in configureFor; type 12 gives
        // "com.garlebex.services.HotelCheckListDialog-12". The choice is therefore kept per
        // list type.
        SettingsStore.getInstance().saveBoolean(HotelCheckListDialog.class.getName() + "-" + dialog.listType, source.isSelected());
    }

    static void allocateRoom(HotelCheckListDialog dialog) {
        Vector assignments = new Vector<>();
        var request = new AllocationRequest();
        request.setRequestType(dialog.listType);
        // Works on the first selected row only. A print request or a non-empty flag message blocks
        // allocation.
        var assignment = (RoomDetail) DisplayFormatter.copyOf((RoomDetail) dialog.table.getSelectedItems().elementAt(0));
        if (assignment.isPrintRequest()) {
            Dialogs.showMessage(null, "Room has already been allocated");
            return;
        }
        if (assignment.getFlagMessage() != null && !assignment.getFlagMessage().isEmpty()) {
            Dialogs.showMessage(null, "Cancelled Room Can't Be Booked");
            return;
        }
        // The dialog's amount becomes the advance. When AmountFormatter.compare against null
        // returns -1 the advance is set to zero instead, for example for a negative amount.
        assignment.setAdvance(AmountFormatter.compare(dialog.amount, null) == -1 ? BigDecimal.ZERO : dialog.amount);
        assignments.add(assignment);
        request.setData(assignments);
        request.setModuleName("HOTEL");
        AppFrame.getInstance().submit(request);
    }

    /**
     * Works on the first selected row. A room that is already cancelled is refused first, then an
     * allocated room is refused.
     */
    static void cancelRoom(HotelCheckListDialog dialog) {
        var assignment = (RoomDetail) dialog.table.getSelectedItems().elementAt(0);
        if (assignment.getFlagMessage() != null && !assignment.getFlagMessage().isEmpty()) {
            Dialogs.showMessage(null, "Room has already been cancelled");
            return;
        }
        if (assignment.isPrintRequest()) {
            Dialogs.showMessage(null, "Allocated room cannot be cancelled");
            return;
        }
        // Passes the room id with the fixed values 4 and 5006 to the context's action handler.
        dialog.context.performAction(Long.valueOf(assignment.getRoomId()), 4, Integer.valueOf(5006));
    }
}
