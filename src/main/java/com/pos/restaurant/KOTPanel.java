/*
 * Builds a kitchen order entry screen in which item buttons in listPanel add OrderLine rows to the
 * items vector, and itemTable shows and edits those rows through this class's model methods.
 * Steward and table are chosen through search dialogs and button callbacks, and the chosen names
 * are kept as the text of btnSteward and btnTable. submit checks the date, steward, table and
 * rows, then sends everything as one PrintRequest through the session. The category combo switches
 * between the "All" view, which shows the finished-goods group tree, and a category view
 * (stewardMode) in which groups, items and rates come from ItemService filtered by
 * getCategoryFilter. Changing the category, resetForm and clearForm all clear the same items
 * vector that the table displays and submit sends.
 */
package com.pos.restaurant;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.CategoryCombo;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.DatePanel;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ItemGroups;
import com.as.client.asui.common.ItemFactory;
import com.as.client.asui.common.ItemService;
import com.as.client.asui.common.ItemTable;
import com.as.client.asui.common.KitchenRules;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.SearchDialog;
import com.as.client.asui.common.Settings;
import com.as.client.asui.common.TransactionManager;
import com.as.common.OrderLine;
import com.as.common.UiEvent;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.MessageItem;
import com.as.common.messages.Order;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.RecordMessage;
import com.as.common.messages.SearchCriteria;
import com.as.common.messages.Steward;
import com.as.common.messages.UiMessage;
import com.as.common.utils.DataUtils;
import com.as.common.utils.Dispatcher;
import com.as.interfaces.FormCallback;
import com.as.interfaces.PanelCallback;
import com.as.interfaces.UiFiles.FavoriteButtonSelectionPanel;
import com.as.interfaces.UiFiles.ItemButton;
import com.as.interfaces.UiFiles.KotListener;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.openide.util.NbBundle;

/**
 * <p>
 * KOT Panel View
 * </p>
 */
public class KOTPanel extends javax.swing.JPanel implements KotListener , PanelCallback,  FormCallback{

    /**
     * Owning component: closeForm closes it, barcodeEntered hands scanned text to it, and submit,
     * setValueAt and the validation messages use it as the dialog parent.
     */
    KOTTopComponent owner;
    /**
     * Live list of OrderLine rows; the table, getRows and submit all use this same vector, so
     * every add, remove or clear here changes what is shown and what is sent.
     */
    private Vector items;
    /**
     * Context passed in by the caller, used for lookups of items, groups, ledgers, tables and
     * stewards, and for sending the print request.
     */
    private AppContext session;
    /**
     * Shared singleton context, used here only to turn the selected category into search criteria.
     */
    private AppContext appContext;
    /**
     * Taken from session; submit uses it to validate the date and setValueAt uses it to parse
     * rates.
     */
    private AmountUtils amountParser;
    /**
     * True while a category other than "All" is selected; it makes search, group navigation and
     * addOrderLine use category-filtered items and rates.
     */
    boolean stewardMode;
    /** The category last accepted, shown again when a change is refused. */
    private String shownCategory = "All";
    /**
     * Button panel built with this class as its callback, so group and item presses arrive in
     * groupButtonsAction and itemButtonsAction.
     */
    FavoriteButtonSelectionPanel listPanel;
    private JButton btnCancel;
    private JButton btnDelete;
    private JButton btnSearch;
    private JButton btnSteward;
    private JButton btnSubmit;
    private JButton btnTable;
    CategoryCombo categoryCombo;
    private JCheckBox checkBox;
    private JLabel titleLabel;
    private JLabel barcodeLabel;
    private JLabel categoryLabel;
    private JPanel contentPanel;
    private ItemTable itemTable;
    JTextField barcodeField;
    private DatePanel datePanel;

    /**
     * Creates and wires every widget, lays them out, binds the table to items, registers the
     * keyboard shortcuts, fills the category list and shows the finished-goods buttons; steward
     * and table start at their placeholder texts.
     */
    public KOTPanel(AppContext wrkSession, KOTTopComponent kOTTopComponent) {
        owner = kOTTopComponent;
        this.session = wrkSession;
        amountParser = this.session.getAmountUtils();
        appContext = AppContext.getInstance();
        contentPanel = new JPanel();
        titleLabel = new JLabel();
        itemTable = new ItemTable();
        btnDelete = new JButton();
        btnCancel = new JButton();
        btnSubmit = new JButton();
        datePanel = new DatePanel();
        listPanel = new FavoriteButtonSelectionPanel(this);
        btnSearch = new JButton();
        barcodeField = new JTextField();
        barcodeLabel = new JLabel();
        checkBox = new JCheckBox();
        btnSteward = new JButton();
        btnTable = new JButton();
        categoryCombo = new CategoryCombo();
        categoryLabel = new JLabel();

        titleLabel.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.jLabel1.text")); // NOI18N

        btnDelete.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnDelete.text")); // NOI18N
        // Every button delegates to a panel method, so the keyboard shortcuts below and the
        // buttons run the same code.
        btnDelete.addActionListener(new DeleteListener(this));

        btnCancel.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnCancel.text")); // NOI18N
        btnCancel.addActionListener(new CancelListener(this));

        btnSubmit.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnSubmit.text")); // NOI18N
        btnSubmit.addActionListener(new SubmitListener(this));

        // Font style 1 is Font.BOLD.
        btnSearch.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnSearch.setMnemonic('S');
        btnSearch.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnSearch.text")); // NOI18N
        btnSearch.addActionListener(new SearchListener(this));

        barcodeField.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.txtBarcode.text")); // NOI18N
        // Pressing Enter in a JTextField fires its ActionListener, which is how a scanner that
        // ends its input with Enter triggers this listener.
        barcodeField.addActionListener(new BarcodeListener(this));

        barcodeLabel.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.jLabel4.text")); // NOI18N

        checkBox.setSelected(true);
        checkBox.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.jCheckBox1.text")); // NOI18N

        btnSteward.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnSteward.text")); // NOI18N
        btnSteward.addActionListener(new StewardListener(this));

        btnTable.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.btnTable.text")); // NOI18N
        btnTable.addActionListener(new TableListener(this));

        categoryCombo.addSelectionListener(new CategoryListener(this));

        categoryLabel.setText(NbBundle.getMessage(KOTPanel.class, "KOT_TouchPanel.jLabel9.text")); // NOI18N

        // The left column holds the title row, the table and steward buttons, the item table, the
        // barcode row and the action buttons; listPanel sits to the right and takes all remaining
        // width.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(btnDelete, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnSubmit)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnCancel))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(barcodeLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkBox))
                            .addComponent(itemTable, javax.swing.GroupLayout.PREFERRED_SIZE, 487, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(titleLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(datePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(categoryLabel)
                                .addGap(7, 7, 7)
                                .addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(btnTable, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(btnSteward, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(listPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(listPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(titleLabel)
                            .addComponent(datePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(categoryLabel)
                            .addComponent(categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnTable, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSteward, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(itemTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(barcodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(barcodeLabel)
                            .addComponent(checkBox, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                            .addComponent(btnCancel)
                            .addComponent(btnSubmit)
                            .addComponent(btnDelete)
                            .addComponent(btnSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        // The four bottom buttons are given one shared height, the largest of their preferred
        // heights, for example btnSearch's 57.
        contentPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {btnCancel, btnDelete, btnSearch, btnSubmit});

        // The outer layout lets contentPanel fill the whole panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The vector has to exist before setData so that the table and getRows refer to the same
        // object from the start.
        items = new Vector();
        itemTable.setModelProvider(this);
        itemTable.setData(items);
        onClear();

        // Modifier 2 is the Ctrl mask and 8 is the Alt mask, so the bindings are Ctrl+S to submit,
        // Ctrl+W to close and Ctrl+Y to delete.
        KeyStroke stroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_S, 2); //Submit
        KeyStroke stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_W, 2); //Close
        KeyStroke stroke3 = KeyStroke.getKeyStroke(KeyEvent.VK_A, 8);
        KeyStroke stroke4 = KeyStroke.getKeyStroke(KeyEvent.VK_Y, 2);

        // WHEN_IN_FOCUSED_WINDOW makes the shortcut work wherever the focus is inside the window,
        // not only on the button itself.
        btnSubmit.registerKeyboardAction((ActionEvent e) -> {
            btnSubmit.requestFocus();
            submit();
        }, stroke1, JComponent.WHEN_IN_FOCUSED_WINDOW);

        btnCancel.registerKeyboardAction((ActionEvent e) -> {
            btnCancel.requestFocus();
            closeForm();
        }, stroke2, JComponent.WHEN_IN_FOCUSED_WINDOW);

        btnDelete.registerKeyboardAction((ActionEvent e) -> {
            btnDelete.requestFocus();
            deleteRow();
        }, stroke4, JComponent.WHEN_IN_FOCUSED_WINDOW);

        datePanel.setEditable(true);

        //categories
        ItemService.getInstance();
        // Categories come back as a HashSet, so adding "All" never creates a duplicate, and the
        // combo order follows the set's iteration order, which leaves "All" at no fixed position.
        HashSet list = ItemService.getCategories();
        list.add("All");

        categoryCombo.setItems(new ArrayList(list));
        // Starting on "All" matches the initial shownCategory and leaves stewardMode false.
        categoryCombo.setSelectedValue("All");

        //title
        this.setBorder(AppContext.createTitledBorder(Localizer.getInstance().translate("KOT")));
        btnTable.setText(Localizer.getInstance().translate("Table"));

        //show items to sell
        showFinishedGoods();

        // These literal texts mark "nothing chosen yet": submit refuses to send while either text
        // is still shown, and resetForm and clearForm restore them, so all these places must use
        // the same strings.
        btnSteward.setText("Steward");
        btnTable.setText("Table");
        // With the button disabled, the table name is set only by prepareForTable, setStatusText
        // or a SEARCH_TABLE result in onItemChanged.
        btnTable.setEnabled(false);
    }

    /**
     * Loads the group buttons from Settings and the items of the "Finished Goods" group; if that
     * group is missing, the item list is left as it was.
     */
    final void showFinishedGoods() {
        listPanel.setGroupItems(Settings.getInstance().getGroupList());
        Order topLevel = (Order) session.getGroupsByName().get("Finished Goods");
        if (topLevel != null) {
            listPanel.setItemList(buildItemList(topLevel.getId()));
        }
    }

    @Override
    public final void onClear() {
    }

    /**
     * Clears the item filter every time, so a filter from a previous category view never carries
     * over; only in stewardMode is the search limited to the selected category's items.
     */
    private void openSearchDialog(String toSearch) {
        SearchDialog search = new SearchDialog();
        search.reset();
        search.setItemFilter((ArrayList) null);
        if (stewardMode) {
            ItemService.getInstance();
            ItemGroups categoryItems = ItemService.getGradeGroups(getCategoryFilter());
            search.setItemFilter((ArrayList) categoryItems.getItems());
        }
        // The search key is what onItemChanged later matches against, namely
        // SEARCH_JOBWORKER_STEWARD and SEARCH_TABLE.
        search.setSearchType(toSearch);
        search.setLocation(DisplayFormatter.centerLocation(search.getSize()));
        search.requestFocus();
        search.setVisible(true);
    }

    /**
     * Only a response of 0 closes the owner; any other response keeps the form open with its rows
     * intact.
     */
    final void closeForm() {
        int response = Dialogs.confirm(this, "Do You want to close this Form ", "cancel");
        if (response == 0) {
            owner.close();
        }
    }

    /**
     * The checks run in order (date, steward, table, then at least one row) and the first one that
     * fails stops the send.
     */
    final void submit() {
        boolean isDivided = amountParser.isValidDate(datePanel.getDate());
        // An invalid date returns here without any message from this method.
        if (!isDivided) {
            return;
        }

        // The placeholder text means no steward has been chosen yet.
        if (btnSteward.getText().equals("Steward")) {
            Dialogs.showMessage(owner, "Please select valid  Steward");
            btnSteward.requestFocus();
            return;
        }
        if (btnTable.getText().equals("Table")) {
            Dialogs.showMessage(owner, "Please select valid  table");
            btnTable.requestFocus();
            return;
        } else if (items.isEmpty() == true) {
            Dialogs.showMessage(owner, "Please First Add Data in Table");
            return;
        }

        PrintRequest printRequest = new PrintRequest();
        printRequest.setServiceName("SERVICE_ALLOC_REST");
        printRequest.setModuleName("REST");
        // For "Takeaway" or "OPD" the request carries table id 0 and the direct-print flag; any
        // other text is looked up by name with findLedger to get its id.
        if ((btnTable.getText().equals("Takeaway")) || (btnTable.getText().equals("OPD"))) {
            printRequest.setTableId(0);
            printRequest.setDirectPrintRequest(true);
        } else {
            printRequest.setTableId(session.findLedger(btnTable.getText()).getId());
        }
        // The steward's name on the button is turned back into an id with findLedger.
        printRequest.setStewardId(session.findLedger(btnSteward.getText()).getId());
        printRequest.setDate(DisplayFormatter.convertDate(datePanel.getDate()));
        // This passes the live items vector itself, not a copy of it.
        printRequest.setItems(getRows());
        session.send(printRequest);
        // The button stays disabled after a send until resetForm, clearForm or enableSubmit turns
        // it back on.
        btnSubmit.setEnabled(false);
    }

    /**
     * getSelectedRow returns -1 when no row is selected, which triggers the message instead of a
     * removal.
     */
    final void deleteRow() {
        int selRow = this.itemTable.getSelectedRow();
        if (selRow < 0) {
            Dialogs.showMessage(getParent(), "Please Select a Row First");
            return;
        }
        // The table's view index is used directly as the index into items, so this relies on the
        // rows being shown in vector order.
        items.remove(selRow);
        itemTable.setData(items);
        itemTable.refresh();
    }

    final void searchItem() {
        openSearchDialog("SEARCH_ITEM_KOT");
    }

    // passes the scanned barcode on and clears the field for the next scan
    final void barcodeEntered() {
        owner.getBarCodeAction(barcodeField.getText());
        barcodeField.setText("");
        barcodeField.requestFocus();
    }

    final void searchSteward() {
        openSearchDialog("SEARCH_JOBWORKER_STEWARD");
    }

    final void searchTable() {
        openSearchDialog("SEARCH_TABLE");
    }

    // switching the category clears the entered lines and reloads the item buttons
    final void categoryChanged() {
        // The choice is read before the confirmation so that it can be recorded once the user
        // accepts.
        String category = categoryCombo.getSelectedValue().trim();
        // Every change, including one back to "All", clears the entered rows only after the user
        // confirms.
        int response = Dialogs.confirm(null, "New selection will clear the entered data.\nDo you want to continue.", "Confirm");
        if (response != 0) {
            // When the user declines, the combo goes back to the last accepted category and
            // nothing else changes.
            categoryCombo.setSelectedValue(shownCategory);
            return;
        }
        shownCategory = category;
        // resetForm clears the rows and the steward but keeps the chosen table.
        resetForm();
        // Any category except "All" turns on stewardMode.
        stewardMode = !"All".equals(category);
        if (!stewardMode) {
            showFinishedGoods();
            return;
        }
        ItemService.getInstance();
        ItemGroups categoryItems = ItemService.getGradeGroups(getCategoryFilter());
        // In a category view both the group buttons and the item buttons come from that category's
        // grade groups instead of Settings and the finished-goods tree.
        listPanel.setGroupItems(toMessages((ArrayList) categoryItems.getGroups(), MessageItem.TYPE_GROUP));
        listPanel.setItemList(toMessages((ArrayList) categoryItems.getItems(), MessageItem.TYPE_ITEM));
    }

    /**
     * Totals are shown for columns 0, 4, 6, 7 and 8, which are Sr No., Qty, Charges, Tax-1 and
     * Tax-2.
     */
    @Override
    public boolean showTotalForColumn(int col) {
        if (col == 4 || col == 0 || col == 6 || col == 7 || col == 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns eleven names whose positions are the column indexes used by getValueAt, setValueAt,
     * isCellEditable and getcolumnClass; the two tax headings are localized labels.
     */
    @Override
    public String[] getColumnNames() {
        String[] cols = new String[]{"Sr No.", "Room No.", "Steward", "Item", "Qty", "Rate", "Charges", Localizer.getInstance().getLabel("Tax-1"), Localizer.getInstance().getLabel("Tax-2"), "Remarks", "Item Group"};
        return cols;
    }

    @Override
    public Vector getRows() {
        return items;
    }

    /**
     * Qty (column 4) is always editable; Rate (column 5) is editable only for a user who may edit
     * rates or whose user type is "A"; every other column is read-only, which matches the two
     * columns setValueAt handles.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 5 && session.getCurrentUser().canEditRate() == true) {
            return true;
        } else if (col == 5 && session.getUserType().trim().equals("A")) {
            return true;
        } else if (col == 4) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getVisibleColumnCount() {
        return 11;
    }

    /**
     * Any index outside 0 to 10 throws ArrayIndexOutOfBoundsException from the array lookup.
     */
    @Override
    public Class getcolumnClass(int columnIndex) {
        Class[] columnClass = new Class[]{SerialNoCell.class, String.class, String.class, String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, String.class, String.class};
        return columnClass[columnIndex];
    }

    /**
     * A row index outside items yields an empty string instead of an exception; each column maps
     * to one OrderLine field or to a lookup based on its item id.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object retValue;
        if (rowIndex < 0 || rowIndex >= items.size()) {
            return "";
        }

        OrderLine currentItem = (OrderLine) items.elementAt(rowIndex);

        switch (columnIndex) {

            case 0:
                // The serial number is 1-based, so row 0 shows 1.
                return (rowIndex + 1);

            case 1:
                return currentItem.getRoomNo();

            case 2:
                return currentItem.getStewardName();

            case 3:
                return session.getItemById(currentItem.getItemId()).getName();

            case 4:
                return currentItem.getQuantity();

            case 5:
                return currentItem.getRate();

            case 6:
                BigDecimal factor = currentItem.getCharges();
                // Charges and both taxes are passed through the default formatter before they are
                // shown.
                return AdcNumberFormatter.getDefault().setAmount(factor);

            case 7:
                BigDecimal taxRate = currentItem.getTax1();
                return AdcNumberFormatter.getDefault().setAmount(taxRate);

            case 8:
                BigDecimal taxRate2 = currentItem.getTax2();
                return AdcNumberFormatter.getDefault().setAmount(taxRate2);

            case 9:
                return currentItem.getRemarks();

            case 10:
                // The group name appears only when both the item id and its group id are positive;
                // otherwise the cell is empty.
                if (currentItem.getItemId() > 0) {
                    if (session.getItemById(currentItem.getItemId()).getGroupId() > 0) {
                        return session.getOrder(session.getItemById(currentItem.getItemId()).getGroupId()).getName();
                    }
                    return "";
                }
                return "";

            default:
                retValue = "";
        }
        return retValue;
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    @Override
    public void setTableAttributes() {
        itemTable.setColumnWidth(0, 40, 40);
    }

    @Override
    public void refreshTable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getReportTitle() {
        return "";
    }

    /**
     * Quantity goes through the static parseQuantity and rate through the session's parseAmount,
     * and each edit recalculates its line; a null value is ignored, and any exception, including a
     * parse failure before the set or a failure in recalculate after the new value is already
     * stored, shows one error message.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            switch (columnIndex) {
                case 4:
                    if (aValue == null) {
                        return;
                    }
                    OrderLine itemQty = (OrderLine) items.elementAt(rowIndex);
                    BigDecimal value = AmountUtils.parseQuantity(aValue.toString());
                    itemQty.setQuantity(value);
                    TransactionManager.getInstance().recalculate(itemQty, 0L);
                    break;
                case 5:
                    if (aValue != null) {
                        OrderLine itemRate = (OrderLine) items.elementAt(rowIndex);
                        BigDecimal value1 = amountParser.parseAmount(aValue.toString());
                        itemRate.setRate(value1);
                        TransactionManager.getInstance().recalculate(itemRate, 0L);
                    }
            }
        } catch (Exception e) {
            Dialogs.showError(owner, "Error in setting details.");
        }
    }

    @Override
    public String getParentName() {
        return "com.as.restaurant.KOTPanel";
    }

    /**
     * Puts the cursor in the date field, which is where entry starts.
     */
    @Override
    public final void focusInput() {
        datePanel.dateField.requestFocus();
    }

    /**
     * Clears items in place rather than replacing the vector, so the table and getRows keep
     * sharing it; it re-enables submit and resets the steward but keeps the table text, which
     * clearForm resets as well.
     */
    final void resetForm() {
        items.clear();
        itemTable.setData(items);
        btnSubmit.setEnabled(true);
        datePanel.dateField.requestFocus();
        btnSteward.setText("Steward");
    }

    @Override
    public final void clearForm() {
        resetForm();
        btnTable.setText("Table");
    }

    @Override
    public final void enableSubmit() {
        btnSubmit.setEnabled(true);
    }

    @Override
    public final void onCommit() {
    }

    @Override
    public void updateLedgerList(Steward steward) {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * Handles search results by their key: a steward result is looked up by id and its name is
     * shown on the button, a table result shows its name, and a null or any other key is ignored.
     */
    @Override
    public final void onItemChanged(ItemInfo result) {
        if (result.getMsg_key() != null && result.getMsg_key().trim().equals("SEARCH_JOBWORKER_STEWARD")) {
            Steward steward = (Steward) session.getStewards().get(result.getId());
            btnSteward.setText(steward.getName());
        } else if (result.getMsg_key() != null && result.getMsg_key().trim().equals("SEARCH_TABLE")) {
            btnTable.setText(result.getName());
        }
    }

    @Override
    public final void onMessage(UiMessage message) {
        if (message.getResponse_id() != 50 && message.getResponse_id() != 52) {
            message.getResponse_id();
        }
    }

    /**
     * call back from list panel
     */
    @Override
    public void getAddBtnAction() {
    }

    /**
     * call back from list panel
     */
    @Override
    public void groupButtonsAction(ItemButton buttonAction) {
        // A null button or one with empty text is ignored.
        if (buttonAction != null && !buttonAction.getText().isEmpty()) {

            //handle non item nav buttons
            if (buttonAction.getText().equalsIgnoreCase("Home")) {
                Order topLevel = (Order) session.getGroupsByName().get("Finished Goods");
                if (topLevel != null) {
                    listPanel.setItemList(buildItemList(topLevel.getId()));
                }
                return;
            }

            //handle item nav buttons
            Order cat = (Order) session.getGroupsByName().get(buttonAction.getText());
            // In a category view a group press lists only that group's items in the category, with
            // no drill-down groups; otherwise the full drill-down list is built and two dispatches
            // follow, the group id under "AnotherCase" and then an empty vector under "Home".
            if (stewardMode) {
                ItemService.getInstance();
                ArrayList<String> bankLedgers = ItemService.getGroupItems(cat, getCategoryFilter());

                Vector<MessageItem> msgs = toMessages(bankLedgers, MessageItem.TYPE_ITEM);
                listPanel.setItemList(msgs);
            } else {
                //show next set of items
                listPanel.setItemList(buildItemList(cat.getId()));
                Vector shortcuts = new Vector();
                shortcuts.add(cat.getId());
                Dispatcher.getInstance().dispatch(shortcuts, "AnotherCase");
                Dispatcher.getInstance().dispatch(new Vector(), "Home");
            }
        }
    }

    /**
     * Collects drill-down groups and items below groupId, appends the group's own items, then
     * sorts the whole list with ItemComparator; because Collections.sort is stable, the build
     * order still matters for entries the comparator treats as equal.
     */
    private Vector buildItemList(long groupId) {
        KitchenRules.getInstance();
        ArrayList strItems = session.getItemsByGroup(groupId);

        Vector list = new Vector();

        //add entries to allow drill down
        addChildItems(groupId, list);

        //add entries for items at same level
        for (int k = 0; k < strItems.size(); k++) {
            MessageItem item = new MessageItem(MessageItem.TYPE_ITEM, (String) strItems.get(k));
            list.add(item);
        }

        //sort before return
        Collections.sort(list, new ItemComparator(this));
        return list;
    }

    /**
     * Scans every session group for children of groupId: a leaf child ("Y") is inserted at the
     * front as a group button, a non-leaf child is searched recursively without a button of its
     * own, and each child's items are appended. For example, under group 5, with leaf 7 holding
     * items A and B listed before non-leaf 8 holding item D and leaf child 9 with item C, the list
     * becomes [9, 7, A, B, C, D]. A groupId of zero or less adds nothing.
     */
    private void addChildItems(long groupId, Vector list) {
        if (groupId > 0) {
            for (int x1 = 0; x1 < session.getGroups().size(); x1++) {
                Order child = (Order) session.getGroups().elementAt(x1);
                if (child.getParentId() == groupId) {
                    //leaf groups go to the front
                    if (child.getLeafFlag() != null && child.getLeafFlag().equals("Y")) {
                        MessageItem item = new MessageItem(MessageItem.TYPE_GROUP, child.getName());
                        list.add(0, item);
                    } else {
                        //descend into sub-groups
                        addChildItems(child.getId(), list);
                    }
                    //items under this group
                    KitchenRules.getInstance();
                    ArrayList strItems = session.getItemsByGroup(child.getId());
                    for (int k = 0; k < strItems.size(); k++) {
                        MessageItem item = new MessageItem(MessageItem.TYPE_ITEM, (String) strItems.get(k));
                        list.add(item);
                    }
                }
            }
        }
    }

    /**
     * The button text is used as the key into the session's item map, and the item is added with
     * category and rack ids of 0.
     */
    @Override
    public void itemButtonsAction(ItemButton buttonAction) {
        if (buttonAction != null && !buttonAction.getText().isEmpty()) {
            ItemInfo item = (ItemInfo) session.getItemMap().get(buttonAction.getText());
            addOrderLine(item.getId(), 0, 0);
        }
    }

    /**
     * In a category view the new line gets quantity 1, the category rate as both rate and base
     * rate, and a recalculation; in both modes the taxable amount becomes the line's charges and
     * the net amount becomes the formatted charges.
     */
    @Override
    public final void addOrderLine(long itemId, long catId, long rackId) {
        OrderLine line = ItemFactory.createLine(itemId, catId, rackId);
        if (stewardMode) {
            ItemService.getInstance();
            BigDecimal amt = ItemService.getGradeRate(itemId, getCategoryFilter());
            BigDecimal qty = BigDecimal.ONE;
            line.setQuantity(qty);
            line.setRate(AdcNumberFormatter.getDefault().setAmount(amt));
            line.setBaseRate(line.getRate());
            TransactionManager.getInstance().recalculate(line, 0L);
        }
        line.setTaxableAmount(line.getCharges());

        BigDecimal amt = line.getCharges();
        line.setNetAmount(AdcNumberFormatter.getDefault().setAmount(amt));

        if (items == null) {
            items = new Vector();
        }
        // The line is appended last, so its serial number is the new row count.
        items.add(line);
        itemTable.setData(items);
        itemTable.refresh();
    }

    @Override
    public final JPanel getPanel() {
        return KOTPanel.this;
    }

    /**
     * The date is always set to now; the table name changes only for a positive id and is
     * otherwise left as it was.
     */
    @Override
    public final void prepareForTable(long id) {
        datePanel.setDate(new Date());
        if (id > 0) {
            btnTable.setText(session.getTable(id).getName());
        }
    }

    /**
     * This text is what submit reads as the table, so "Takeaway" or "OPD" here selects the
     * direct-print path and any other text must be a ledger name.
     */
    @Override
    public final void setStatusText(String text) {
        btnTable.setText(text);
    }

    @Override
    public final void onEvent(UiEvent event) {
    }

    @Override
    public final void unsupportedOperation() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final void onRecord(RecordMessage result) {
    }

    /**
     * An empty vector comes back when DataUtils.hasEmpty is true for recs; otherwise each name
     * becomes one MessageItem of the given type, in the same order.
     */
    private static Vector<MessageItem> toMessages(ArrayList<String> recs, int type) {
        Vector<MessageItem> list = new Vector<>();
        if (DataUtils.hasEmpty(recs)) {
            return list;
        }
        for (String name : recs) {
            MessageItem item = new MessageItem(type, name);
            list.add(item);
        }
        return list;
    }

    /**
     * The combo is read on every call, so the criteria always follow the current selection.
     */
    final SearchCriteria getCategoryFilter() {
        String category = categoryCombo.getSelectedValue().trim();
        return appContext.getGradeCriteria(category);
    }
}
