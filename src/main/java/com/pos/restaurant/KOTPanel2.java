/*
 * Builds a Swing form for entering kitchen order lines: the user picks a table, a steward, an
 * optional grade and group, then an item whose rate fills the quantity, rate and charges fields.
 * addItem validates the selection, computes a sale tax, a purchase tax and a total on a new
 * OrderLine, then either appends it to the items vector, refuses it as perishable, or requests
 * stock batches for it first. The panel is also the ItemTable's model source, answering column
 * names, classes and cell values from the same items vector that submitOrder sends inside a
 * PrintRequest. Listener objects built in the constructor route combo, field and button events to
 * the handler methods near the end, while the KotListener and FormCallback overrides refill the
 * combos when messages or events arrive. In lab mode the screen note is shown, "OPD" joins the
 * table list, and LabTestMessage events rename the panel.
 */
package com.pos.restaurant;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BatchPrinter;
import com.as.client.asui.common.CategoryCombo;
import com.as.client.asui.common.DatePanel;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.ItemFactory;
import com.as.client.asui.common.ItemGroups;
import com.as.client.asui.common.ItemService;
import com.as.client.asui.common.ItemSource;
import com.as.client.asui.common.ItemTable;
import com.as.client.asui.common.KitchenRules;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.SessionInfo;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.Settings;
import com.as.client.asui.common.TaxConfig;
import com.as.client.asui.common.TransactionManager;
import com.as.common.OrderLine;
import com.as.common.TaxRate;
import com.as.common.UiEvent;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.LabTestMessage;
import com.as.common.messages.Order;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.SearchCriteria;
import com.as.common.messages.Steward;
import com.as.common.messages.UiMessage;
import com.as.interfaces.FormCallback;
import com.as.interfaces.LoadingDialog;
import com.as.interfaces.UiFiles.KotListener;
import com.as.interfaces.ItemTypeLabel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

public class KOTPanel2 extends JPanel implements KotListener, FormCallback {
    final KOTTopComponent topComponent;
    /**
     * Rows of the order being built. addRow, addOrderLine, removeSelectedRow, clearForm and
     * gradeComboActionPerformed change it and then pass it to itemTable.setData, and getRows hands
     * this same vector to the PrintRequest in submitOrder.
     */
    Vector<OrderLine> items;
    /**
     * Constructor-supplied context used for item, order, tax-rate and ledger lookups and for
     * sending the request; it is kept apart from appContext, which holds the singleton.
     */
    final AppContext dataService;
    /**
     * Taken from AppContext.getInstance() and read only for the grade list in the constructor and
     * for grade criteria in getSelectedGrade.
     */
    private AppContext appContext;
    /**
     * Set by gradeComboActionPerformed to true when a grade other than "All" is accepted; while
     * true, group and item selection take item lists and rates from ItemService using the grade's
     * criteria instead of dataService.
     */
    boolean filterByGrade;
    /** The grade last accepted, shown again when a change is refused. */
    private String shownGrade = "All";
    private final AmountUtils amountHelper;
    /**
     * Holds the purchase tax rate's type from the latest addItem call that had a purchase tax; it
     * is written and read only inside that block.
     */
    private long taxType;
    private long savedId = 0L;
    CategoryCombo groupCombo;
    private CategoryCombo stewardCombo;
    CategoryCombo itemCombo;
    private CategoryCombo tableCombo;
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton submitButton;
    CategoryCombo gradeCombo;
    private JLabel dateLabel;
    private JLabel barcodeLabel;
    private JLabel screenNoteLabel;
    private JLabel gradeLabel;
    private JLabel tableLabel;
    private JLabel stewardLabel;
    private JLabel groupLabel;
    private JLabel itemLabel;
    private JLabel qtyLabel;
    private JLabel rateLabel;
    private JLabel chargesLabel;
    private JLabel remarksLabel;
    private JPanel formPanel;
    private JTextField screenNoteField;
    ItemTable itemTable;
    JTextField barcodeField;
    JTextField chargesField;
    private DatePanel dateChooser;
    JTextField qtyField;
    JTextField rateField;
    JTextField remarksField;


    /**
     * Creates every component, attaches one listener object to each, lays out the form, then sets
     * whether the rate can be edited, binds the table to items, fills the combos and registers
     * keyboard shortcuts. Lab mode only changes visibility and the panel's name or border at the
     * end.
     */
    public KOTPanel2(AppContext dataService, KOTTopComponent topComponent) {

        this.topComponent = topComponent;
        this.dataService = dataService;
        appContext = AppContext.getInstance();
        // Amount parsing, formatting and date checks used throughout come from the context passed
        // in, not from the AppContext singleton.
        amountHelper = this.dataService.getAmountUtils();
        formPanel = new JPanel();
        dateLabel = new JLabel();
        tableLabel = new JLabel();
        tableCombo = new CategoryCombo();
        stewardLabel = new JLabel();
        stewardCombo = new CategoryCombo();
        groupLabel = new JLabel();
        groupCombo = new CategoryCombo();
        itemLabel = new ItemTypeLabel(1);
        itemCombo = new CategoryCombo();
        qtyLabel = new JLabel();
        qtyField = new JTextField();
        rateLabel = new JLabel();
        rateField = new JTextField();
        chargesLabel = new JLabel();
        chargesField = new JTextField();
        remarksLabel = new JLabel();
        remarksField = new JTextField();
        itemTable = new ItemTable();
        addButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        submitButton = new JButton();
        dateChooser = new DatePanel();
        barcodeField = new JTextField();
        barcodeLabel = new JLabel();
        screenNoteField = new JTextField();
        screenNoteLabel = new JLabel();
        gradeLabel = new JLabel();
        gradeCombo = new CategoryCombo();

        // NbBundle resolves these keys from the Bundle.properties in this class's package, so that
        // file must hold the KOTPanel.* keys used here.
        dateLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel1.text")); // NOI18N

        tableLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel2.text")); // NOI18N

        tableCombo.addSelectionListener(new NoOpActionListener(this));

        stewardLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel3.text")); // NOI18N

        stewardCombo.addSelectionListener(new NoOpActionListener(this));

        groupLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel4.text")); // NOI18N

        groupCombo.addSelectionListener(new GroupComboListener(this));

        itemLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel5.text")); // NOI18N

        itemCombo.addSelectionListener(new ItemBatchActionListener(this));

        qtyLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel6.text")); // NOI18N

        qtyField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.txtQty.text")); // NOI18N
        qtyField.addFocusListener(new ItemBatchFocusListener(this));
        qtyField.addActionListener(new NoOpActionListener(this));

        rateLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel7.text")); // NOI18N

        rateField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.txtRate.text")); // NOI18N
        rateField.addActionListener(new NoOpActionListener(this));
        rateField.addFocusListener(new RateFocusListener(this));

        chargesLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel8.text")); // NOI18N

        chargesField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.txtCharges.text")); // NOI18N
        chargesField.addFocusListener(new ChargesFocusListener(this));
        chargesField.addActionListener(new NoOpActionListener(this));

        remarksLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel9.text")); // NOI18N

        remarksField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.txtRemarks.text")); // NOI18N
        remarksField.addFocusListener(new NoOpFocusListener(this));

        addButton.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.btnAdd.text")); // NOI18N
        addButton.addActionListener(new AddButtonListener(this));

        deleteButton.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new DeleteButtonListener(this));

        cancelButton.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new CancelButtonListener(this));

        submitButton.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitButtonListener(this));

        barcodeField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.txtBarcode.text")); // NOI18N
        barcodeField.addActionListener(new BarcodeListener(this));

        barcodeLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel10.text")); // NOI18N

        screenNoteField.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jtxtScreenNote.text")); // NOI18N
        screenNoteField.addActionListener(new NoOpActionListener(this));

        screenNoteLabel.setFont(new Font("Tahoma", Font.BOLD, 13)); // NOI18N
        screenNoteLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel11.text")); // NOI18N

        gradeLabel.setText(NbBundle.getMessage(KOTPanel2.class, "KOTPanel.jLabel12.text")); // NOI18N

        gradeCombo.addSelectionListener(new GradeComboListener(this));

        // Rows, top to bottom: date and grade, table and steward, group and item, quantity with
        // rate and charges, remarks with barcode and the add and delete buttons, then the item
        // table, then the screen note with submit and cancel.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(formPanelLayout.createSequentialGroup()
                            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(qtyLabel)
                                .addComponent(remarksLabel)
                                .addComponent(groupLabel)
                                .addComponent(tableLabel)
                                .addComponent(dateLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(groupCombo, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                                .addGroup(formPanelLayout.createSequentialGroup()
                                    .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(rateLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(rateField, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(dateChooser, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(tableCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(gradeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(barcodeLabel)
                                .addComponent(chargesLabel)
                                .addComponent(itemLabel)
                                .addComponent(stewardLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(18, 18, 18)
                            .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(formPanelLayout.createSequentialGroup()
                                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(stewardCombo, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(chargesField, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(formPanelLayout.createSequentialGroup()
                                            .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(deleteButton)))
                                    .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(gradeCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(formPanelLayout.createSequentialGroup()
                            .addGap(10, 10, 10)
                            .addComponent(screenNoteLabel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(screenNoteField, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(submitButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cancelButton)))
                    .addComponent(itemTable, GroupLayout.PREFERRED_SIZE, 554, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Gives the steward and table combos one shared width, and the next call does the same for
        // the group and item combos, so the two columns line up.
        formPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {stewardCombo, tableCombo});

        formPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {groupCombo, itemCombo});

        // Each form row is centre-aligned. The item table is the only row that can stretch, with a
        // preferred height of 214 and no maximum, so extra height goes to it.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel)
                    .addComponent(dateChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gradeLabel)
                    .addComponent(gradeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(tableLabel)
                    .addComponent(tableCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stewardLabel)
                    .addComponent(stewardCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(groupLabel)
                    .addComponent(groupCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemLabel)
                    .addComponent(itemCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(qtyLabel)
                    .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rateLabel)
                    .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chargesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chargesLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton)
                    .addComponent(deleteButton)
                    .addComponent(barcodeLabel)
                    .addComponent(barcodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(itemTable, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(screenNoteLabel)
                    .addComponent(screenNoteField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton)
                    .addComponent(submitButton))
                .addGap(20, 20, 20))
        );

        // The outer layout keeps formPanel at its preferred width on the left, lets a trailing gap
        // absorb extra width, and lets the panel fill the height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The rate is editable only when the current user may edit rates or the trimmed user type
        // is "A"; otherwise the rate comes only from the item selection.
        boolean canChangeRate = this.dataService.getCurrentUser().canEditRate() || this.dataService.getUserType().trim().equals("A");
        if (canChangeRate) {
            rateField.setEditable(true);
        } else {
            rateField.setEditable(false);
        }
        // items is created before the table is bound, so setData receives an empty vector, not
        // null.
        items = new Vector<>();
        itemTable.setModelSource(this);
        itemTable.setData(items);
        // The combos are filled here, before groupCombo is set to "All" and the full item list is
        // loaded below.
        refreshLists();
        // Shortcuts: Ctrl+S submits, Ctrl+W closes, Alt+A adds a line, Ctrl+Y deletes the selected
        // row.
        KeyStroke submitKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S,
                InputEvent.CTRL_MASK);
        KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W,
                InputEvent.CTRL_MASK);
        KeyStroke addKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A,
                InputEvent.ALT_MASK);
        KeyStroke deleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y,
                InputEvent.CTRL_MASK);

        // Each shortcut action moves focus to its button before calling the same method that the
        // button's click handler reaches.
        ActionListener submitAction = (ActionEvent e) -> {
            submitButton.requestFocus();
            submitOrder();
        };
        ActionListener cancelAction = (ActionEvent e) -> {
            cancelButton.requestFocus();
            closeForm();
        };
        ActionListener addAction = (ActionEvent e) -> {
            addButton.requestFocus();
            addItem();
        };
        ActionListener deleteAction = (ActionEvent e) -> {
            deleteButton.requestFocus();
            removeSelectedRow();
        };

        // WHEN_IN_FOCUSED_WINDOW makes each shortcut fire from any component in the window, not
        // only while its button has focus.
        submitButton.registerKeyboardAction(submitAction, submitKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(cancelAction, cancelKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        addButton.registerKeyboardAction(addAction, addKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        deleteButton.registerKeyboardAction(deleteAction, deleteKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        dateChooser.setEditable(true);
        // The screen note stays hidden unless lab mode turns it on further down, and the table
        // combo is set inactive.
        screenNoteField.setVisible(false);
        screenNoteLabel.setVisible(false);
        tableCombo.setActive(false);
        tableLabel.setText(Localizer.getInstance().getText("Table"));
        groupCombo.setSelectedText("All");

        // Grade choices are the grade map's keys plus "All". The HashSet drops a duplicate "All",
        // but it also sets the combo's order, so "All" need not come first.
        HashSet keys = new HashSet<>(appContext.getGrades().keySet());
        keys.add("All");
        gradeCombo.setItems(new ArrayList(keys));
        gradeCombo.setSelectedText("All");

        loadItems();

        // In lab mode the panel is named "Lab Test", a name onEvent can later replace with patient
        // details; otherwise it gets a localized "KOT" titled border.
        if (dataService.getConfig().isLabMode()) {
            screenNoteField.setVisible(true);
            screenNoteLabel.setVisible(true);
            this.setName("Lab Test");
        } else
            this.setBorder(AppContext.createTitledBorder(Localizer.getInstance().getText("KOT")));
    }

    /**
     * Clears the table, steward and group combos and refills them. In lab mode the groups come
     * from SessionInfo and itemCombo is also replaced with the session's items; otherwise groups
     * come from KitchenRules and itemCombo is left alone. It is final because the constructor
     * calls it, so a subclass cannot override it while the object is only partly built.
     */
    @Override
    public final void refreshLists() {
        tableCombo.clearItems();
        stewardCombo.clearItems();
        this.groupCombo.clearItems();
        if (dataService.getConfig().isLabMode()) {
            tableCombo.setItems(getGroupList());
            stewardCombo.setItems(dataService.getStewards());
            groupCombo.setItems(SessionInfo.getInstance().getGroups(true));
            itemCombo.setItems(SessionInfo.getInstance().getItems());
        } else {
            tableCombo.setItems(getGroupList());
            stewardCombo.setItems(dataService.getStewards());
            groupCombo.setItems(KitchenRules.getInstance().getGroups(true));
        }
    }

    @Override
    public final void prepareForTable(long mobId) {
        dateChooser.setDate(new Date());
        if (mobId > 0) {
            tableCombo.setSelectedText(dataService.getTable(mobId).getName());
        }
        if (0 > 0) {
            Order order = dataService.getOrder(0L);
            groupCombo.setSelectedText(order.getName());
        } else {
            groupCombo.setSelectedText("All");
        }
        if (0 == 0)
            loadItems();
        else {
            itemCombo.setItems(dataService.getItemsByGroup(0L));
        }
    }

    /**
     * Replaces itemCombo's list with ItemSource's items under the Settings item filter; this is
     * the list used for the "All" group, after item-change messages and when the grade returns to
     * "All".
     */
    final void loadItems() {
        itemCombo.setItems(ItemSource.getInstance().getItems(Settings.getInstance().getItemFilter(), false));
    }

    /**
     * The selected view row is used directly as the index into items, matching getValueAt, which
     * also reads items by row. Serial numbers renumber after a removal because column 0 is row +
     * 1, and the selection is reset so the old index is not reused.
     */
    final void removeSelectedRow() {
        if (itemTable.getSelectedRow() >= 0) {
            items.remove(itemTable.getSelectedRow());
            itemTable.setData(items);
            itemTable.resetSelection();
        } else {
            Dialogs.showMessage(getParent(), "Please Select a Row First");
        }
    }

    /**
     * Checks table, steward and item in that order, focusing the first empty one, then normalises
     * the fields, rejects zero charges, builds an OrderLine with taxes and total, and decides
     * whether to add it now, refuse it or request batches. Any exception on the way is caught at
     * the end, so nothing is added and a generic error is shown.
     */
    final void addItem() {
        try {
            if (tableCombo.getSelectedText().length() == 0) {
                Dialogs.showError(getParent(), "Please select Table");
                tableCombo.requestFocus();
                return;
            }
            if (stewardCombo.getSelectedText().length() == 0) {
                Dialogs.showError(getParent(), "Please select Steward");
                stewardCombo.requestFocus();
                return;
            }
            if (itemCombo.getSelectedText().length() == 0) {
                Dialogs.showError(getParent(), "Please select a food Item");
                itemCombo.requestFocus();
                return;
            }

            // The fields are normalised first, so the zero check and the values parsed below use
            // the same numbers; for example, quantity "-2" with rate 50 becomes quantity 2 and
            // charges 100.
            recalculateAmounts();
            // Charges of zero, from a zero quantity or a zero rate, stop the line here.
            if (AmountUtils.compare(AmountUtils.parse(chargesField.getText()),
                    BigDecimal.ZERO) == 0) {
                Dialogs.showError(getParent(), "Amount cannot be zero");
                return;
            }

            // The Order looked up by the item's group id supplies the sale and purchase tax ids
            // used below.
            Order order = dataService.getOrder(dataService.getItemByName(itemCombo.getSelectedText()).getGroupId());

            OrderLine orderLine = null;

            if (items == null) {
                items = new Vector<>();
            }
            if (addButton.getText().trim().equals("Add")) {
                orderLine = new OrderLine();
            }

            orderLine.setTableName(tableCombo.getSelectedText());
            orderLine.setStewardName(stewardCombo.getSelectedText());
            orderLine.setItemId(dataService.getItemByName(itemCombo.getSelectedText()).getId());
            orderLine.setQty(AmountUtils.parse(qtyField.getText()));
            orderLine.setRate(AmountUtils.parse(rateField.getText()));
            // amount comes from the charges text, and baseAmount records it before any tax is
            // worked out.
            orderLine.setAmount(amountHelper.toAmount(chargesField.getText()));
            orderLine.setBaseAmount(orderLine.getAmount());
            orderLine.setRemarks(remarksField.getText());

            // Sale tax applies only when the item's group has a positive tax id. With calculation
            // type "A" it is a percentage of the absolute amount: an amount of 100.00 at rate 5
            // gives 100 × 5 / 100 = 5.00. Dividing by 100 always terminates, so the unscaled
            // BigDecimal divide cannot throw. Any other calculation type shows an error, leaves
            // the tax at zero and still builds the line.
            if (order.getTaxId() > 0) {
                orderLine.setTaxId(order.getTaxId());
                final BigDecimal beforeTax = orderLine.getAmount();
                final long VatID = orderLine.getTaxId();
                final TaxRate taxrate = dataService.getTaxRate(VatID);
                BigDecimal taxAmt = new BigDecimal(0);
                if (taxrate.getCalculationType().equals("A")) {
                    final BigDecimal amt = beforeTax.abs();
                    taxAmt = AdcNumberFormatter.getDefault().setAmount(amt)
                            .multiply(taxrate.getRate())
                            .divide(new BigDecimal(100));
                    // Tax type 5 turns the tax negative, after it was computed from the absolute
                    // amount.
                    if (taxrate.getTaxType() == 5L) {
                        taxAmt = taxAmt.negate();
                    }
                    // For tax type 8 in region code 99, the tax is scaled to hundredths and raised
                    // by 0.01 when that count is odd: 0.15 gives 15, remainder 1, so the tax
                    // becomes 0.16, while 0.14 stays as it is.
                    if (taxrate.getTaxType() == 8L && AppContext.getInstance().getConfig().getRegionCode() == 99L) {
                        final BigDecimal fr = amountHelper.toDecimal(AdcNumberFormatter.getDefault().setAmount(taxAmt).doubleValue() * 100);
                        if ((fr.remainder(amountHelper.toAmount("2")).doubleValue()) > 0) {
                            taxAmt = AdcNumberFormatter.getDefault().setAmount(taxAmt).add(amountHelper.toAmount("0.01"));
                        }
                    }
                    taxAmt = AdcNumberFormatter.getDefault().setAmount(taxAmt);
                } else {
                    Dialogs.showError(this, "Specified tax not handled");
                }
                orderLine.setTaxAmount(taxAmt);
            }
            // purchase tax
            if (order.getPurchaseTaxId() > 0) {
                orderLine.setPurchaseTaxId(order.getPurchaseTaxId());
                final BigDecimal beforeTax = orderLine.getAmount();
                final long VatID = orderLine.getPurchaseTaxId();
                final BigDecimal beforeTax2 = orderLine.getTaxAmount();
                final TaxRate taxration = dataService.getTaxRate(VatID);
                taxration.getLinkField();
                taxration.getEntryType();
                taxType = taxration.getTaxType();

                BigDecimal TaxRate = taxration.getRate();

                BigDecimal taxAmtBefore = BigDecimal.ZERO;
                if (taxration.getCalculationType() != null) {
                    if (taxration.getCalculationType().equals("A")) {
                        if (taxration.isOnBaseAmount()) {
                            taxAmtBefore = AdcNumberFormatter.getDefault().setAmount(beforeTax)
                                    .multiply(TaxRate)
                                    .divide(new BigDecimal(100));
                        } else {
                            taxAmtBefore = AdcNumberFormatter.getDefault().setAmount(beforeTax)
                                    .add(AdcNumberFormatter.getDefault().setAmount(beforeTax2))
                                    .multiply(TaxRate)
                                    .divide(new BigDecimal(100));
                        }
                    }
                    // The negation for type 5 runs whenever a calculation type is present, even
                    // when it is not "A" and the tax is still zero.
                    if (taxType == 5L) {
                        taxAmtBefore = taxAmtBefore.negate();
                    }
                }
                // The same odd-hundredth rounding as for the sale tax, but here it is applied
                // outside the calculation-type check.
                if (taxration.getTaxType() == 8L && AppContext.getInstance().getConfig().getRegionCode() == 99L) {
                    BigDecimal fr = amountHelper.toDecimal(AdcNumberFormatter.getDefault().setAmount(taxAmtBefore).doubleValue() * 100);

                    if ((fr.remainder(amountHelper.toAmount("2")).doubleValue()) > 0) {
                        taxAmtBefore = AdcNumberFormatter.getDefault().setAmount(taxAmtBefore).add(amountHelper.toAmount("0.01"));
                    }
                }
                taxAmtBefore = AdcNumberFormatter.getDefault().setAmount(taxAmtBefore);
                orderLine.setPurchaseTaxAmount(taxAmtBefore);

                // For an inclusive purchase tax, the line takes TaxConfig's default tax id, and a
                // round-off is computed from amount plus sale tax for the quantity. The assessable
                // value is the purchase tax amount minus that round-off: 10.50 − 0.50 gives 10.00.
                // A result of exactly zero shows an error and returns without adding the line.
                if (TaxConfig.getInstance().isInclusiveTax(orderLine
                        .getPurchaseTaxId())) {
                    final TaxRate grate = dataService.getTaxRate(order
                            .getPurchaseTaxId());
                    orderLine.setInclusiveTaxId(TaxConfig.getInstance()
                            .getDefaultTax().getId());

                    final BigDecimal completeAmount = AmountUtils
                            .nullToZero(AmountUtils
                                    .nullToZero(orderLine.getAmount())
                                    .add(AmountUtils.nullToZero(orderLine
                                            .getTaxAmount())));

                    final BigDecimal roundoff = TransactionManager
                            .getInstance()
                            .computeRoundOff(completeAmount,
                                    orderLine
                                            .getQty(),
                                    grate.getRoundingType(),
                                    false, AmountUtils.nullToZero(orderLine.getAmount()), true);

                    final BigDecimal assesable = orderLine.getPurchaseTaxAmount();
                    final BigDecimal computed_av = AdcNumberFormatter.getDefault()
                            .setAmount(assesable)
                            .subtract(roundoff);

                    if (AmountUtils.compare(computed_av, BigDecimal.ZERO) == 0) {
                        Dialogs.showError(null, "Assesable Value Error.");
                        return;

                    }

                    // The assessable value is written only when it differs from the one already on
                    // the line.
                    if (AmountUtils.compare(computed_av, orderLine
                            .getAssessableValue()) != 0) {
                        orderLine
                                .setAssessableValue(AdcNumberFormatter.getDefault().setAmount(computed_av));
                    }

                } else {

                    // For a non-inclusive purchase tax, the inclusive tax id and the assessable
                    // value are both zero, which submitOrder depends on when it skips these lines.
                    orderLine.setInclusiveTaxId(0L);
                    orderLine.setAssessableValue(BigDecimal.ZERO);

                }

            }

            BigDecimal sale_amt = orderLine.getAmount();
            sale_amt = AdcNumberFormatter.getDefault().setAmount(sale_amt);
            BigDecimal addAmount_sale_amt = orderLine.getTaxAmount();
            sale_amt = sale_amt.add(AdcNumberFormatter.getDefault().setAmount(addAmount_sale_amt));
            BigDecimal purchase_tax_amt = orderLine.getPurchaseTaxAmount();
            sale_amt = sale_amt.add(AdcNumberFormatter.getDefault().setAmount(purchase_tax_amt));
            orderLine.setTotalAmount(sale_amt);

            // For an item with batches, the line is not added here. It is kept in SessionStore
            // under "KOT_NewItem" while a batch request for the chosen date goes out with the
            // reply key "KOT_Item_Batch", and onBatchResponse later opens the selection for that
            // reply.
            if (((ItemInfo) dataService.getItemMap().get(itemCombo.getSelectedText())).hasBatches()) {

                LoadingDialog.show("KOT_NewItem_Batches", "Please Wait for batches...");
                // the batch selection for the item is shown before the line is added
                SessionStore.getInstance().put("KOT_NewItem", orderLine);
                BatchPrinter.getInstance().requestBatches(DisplayFormatter.toSqlDate(dateChooser.getDate()),
                        (((ItemInfo) dataService.getItemMap().get(itemCombo.getSelectedText())).getId()), "PurInfo_Sale", 0L, 0L,
                        "KOT_Item_Batch", -1L);
            } else {
                // An item with no batches that is marked perishable is refused; only items that
                // have no batches and are not perishable are added at once.
                if (((ItemInfo) dataService.getItemMap().get(itemCombo.getSelectedText())).isPerishable()) {
                    Dialogs.showError(topComponent,
                            "Perishable Item without prescribed not allowed to be issued here.");
                    return;
                } else {
                    addRow(orderLine);
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            Dialogs.showError(topComponent, "Error in data added.");
        }
    }

    /**
     * Shared by addItem and onEvent. After appending, it resets quantity to "1" and returns focus
     * to the item combo for the next entry; rate and charges keep their values until the next item
     * selection.
     */
    private void addRow(OrderLine orderLine) {
        items.add(orderLine);
        itemTable.setData(items);
        itemTable.refreshRows();
        qtyField.setText("1");
        itemCombo.requestFocus();
    }

    /**
     * Closes the top component only when the user answers Yes; any other answer leaves the form
     * and its rows as they are.
     */
    final void closeForm() {

        final int answer = Dialogs.confirm(
                this, "Do You want to close this Form ", "cancel");
        if (answer == JOptionPane.YES_OPTION) {
            this.topComponent.close();
        }
    }

    /**
     * Stops silently when amountHelper rejects the date, and with a message when there are no
     * rows. Otherwise it adjusts inclusive-tax lines, fills a PrintRequest with table, steward,
     * date and the items vector, and sends it.
     */
    final void submitOrder() {
        if (!amountHelper.isValidDate(dateChooser.getDate())) {
            return;
        }

        if (items.isEmpty()) {
            Dialogs.showMessage(topComponent, "Please First Add Data in Table");
            return;
        }
        // For lines with an inclusive purchase tax, the purchase tax is reduced by the assessable
        // value set in addItem: 10.50 less 10.00 leaves 0.50. The lines in items are changed in
        // place.
        for (int rw = 0; rw < items.size(); rw++) {
            final OrderLine orderLine = items.elementAt(rw);
            if (orderLine
                    .getPurchaseTaxId() > 0 && TaxConfig.getInstance()
                    .isInclusiveTax(orderLine
                            .getPurchaseTaxId())) {
                final BigDecimal taxableIE = AmountUtils
                        .nullToZero(orderLine
                                .getAssessableValue());
                final BigDecimal tax_value = orderLine.getPurchaseTaxAmount().subtract(taxableIE);
                orderLine.setPurchaseTaxAmount(AdcNumberFormatter.getDefault().setAmount(tax_value));
            }
        }
        final PrintRequest printRequest = new PrintRequest();
        printRequest.setServiceName("SERVICE_ALLOC_REST");
        printRequest.setModuleName("REST");

        // "Takeaway" and "OPD" are pseudo-tables added by getGroupList; they have no ledger, so
        // they send table id 0 with direct printing. Any other table name and the steward are
        // resolved through findLedger.
        if (tableCombo.getSelectedText().equals("Takeaway") || tableCombo.getSelectedText().equals("OPD")) {
            printRequest.setTableId(0L);
            printRequest.setDirectPrintRequest(true);
        } else {
            printRequest.setTableId(dataService.findLedger(tableCombo.getSelectedText()).getId());
        }
        printRequest.setStewardId(dataService.findLedger(stewardCombo.getSelectedText()).getId());
        printRequest.setDate(DisplayFormatter.toSqlDate(dateChooser.getDate()));
        printRequest.setItems(getRows());
        dataService.send(printRequest);
        // Submit stays disabled after sending until enableSubmit or clearForm turns it back on.
        submitButton.setEnabled(false);
    }

    /**
     * gradeComboActionPerformed treats a null result as an invalid grade; the other callers use
     * the result as it is.
     */
    final SearchCriteria getSelectedGrade() {
        String selectedGrade = gradeCombo.getSelectedText().trim();
        return appContext.getGradeCriteria(selectedGrade);
    }

    /**
     * Totals are requested for serial, quantity, charges and both tax columns, which are indexes
     * 0, 4, 6, 7 and 8.
     */
    public boolean showTotalForColumn(int col) {
        return (col == 4 || col == 0 || col == 6 || col == 7 || col == 8) ? true : false;
    }

    /**
     * Eleven headers, matching getVisibleColumnCount, the getcolumnClass array and the cases in
     * getValueAt; column 7 shows the sale tax and column 8 the purchase tax, under labels taken
     * from Localizer.
     */
    public String[] getColumnNames() {
        return new String[]{"Sr No.", "Room No.", "Steward", "Item", "Qty", "Rate",
                    "Charges", Localizer.getInstance().getColumnLabel("Tax-1"), Localizer.getInstance().getColumnLabel("Tax-2"), "Remarks", "Item Group"};
    }

    public Vector<OrderLine> getRows() {
        return items;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getVisibleColumnCount() {
        return 11;
    }

    /**
     * Indexes outside 0 to 10 throw ArrayIndexOutOfBoundsException, since the array has eleven
     * entries.
     */
    public Class getcolumnClass(int col) {
        Class col_class[] = {
            SerialNoCell.class, String.class, String.class,
            String.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
            BigDecimal.class, BigDecimal.class, String.class,
            String.class,};
        return col_class[col];
    }

    /**
     * Rows outside the vector return "" instead of throwing. Column 0 is a 1-based serial, and
     * item names are looked up by id each time a cell is drawn.
     */
    public Object getValueAt(int row, int col) {
        if (row < 0 || row >= items.size()) {
            return "";
        }

        final OrderLine orderLine = items.elementAt(row);
        switch (col) {
            case 0:
                return row + 1;
            case 1:
                return orderLine.getTableName();
            case 2:
                return orderLine.getStewardName();
            case 3:
                return dataService.getItemById(orderLine.getItemId())
                        .getName();
            case 4:
                return orderLine.getQty();
            case 5:
                return orderLine.getRate();
            case 6:
                BigDecimal amount = orderLine.getAmount();
                return AdcNumberFormatter.getDefault().setAmount(amount);
            case 7:
                BigDecimal taxLAmount = orderLine.getTaxAmount();
                return AdcNumberFormatter.getDefault().setAmount(taxLAmount);
            case 8:
                BigDecimal taxRAmount = orderLine.getPurchaseTaxAmount();
                return AdcNumberFormatter.getDefault().setAmount(taxRAmount);
            case 9:
                return orderLine.getRemarks();
            // The item's group name is shown only when both the item id and its group id are
            // positive; otherwise the cell is empty.
            case 10:
                if (orderLine.getItemId() > 0) {
                    if (dataService.getItemById(orderLine.getItemId()).getGroupId() > 0) {
                        return dataService.getOrder(dataService.getItemById(orderLine.getItemId()).getGroupId()).getName();
                    } else {
                        return "";
                    }
                }
                return "";
            default:
                return "";
        }
    }

    public void tableMouseClickedAction(MouseEvent me) {
    }

    public void setTableAttributes() {
        // Sets the serial-number column's width values to 40.
        itemTable.setColumnWidth(0, 40, 40);
    }

    public void refreshTable() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getReportTitle() {
        return "";
    }

    public void setValueAt(Object value, int row, int col) {
    }

    public String getParentName() {
        return "com.as.restaurant.KOTPanel";
    }

    // normalises qty and rate and recomputes the charges from them
    final void recalculateAmounts() {
        // Precision stays 0 when no item is selected; otherwise it is the selected item's quantity
        // precision.
        int decimalPrecision = 0;
        if (!itemCombo.getSelectedText().isEmpty()) {
            decimalPrecision = dataService.getQtyPrecision(dataService.getItemByName(itemCombo.getSelectedText()).getId());
        }
        // Quantity and rate are rewritten as absolute values before the product is taken, so the
        // charges use the normalised texts: rate -45.50 with quantity 2 becomes 45.50, and the
        // charges become 91.00 before formatting.
        qtyField.setText(amountHelper.parseQuantity(
                decimalPrecision, qtyField.getText()).abs().toString());
        rateField.setText(amountHelper.toAmount(
                rateField.getText()).abs().toString());
        chargesField.setText(AdcNumberFormatter.getDefault().setAmount((AmountUtils
                .parse(rateField.getText()).multiply(AmountUtils
                        .parse(qtyField.getText())))).toString());

    }

    @Override
    public final void focusInput() {
        // Puts the cursor in the date field, the first field of the form.
        dateChooser.dateField.requestFocus();
    }

    /**
     * Empties the rows, blanks and resets the table, steward and item combos, and re-enables
     * submit. The grade filter, group selection and quantity, rate and charges fields are left as
     * they were.
     */
    @Override
    public final void clearForm() {
        items.clear();
        itemTable.setData(items);
        tableCombo.setSelectedText("");
        stewardCombo.setSelectedText("");
        submitButton.setEnabled(true);
        dateChooser.dateField.requestFocus();

        tableCombo.reset();
        stewardCombo.reset();
        itemCombo.reset();
    }

    @Override
    public final void enableSubmit() {
        submitButton.setEnabled(true);
    }

    @Override
    public final void refreshStewards() {
        stewardCombo.setItems(dataService.getStewards());
    }

    @Override
    public void updateLedgerList(Steward steward) {
        tableCombo.setItems(getGroupList());
    }

    @Override
    public final void refreshGroups() {
        // Always takes groups from KitchenRules, even in lab mode, where refreshLists takes them
        // from SessionInfo.
        groupCombo.setItems(KitchenRules.getInstance().getGroups(true));
    }

    @Override
    public final void onGroupsChanged() {
        groupCombo.setItems(KitchenRules.getInstance().getGroups(true));
    }

    @Override
    public final void onItemChanged(ItemInfo im) {
        loadItems();
    }

    @Override
    public final void onMessage(UiMessage message) {
        // Response id 50 refreshes tables and stewards, 46 reloads items and 52 reloads groups;
        // any other id is ignored.
        switch (message.getResponse_id()) {
            case 50:
                tableCombo.setItems(getGroupList());
                stewardCombo.setItems(dataService.getStewards());
                break;
            case 46:
                loadItems();
                break;
            case 52:
                groupCombo.setItems(KitchenRules.getInstance().getGroups(true));
                break;
        }
    }

    public void getAddBtnAction() {
    }

    @Override
    public final JPanel getPanel() {
        return this;
    }

    @Override
    public final void addOrderLine(long order_type, long item_id, long order_no) {
        OrderLine orderLine;
        orderLine = ItemFactory.createLine(order_type, item_id, order_no);
        orderLine.setBaseAmount(orderLine.getAmount());
        BigDecimal sale_amt = orderLine.getAmount();
        orderLine.setTotalAmount(AdcNumberFormatter.getDefault().setAmount(sale_amt));
        if (items == null) {
            items = new Vector<>();
        }
        items.add(orderLine);
        itemTable.setData(items);
        itemTable.refreshRows();

    }

    @Override
    public final void setStatusText(String message) {

    }

    @Override
    public final void onEvent(UiEvent event) {
        // Casting through Object lets instanceof compile even when the static types cannot convert
        // to each other. A LabTestMessage with a positive patient id renames the panel with the
        // patient's name and code, and any OrderLine event is added through addRow.
        if ((Object) event instanceof LabTestMessage) {
            LabTestMessage lab_test = (LabTestMessage) (Object) event;
            if (lab_test.getPatientId() > 0) {
                this.setName("Lab Test For " + NameLookup.getInstance().getName(lab_test.getPatientId(), null) + " { " + NameLookup.getInstance().getCode(lab_test.getPatientId(), null) + " }");
            }
        } else if (event instanceof OrderLine) {
            addRow((OrderLine) event);
        }

    }

    /**
     * Outside lab mode the KitchenRules tables are returned as they are. In lab mode one
     * pseudo-table is appended: "OPD" when the AppContext singleton's config is in lab mode too,
     * otherwise "Takeaway"; submitOrder sends table id 0 for either one.
     */
    private ArrayList getGroupList() {
        if (!dataService.getConfig().isLabMode()) {
            return KitchenRules.getInstance().getTables();
        } else {
            ArrayList ledgers = KitchenRules.getInstance().getTables();
            if (AppContext.getInstance().getConfig().isLabMode() && AppContext.getInstance().getConfig().isLabMode()) {
                ledgers.add("OPD");
            } else {
                ledgers.add("Takeaway");
            }
            return ledgers;
        }
    }

    public final void unsupportedAction() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final void onBatchResponse(BatchInfo stockBatch) {
        if (!itemCombo.getSelectedText().isEmpty()) {
            LoadingDialog.close("KOT_NewItem_Batches");
            BatchSelectionWindow batchSelectionWindow = BatchSelectionWindow.getInstance();
            batchSelectionWindow.setResponse(stockBatch);
            batchSelectionWindow.showSelection("KOT_Item_Batch");
        }
    }

    // event handlers, invoked by the listener classes registered in the constructor

    void groupComboActionPerformed(ActionEvent evt) {
        // The item list is cleared first. "All" reloads every item; an unknown group shows an
        // error and leaves the list empty; with a grade filter the grade's items for that group
        // are used; otherwise the group's items come from dataService by order id.
        String group = groupCombo.getSelectedText().trim();
        itemCombo.clearItems();
        if ("All".equals(group)) {
            loadItems();
            return;
        }
        Order order = dataService.findOrder(group);
        if (order == null) {
            Dialogs.showError(null, "Invalid Group");
            return;
        }
        if (filterByGrade) {
            itemCombo.setItems(ItemService.getInstance().getGroupItems(order, getSelectedGrade()));
            return;
        }
        itemCombo.setItems(dataService.getItemsByGroup(order.getId()));
    }

    void itemComboActionPerformed(ActionEvent evt) {
        // A locked item empties the item list and stops, so the user has to reselect a group
        // before picking again.
        ItemInfo item = dataService.getItemByName(itemCombo.getSelectedText());
        if (TransactionManager.isItemLocked(item.getId(), true)) {
            itemCombo.clearItems();
            return;
        }
        // A stock warning appears when compare does not return 1 for the stock against zero and
        // the stock type is "A"; it is only a message, and selection carries on.
        if (AmountUtils.compare(item.getStock(), BigDecimal.ZERO) != 1 && item.getStockType().equals("A")) {
            Dialogs.showMessage(topComponent, "This item has no stock.");
        }
        BigDecimal rate;
        if (filterByGrade) {
            rate = ItemService.getInstance().getGradeRate(item.getId(), getSelectedGrade());
        } else {
            rate = dataService.getItemByName(itemCombo.getSelectedText()).getRate();
        }
        // Quantity is reset to 1.00 and the rate is taken from the grade or the item, so the
        // recalculation sets charges equal to the rate.
        qtyField.setText("1.00");
        rateField.setText(AdcNumberFormatter.getDefault().setAmount(rate).toString());
        recalculateAmounts();
    }

    void selectQtyText(FocusEvent evt) {
        qtyField.selectAll();
    }

    void recalculateAndFocusRemarks(FocusEvent evt) {
        // Recalculates first, so remarks gets focus with up-to-date charges.
        recalculateAmounts();
        remarksField.requestFocus();
    }

    void selectRateText(FocusEvent evt) {
        rateField.selectAll();
    }

    void recalculateOnFocus(FocusEvent evt) {
        recalculateAmounts();
    }

    void addButtonActionPerformed(ActionEvent evt) {
        addItem();
    }

    void deleteButtonActionPerformed(ActionEvent evt) {
        removeSelectedRow();
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        closeForm();
    }

    void submitButtonActionPerformed(ActionEvent evt) {
        submitOrder();
    }

    void barcodeFieldActionPerformed(ActionEvent evt) {
        // The scanned text goes to the top component, then the field is cleared and refocused for
        // the next scan.
        topComponent.getBarCodeAction(barcodeField.getText());
        barcodeField.setText("");
        barcodeField.requestFocus();
    }

    void gradeComboActionPerformed(ActionEvent evt) {
        String grade = gradeCombo.getSelectedText().trim();
        // Any answer other than 0, the value of JOptionPane.YES_OPTION, restores the previous
        // grade and keeps the entered rows.
        int answer = Dialogs.confirm(null,
                "New selection will clear the entered data.\nDo you want to continue.", "Confirm");
        if (answer != 0) {
            gradeCombo.setSelectedText(shownGrade);
            return;
        }
        // Once accepted, the grade change discards every row and resets the entry fields, because
        // rows and rates entered under the old grade may not match the new one.
        shownGrade = grade;
        items.clear();
        itemTable.setData(items);
        chargesField.setText("0.00");
        qtyField.setText("1.00");
        rateField.setText("0.00");
        remarksField.setText("");
        itemCombo.clearItems();
        groupCombo.clearItems();
        itemCombo.setActive(false);
        // Returning to "All" turns the filter off and restores the KitchenRules groups and the
        // full item list with both combos active.
        filterByGrade = !"All".equals(grade);
        if (!filterByGrade) {
            groupCombo.setActive(true);
            itemCombo.setActive(true);
            groupCombo.setItems(KitchenRules.getInstance().getGroups(true));
            loadItems();
            return;
        }
        // For a named grade, both combos are active only when criteria exist; otherwise they stay
        // inactive with an error. Valid criteria load that grade's groups and items from
        // ItemService.
        SearchCriteria criteria = getSelectedGrade();
        boolean validGrade = criteria != null;
        groupCombo.setActive(validGrade);
        itemCombo.setActive(validGrade);
        if (criteria == null) {
            Dialogs.showError(null, "Invalid Grade Selection!");
            return;
        }
        ItemGroups gradeGroups = ItemService.getInstance().getGradeGroups(getSelectedGrade());
        groupCombo.setItems((ArrayList) gradeGroups.getGroups());
        itemCombo.setItems((ArrayList) gradeGroups.getItems());
    }

}
