/*
 * Collects input-output item relations for the warehouse. Input rows (item, type, style, batch,
 * shelf, quantity) gather in inputModel, and Add on the output side copies each one into
 * outputModel as a RelationEntry. Each copied row also carries the current output item, type,
 * style, quantity and job rate, and the first row also carries the expense record. Choosing a
 * style sends a BatchRequest and choosing a batch sends a ShelfRequest through MasterData.
 * loadBatches and loadShelves fill those suggestion lists in the order of their Vectors, so a
 * chosen index maps back to the same stored row. The text 'Add' or 'Modify' on addInputButton and
 * addOutputButton serves as the edit-mode state. A double click on either table loads rows back
 * into the fields, and several actions refuse to run while a button reads 'Modify'.
 */
package com.as.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.InputHelper;
import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.OrderedFocusPolicy;
import com.as.client.asui.common.SessionInfo;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.messages.BatchRequest;
import com.as.common.messages.ShelfRequest;
import com.as.interfaces.ItemNames;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * This class edit or add input-output item transition.
 */
public final class InOutRelPanel extends javax.swing.JPanel {

    AppContext context = null;/** Reference to the application context*/
    HostDialog owner = null;/** Reference to the parent window*/
    /**
     * inputModel.rows holds the RelationEntry rows being assembled for one output. commitInputRows
     * copies them into outputModel and then clears this model.
     */
    InputTableModel inputModel = new InputTableModel(this);/** Reference to input table model*/
    OutputTableModel outputModel = new OutputTableModel(this);/** Reference to output table model*/

    /**
     * Selected Input Item
     */
    long selectedItemId;

    /**
     * Variants of the selected input item
     */
    Vector inputItems;

    /**
     * Batches of Input selected item
     */
    Vector batchRows;

    /**
     * Vector of storage shelves
     */
    Vector shelfRows;
    /**
     * Record id of the chosen shelf row, parsed from the StockRow at the selected shelf index.
     * batchFieldActionPerformed sets it back to 0 so that a shelf from an earlier batch is not
     * carried over. A row loaded for modification keeps the value read from that row.
     */
    long shelfId;

    /**
     * Transaction type of the selected input
     */
    String transType;

    /**
     * Expense record of the output being edited
     */
    com.as.common.messages.ExpenseRecord editingRecord = null;

    /**
     * Decimal points for input items
     */
    int inputDecimals;

    /**
     * Input units label
     */
    String inputUnitLabel;

    /**
     * Unit name of the selected output item, written into outputUnitsLabel when the output
     * quantity field loses focus. It is set to 'units' when the typed output item is not found.
     */
    String outputUnitLabel;

    /**
     * Decimal points used for select output items
     */
    int outputDecimals;


    /**
     * Id of the output item picked in outputItemField, where 0 means no known item.
     * addOutputButtonActionPerformed refuses to add while it is 0, and commitInputRows copies it
     * into every output row.
     */
    long outputItemId = 0;
    /**
     * Scratch text for the dialogs, overwritten before each MessageDialogs call.
     */
    String message = "";
    /**
     * Row picked by the last single click in inputTable. deleteInputButtonActionPerformed removes
     * this row.
     */
    int inputSelectedRow;


    /**
     * Index of selected row for edit
     */
    int inputEditRow;

    /**
     * Last output quantity parsed in outputQuantityFieldFocusLost, after being made non-negative.
     */
    BigDecimal amount;
    /**
     * Shared formatter from MasterData. It is used for round (display) and parseRounded (stored
     * input quantities).
     */
    DisplayFormatter formatter;
    private InputHelper validator = new InputHelper();
    /**
     * Row picked in outputTable. Delete uses that row's output item id to remove every row of the
     * same output, and a double click loads that output back for editing.
     */
    int outputSelectedRow;
    /**
     * Cleared at the start of commitInputRows and set after the first copied row, so only that row
     * gets the group name and the expense record.
     */
    boolean firstLine;
    /**
     * The input fields are chained: picking an item fills the type list, a type fills the style
     * list, a style sends the batch request and a batch sends the shelf request. Each step resets
     * the fields after it.
     */
    com.as.client.asui.common.SuggestionField batchField,
            shelfField,
            inputStyleField,
            inputTypeField,
            inputItemField,
            outputStyleField,
            outputTypeField,
            outputItemField;
    /**
     * The placeholder models set on these tables are replaced later in the constructor by
     * inputModel and outputModel.
     */
    JTable inputTable,
            outputTable;
    private javax.swing.JButton cancelButton,
            deleteInputButton,
            deleteOutputButton,
            addExpenseButton;
    /**
     * The text of addInputButton and addOutputButton switches between 'Add' and 'Modify', and the
     * panel reads that text as its edit-mode flag.
     */
    javax.swing.JButton addInputButton,
            addOutputButton,
            submitButton;
    private javax.swing.JLabel outputItemLabel,
            inputQuantityLabel,
            inputStyleLabel,
            batchLabel,
            outputTypeLabel,
            outputStyleLabel,
            shelfLabel,
            jobRateLabel,
            quantityLabel,
            inputItemLabel,
            inputTypeLabel;
    javax.swing.JLabel inputUnitsLabel,
            outputUnitsLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JScrollPane inputScroll,
            outputScroll;
    private javax.swing.JSeparator separator;
    /**
     * These fields hold plain text that is parsed with BigDecimal when used. Their focus-lost
     * handlers rewrite them to the unit's or the amount's number of decimals.
     */
    javax.swing.JTextField inputQuantityField,
            outputQuantityField,
            jobRateField;

    /**
     * Running constructor of the class
     * @param mContext Application context
     * @param parent Parent window or frame
     */
    public InOutRelPanel(AppContext mContext, HostDialog parent) {
        // context supplies shelf, store and unit lookups. owner is the dialog that submit and
        // cancel dispose.
        this.context = mContext;
        this.owner = parent;

        formatter = MasterData.getInstance().getFormatter();
        // The output type and style fields are built with the master type and style names. The
        // input suggestion fields created below start without lists and get them as the user picks
        // an item.
        outputStyleField = new com.as.client.asui.common.SuggestionField(parent, MasterData.getInstance().getStyleNames());
        outputTypeField = new com.as.client.asui.common.SuggestionField(parent, MasterData.getInstance().getTypeNames());
        outputTypeField.setText("");
        outputStyleField.setText("");




        mainPanel = new javax.swing.JPanel();
        outputItemLabel = new javax.swing.JLabel();
        outputTypeLabel = new javax.swing.JLabel();
        outputStyleLabel = new javax.swing.JLabel();
        outputQuantityField = new javax.swing.JTextField();
        outputUnitsLabel = new javax.swing.JLabel();
        quantityLabel = new javax.swing.JLabel();
        inputPanel = new javax.swing.JPanel();
        inputScroll = new javax.swing.JScrollPane();
        inputTable = new javax.swing.JTable();
        inputItemLabel = new com.as.interfaces.ItemTypeLabel(1);
        inputTypeLabel = new javax.swing.JLabel();
        inputQuantityLabel = new javax.swing.JLabel();
        inputStyleLabel = new javax.swing.JLabel();
        inputQuantityField = new javax.swing.JTextField();
        addInputButton = new javax.swing.JButton();
        deleteInputButton = new javax.swing.JButton();
        shelfLabel = new javax.swing.JLabel();
        inputUnitsLabel = new javax.swing.JLabel();
        batchLabel = new javax.swing.JLabel();
        inputItemField = new com.as.client.asui.common.SuggestionField();
        inputTypeField = new com.as.client.asui.common.SuggestionField();
        inputStyleField = new com.as.client.asui.common.SuggestionField();
        batchField = new com.as.client.asui.common.SuggestionField();
        shelfField = new com.as.client.asui.common.SuggestionField();
        addOutputButton = new javax.swing.JButton();
        deleteOutputButton = new javax.swing.JButton();
        outputScroll = new javax.swing.JScrollPane();
        outputTable = new javax.swing.JTable();
        separator = new javax.swing.JSeparator();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jobRateLabel = new javax.swing.JLabel();
        jobRateField = new javax.swing.JTextField();
        addExpenseButton = new javax.swing.JButton();
        outputItemField = new com.as.client.asui.common.SuggestionField();

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Input-Output (W/H)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        outputItemLabel.setDisplayedMnemonic('P');
        outputItemLabel.setLabelFor(outputItemField);
        outputItemLabel.setText("Output Item Name");

        outputTypeLabel.setDisplayedMnemonic('E');
        outputTypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        outputTypeLabel.setLabelFor(outputTypeField);
        outputTypeLabel.setText("Type");

        outputStyleLabel.setDisplayedMnemonic('Y');
        outputStyleLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        outputStyleLabel.setLabelFor(outputStyleField);
        outputStyleLabel.setText("Style");


        outputQuantityField.addFocusListener(new OutputQuantityFocusListener(this));

        outputUnitsLabel.setText("Units");

        quantityLabel.setText("Quantity");

        inputPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Six-column placeholder model. Further down, the table is given inputModel instead, once
        // the column names from ItemNames have been built.
        inputTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null}
                },
                new String[]{
                    "Item", "Type", "Style", "Quantity", "Shelf", "Batch No"
                }));
        inputTable.addMouseListener(new InputTableMouseListener(this));

        inputScroll.setViewportView(inputTable);

        inputItemLabel.setDisplayedMnemonic('I');
        inputItemLabel.setLabelFor(inputItemField);
        inputItemLabel.setText("Input Item");

        inputTypeLabel.setDisplayedMnemonic('T');
        inputTypeLabel.setLabelFor(inputTypeField);
        inputTypeLabel.setText("Type ");

        inputQuantityLabel.setDisplayedMnemonic('N');
        inputQuantityLabel.setLabelFor(inputQuantityField);
        inputQuantityLabel.setText("Qnty.");

        inputStyleLabel.setDisplayedMnemonic('S');
        inputStyleLabel.setLabelFor(inputStyleField);
        inputStyleLabel.setText("Style");


        inputQuantityField.addFocusListener(new InputQuantityFocusListener(this));


        addInputButton.setText("Add");
        // setNextFocusableComponent makes Tab go from Add or Delete back to inputItemField, so the
        // next input row can be typed right away. The output buttons do the same with
        // outputItemField.
        addInputButton.setNextFocusableComponent(inputItemField);
        addInputButton.addActionListener(new AddInputListener(this));


        deleteInputButton.setText("Delete");
        deleteInputButton.setNextFocusableComponent(inputItemField);
        deleteInputButton.addActionListener(new DeleteInputListener(this));


        shelfLabel.setDisplayedMnemonic('W');
        shelfLabel.setLabelFor(shelfField);
        shelfLabel.setText("Shelf");

        inputUnitsLabel.setText("Units");

        batchLabel.setDisplayedMnemonic('B');
        batchLabel.setLabelFor(batchField);
        batchLabel.setText("Batch No.");

        // Each input suggestion field gets its own selection listener object that is handed this
        // panel.
        inputItemField.addSelectionListener(new InputItemListener(this));

        inputTypeField.addSelectionListener(new InputTypeListener(this));

        inputStyleField.addSelectionListener(new InputStyleListener(this));

        batchField.addSelectionListener(new BatchListener(this));

        shelfField.addSelectionListener(new ShelfListener(this));

        // Laid out with GroupLayout: labels and fields stack on the left of inputPanel and
        // inputScroll takes the right. Numbers such as 304, 97 and 159 are preferred pixel sizes.
        javax.swing.GroupLayout inputPanelLayout = new javax.swing.GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
                inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createSequentialGroup().addContainerGap().addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(inputPanelLayout.createSequentialGroup().addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputItemLabel).addComponent(inputQuantityLabel).addComponent(inputTypeLabel).addComponent(batchLabel).addComponent(shelfLabel)).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(inputPanelLayout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputItemField, javax.swing.GroupLayout.PREFERRED_SIZE, 304, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(inputPanelLayout.createSequentialGroup().addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputQuantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(inputTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputUnitsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(inputPanelLayout.createSequentialGroup().addComponent(inputStyleLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(inputStyleField, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)))))).addGroup(javax.swing.GroupLayout.Alignment.LEADING, inputPanelLayout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(batchField, javax.swing.GroupLayout.PREFERRED_SIZE, 304, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)))).addGroup(inputPanelLayout.createSequentialGroup().addGap(0, 0, 0).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(inputPanelLayout.createSequentialGroup().addComponent(addInputButton, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(1, 1, 1).addComponent(deleteInputButton)).addComponent(shelfField, javax.swing.GroupLayout.PREFERRED_SIZE, 304, javax.swing.GroupLayout.PREFERRED_SIZE)))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(inputScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE).addContainerGap()));
        inputPanelLayout.setVerticalGroup(
                inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createSequentialGroup().addContainerGap().addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createSequentialGroup().addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputItemLabel).addComponent(inputItemField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(inputTypeLabel).addComponent(inputStyleLabel)).addComponent(inputTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(inputStyleField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(batchLabel).addComponent(batchField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(shelfLabel).addComponent(shelfField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(inputQuantityLabel).addComponent(inputQuantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(inputUnitsLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(inputPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(deleteInputButton).addComponent(addInputButton))).addComponent(inputScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        addOutputButton.setText("Add");
        addOutputButton.setNextFocusableComponent(outputItemField);
        addOutputButton.addActionListener(new AddOutputListener(this));


        deleteOutputButton.setText("Delete");
        deleteOutputButton.setNextFocusableComponent(outputItemField);
        deleteOutputButton.addActionListener(new DeleteOutputListener(this));


        // Ten-column placeholder model, replaced further down by outputModel.
        outputTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null},
                    {null, null, null, null, null, null, null, null, null, null}
                },
                new String[]{
                    "Output", "Type ", "Style", "Quantity", "Input", "Type ", "Style", "Quantity", "Shelf", "Batch No"
                }));
        outputTable.addMouseListener(new OutputTableMouseListener(this));

        outputScroll.setViewportView(outputTable);



        submitButton.setText("Submit");
        // Tab order on the bottom row: submit goes to cancel, and cancel goes back to
        // inputItemField.
        submitButton.setNextFocusableComponent(cancelButton);
        submitButton.addActionListener(new SubmitListener(this));


        cancelButton.setText("Cancel");
        cancelButton.setNextFocusableComponent(inputItemField);
        cancelButton.addActionListener(new CancelListener(this));


        jobRateLabel.setText("Job Rate");

        jobRateField.addFocusListener(new JobRateFocusListener(this));

        addExpenseButton.setText("Add Total Output Expense ");
        addExpenseButton.addActionListener(new AddExpenseListener(this));

        outputItemField.addSelectionListener(new OutputItemListener(this));

        outputTypeField.addSelectionListener(new OutputTypeListener(this));

        outputStyleField.addSelectionListener(new OutputStyleListener(this));

        // The main layout stacks inputPanel, the output fields row, the separator, outputScroll
        // and the bottom buttons, from top to bottom.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(inputPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(outputScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 767, Short.MAX_VALUE).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(separator, javax.swing.GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE).addContainerGap()).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(outputItemLabel).addComponent(quantityLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(outputQuantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(outputUnitsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jobRateLabel)).addComponent(outputItemField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
                false).addGroup(mainPanelLayout.createSequentialGroup().addGap(56, 56, 56).addComponent(outputTypeLabel)).addGroup(mainPanelLayout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jobRateField))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(outputTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addGap(35, 35, 35).addComponent(addOutputButton, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(29, 29, 29).addComponent(deleteOutputButton)).addGroup(mainPanelLayout.createSequentialGroup().addComponent(outputStyleLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(outputStyleField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addGap(15, 15, 15))).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addComponent(addExpenseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 185, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(436, 436, 436).addComponent(submitButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton)))));
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(inputPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(outputItemLabel).addComponent(outputTypeLabel)).addGroup(mainPanelLayout.createSequentialGroup().addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addComponent(outputItemField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(7, 7, 7)).addGroup(mainPanelLayout.createSequentialGroup().addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(outputStyleField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(outputStyleLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(deleteOutputButton).addComponent(addOutputButton).addComponent(quantityLabel).addComponent(outputQuantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(outputUnitsLabel).addComponent(jobRateLabel).addComponent(jobRateField, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(outputTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12).addComponent(outputScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(submitButton).addComponent(addExpenseButton)).addContainerGap()));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Output item suggestions are loaded once from the master item names for the current
        // session key.
        outputItemField.setItems(MasterData.getInstance().getItemNames(SessionInfo.getInstance().getSessionKey(), true));
        // Ten column names are given and 5 is passed to setVisibleColumns. The first five names
        // match the item, type, style, quantity and shelf headings, and the later ones are passed
        // as they stand.
        String[] inputColumnrs = {
            ItemNames.getItemLabel(),
            ItemNames.getTypeLabel(),
            ItemNames.getStyleLabel(), "Quantity", "Shelf", "tranID","frshelfID",
            "ag" + ItemNames.getTypeLabel(), ItemNames.getItemLabel()+"ID","batch"
        };
        inputModel.setColumnNames(inputColumnrs);
        inputModel.setVisibleColumns(5);
        inputTable.setModel(inputModel);

        // Thirteen column names, of which 8 are passed as visible. The output part is followed by
        // the input part, while the later names ('Iid', 'Iname', 'InIid', 'Object') are passed as
        // they stand.
        String[] outputColumnrs = {
            "Output",
            ItemNames.getTypeLabel(), ItemNames.getStyleLabel(),
            "Quantity", "Input",
            ItemNames.getTypeLabel(), ItemNames.getStyleLabel(), "Quantity", "Shelf",
            "Iid", "Iname", "InIid","Object"
        };
        outputModel.setColumnNames(outputColumnrs);
        outputModel.setVisibleColumns(8);
        outputTable.setModel(outputModel);
        // Window-wide shortcuts registered with WHEN_IN_FOCUSED_WINDOW fire whichever component in
        // the window has focus. The bindings are Ctrl+S on submitButton, Ctrl+W on cancelButton,
        // Ctrl+F1 and Shift+F1 on the input Add and Delete buttons, and Ctrl+F2 and Shift+F2 on
        // the output ones.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK);
        SubmitKeyAction actionListener =
                new SubmitKeyAction(this);
        submitButton.registerKeyboardAction(actionListener, keyStroke, WHEN_IN_FOCUSED_WINDOW);
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK);
        CancelKeyAction aListener =
                new CancelKeyAction(this);
        cancelButton.registerKeyboardAction(aListener, keyStroke, WHEN_IN_FOCUSED_WINDOW);

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);
        AddInputKeyAction ActionListener1 =
                new AddInputKeyAction(this);
        addInputButton.registerKeyboardAction(ActionListener1, keyStroke, WHEN_IN_FOCUSED_WINDOW);

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.SHIFT_MASK);
        DeleteInputKeyAction ActionListener2 =
                new DeleteInputKeyAction(this);
        deleteInputButton.registerKeyboardAction(ActionListener2, keyStroke, WHEN_IN_FOCUSED_WINDOW);

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_MASK);
        DeleteOutputKeyAction ActionListener3 =
                new DeleteOutputKeyAction(this);
        deleteOutputButton.registerKeyboardAction(ActionListener3, keyStroke, WHEN_IN_FOCUSED_WINDOW);

        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK);
        AddOutputKeyAction ActionListener4 =
                new AddOutputKeyAction(this);
        addOutputButton.registerKeyboardAction(ActionListener4, keyStroke, WHEN_IN_FOCUSED_WINDOW);
        // Focus order for mainPanel follows the cascade: item, type, style, batch, shelf,
        // quantity. The inner textField of each SuggestionField is listed because it is the part
        // that actually takes focus.
        Vector order = new Vector();
        order.add(inputItemField.textField);
        order.add(inputTypeField.textField);
        order.add(inputStyleField.textField);
        order.add(batchField.textField);
        order.add(shelfField.textField);
        order.add(inputQuantityField);
        OrderedFocusPolicy newPolicy = new OrderedFocusPolicy(order);
        mainPanel.setFocusTraversalPolicy(newPolicy);

        // Default number of decimals for input quantities. It holds until an item is picked, after
        // which its unit's decimals replace it.
        inputDecimals = MasterData.getInstance().getSettings().getQuantityDecimals();

    }


    /**
     * This method clears all input form fields to blank values for gather new data
     */
    public final void clearForm() {
        // While an output is being modified, its rows live only in inputModel, because
        // outputTableMouseClicked removed them from outputModel. Committing them here puts them
        // back before inputModel is cleared, so closing the form keeps them in the output table.
        String text = addOutputButton.getText();
        if (text.equals("Modify")) {
            commitInputRows();
        }
        inputItemField.setText("");
        selectedItemId = 0;
        inputStyleField.setText("");
        inputTypeField.setText("");
        outputStyleField.setText("");
        outputTypeField.setText("");
        inputQuantityField.setText("");
        // The output quantity and job rate fields are not reset here. commitInputRows resets them
        // only when it had rows to copy.
        inputModel.clear();
        addInputButton.setText("Add");
        selectedItemId = 0;
        outputItemId = 0;
    }



    /**
     * This method assigns the expense record of the output being created or modified
     * @param na Expense record
     */
    public final void setEditingRecord(com.as.common.messages.ExpenseRecord na) {
        // This is the public setter through which editingRecord is filled.
        // addOutputButtonActionPerformed opens ExpenseDialog with this panel as a parameter.
        this.editingRecord = na;
    }

    /**
     * This method commit input items of selected input table
     */
    final void commitInputRows() {
        try {


            // Works directly on inputModel's rows Vector. When that Vector is null or empty
            // nothing is copied and the output fields keep their text.
            Vector inputRows = inputModel.rows;
            firstLine = false;
            if (null != inputRows) {
                if (inputRows.size() > 0) {

                    for (int loop = 0; loop < inputRows.size(); loop++) {
                        // Each input row yields one new RelationEntry that combines the shared
                        // output fields with that row's input data. For example, three input rows
                        // for one output give three output rows, and only the first holds the
                        // group name and editingRecord.
                        com.as.common.RelationEntry singleRecord =
                                (com.as.common.RelationEntry) inputRows.elementAt(loop);
                        com.as.common.RelationEntry filledRow =
                                new com.as.common.RelationEntry();
                        if (!firstLine) {
                            filledRow.setGroupName(outputItemField.getText().trim());
                            filledRow.setExpense(editingRecord);

                        }
                        firstLine = true;
                        filledRow.setOutputName(outputItemField.getText().trim());
                        // Type and style names become ids here, at commit time, through
                        // MasterData. The output fields must therefore still hold the names that
                        // were validated in addOutputButtonActionPerformed.
                        filledRow.setOutputTypeId(MasterData.getInstance().getTypeId(outputTypeField.getText()));
                        filledRow.setOutputStyleId(MasterData.getInstance().getStyleId(outputStyleField.getText()));
                        filledRow.setOutputQuantity(InputHelper.getDecimal(outputQuantityField));
                        filledRow.setJobRate(InputHelper.getDecimal(jobRateField));

                        filledRow.setInputName(singleRecord.getInputName());
                        filledRow.setInputTypeId(singleRecord.getInputTypeId());
                        filledRow.setInputStyleId(singleRecord.getInputStyleId());
                        filledRow.setInputQuantity(singleRecord.getInputQuantity());
                        filledRow.setOutputItemId(outputItemId);
                        filledRow.setInputItemId(singleRecord.getInputItemId());
                        filledRow.setShelfId(singleRecord.getShelfId());
                        filledRow.setTransType(singleRecord.getTransType());
                        filledRow.setBatch(singleRecord.getBatch());
                        filledRow.setShelfCode(singleRecord.getShelfCode());
                        filledRow.setShelfName(singleRecord.getShelfName());
                        outputModel.addRow(filledRow);
                    }
                    // After the copy, the input table and every output field are reset for the
                    // next relation. editingRecord is set to null so this expense is not attached
                    // to the next output.
                    outputTable.setModel(outputModel);
                    inputModel.clear();
                    outputItemField.setText("");
                    outputItemId = 0;
                    outputTypeField.setText("");
                    outputStyleField.setText("");
                    outputQuantityField.setText("0.00");
                    jobRateField.setText("0.00");
                    editingRecord = null;
                    outputUnitsLabel.setText("Units");


                }

            }
        } catch (Exception exception) {
            // If an exception occurs partway, rows already added stay in outputModel and the
            // fields are not reset.
            exception.printStackTrace();
        }
    }

    /**
     * This method loads shelves for the assignment of Input items into shelves
     * @param mVector Vector of shelves
     */
    public final void loadShelves(Vector mVector) {
        // shelfRows keeps the StockRow order so that shelfFieldActionPerformed can map the
        // selected index back to a row. Each entry is the shelf name, followed by ' :- Inv
        // No.(batch)' when the row has a batch number. For example, shelf A2 with batch 17 shows
        // 'A2 :- Inv No.(17)', and addInputButtonActionPerformed splits on ':-' to get 'A2' back.
        // A null Vector leaves the suggestion list as it was.
        shelfRows = mVector;
        com.as.common.messages.ShelfInfo row =
                new com.as.common.messages.ShelfInfo();
        ArrayList itemList = new ArrayList();
        if (null != shelfRows) {
            for (int i = 0; i < shelfRows.size(); i++) {
                com.as.common.StockRow batchRow = (com.as.common.StockRow) shelfRows.elementAt(i);
                com.as.common.messages.ShelfInfo shelfRow = AppContext.getShelf(batchRow.getShelfId());
                if (null != batchRow.getBatchNo()) {
                    itemList.add(shelfRow.getName() + " :- Inv No.(" + batchRow.getBatchNo() + ")");
                } else {
                    itemList.add(shelfRow.getName());
                }

            }
            shelfField.setItems(itemList);

        }
    }

    /**
     * This method loads batches for input items
     * @param batches Vector of batches
     */
    public final void loadBatches(Vector batches) {
        // batchRows keeps the order of the suggestions, which batchFieldActionPerformed relies on
        // when it reads the row at the selected index. Each entry is the trimmed batch number,
        // then ',Qty: ', then the quantity; for example, batch 'B7 ' with quantity 12 gives
        // 'B7,Qty: 12'. Unlike loadShelves, a null Vector still sets an empty list.
        batchRows = batches;
        com.as.client.asui.common.SuggestionField comboBox =
                batchField;
        Vector vec = batchRows;
        com.as.common.StockRow row;
        ArrayList prefferedList = new ArrayList();
        String storeName;
        if (null != vec) {
            for (int loop = 0; loop < vec.size(); loop++) {
                row = (com.as.common.StockRow) vec.elementAt(loop);
                // Store id 0 is labelled 'Selling Store'. Any other id is looked up through
                // context.getStore.
                if (row.getStoreId() == 0) {
                    storeName = "Selling Store";
                } else {
                    com.as.common.messages.StoreInfo store = this.context.getStore(row.getStoreId());
                    storeName = store.getName();
                }
                long otherStoreId = 0;
                if (otherStoreId ==
                        0) {
                    prefferedList.add(row.getBatchNo().trim() + ",Qty: " + row.getQuantity());
                } else {
                    prefferedList.add(row.getBatchNo().trim() + " ( " + storeName + " )");
                }
            }
        }
        comboBox.setItems(prefferedList);
    }

    /**
     * This method extracts the style names of the item variants of the specified type
     * @param container Container of item variants
     * @param type Name of the desired type
     * @return List of style names
     */
    final ArrayList itemNamesOfType(Vector container, String type) {
        // Returns one style name per variant whose type name, once trimmed, equals the given type
        // exactly. For example, variants (Red, S1), (Red, S2) and (Blue, S1) with type 'Red' give
        // the names of S1 and S2. A null container gives an empty list.
        ArrayList arrayList = new ArrayList();
        if (null != container) {


            for (int i = 0; i < container.size(); i++) {
                com.as.common.ItemVariant filler = (com.as.common.ItemVariant) container.elementAt(i);
                String nature = ((com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(filler.getTypeId())).getName();
                if (nature.trim().equals(type)) {
                    com.as.common.ItemStyle record = (com.as.common.ItemStyle) MasterData.getInstance().getStyles().get(Long.valueOf(filler.getStyleId()));
                    arrayList.add(record.getName());
                }
            }
        }
        return arrayList;
    }

    /**
     * Fills the input type suggestions with the distinct type names of the item's variants, using
     * indexOf to skip repeats; variant types A, A, B give [A, B]. It also stores the variants in
     * inputItems, which itemNamesOfType reads afterwards. An unknown item id gives an empty list
     * and leaves inputItems as it was.
     */
    private void loadInputTypes(long key) {
        com.as.common.messages.ItemInfo tracker =
                (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsById().get(key);
        if (null != tracker) {
            inputItems = tracker.getVariants();
            com.as.client.asui.common.SuggestionField comboBox =
                    inputTypeField;
            Vector vec = inputItems;
            com.as.common.ItemVariant filler;
            String itemType;
            ArrayList groups = new ArrayList();
            if (null != vec) {
                for (int loop = 0; loop < vec.size(); loop++) {
                    filler = (com.as.common.ItemVariant) vec.elementAt(loop);
                    itemType = ((com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(filler.getTypeId())).getName();
                    int index = groups.indexOf(itemType);
                    if (index == -1) {
                        groups.add(itemType);
                    }
                }
            }
            comboBox.setItems(groups);
        } else {
            inputTypeField.setItems(new ArrayList());
        }
    }

    /**
     * Closes the form when output rows exist and no entry is being modified
     */
    void submitButtonActionPerformed(ActionEvent evt) {
        submitButton.requestFocus();
        // Closing needs both buttons to read 'Add' and outputModel to hold at least one row.
        // clearForm then runs before owner.dispose. With no output rows, a message asks for a
        // relation and the form stays open.
        if (!addInputButton.getText().trim().equals("Modify") && !addOutputButton.getText().trim().equals("Modify")) {
            if (outputModel.rows != null && !outputModel.rows.isEmpty()) {
                clearForm();
                owner.dispose();
                return;
            }
            message = "Define Input/Output " + ItemNames.getItemLabel() + "s relation";
            MessageDialogs.showMessage(owner, message);
            return;
        }
        // When something is still in 'Modify' mode the form stays open, and focus goes to the
        // button that must be pressed, checking the input side first.
        message = "Please Modify Entry then Try to Submit";
        MessageDialogs.showMessage(owner, message);
        if (addInputButton.getText().trim().equals("Modify")) {
            addInputButton.requestFocus();
            return;
        }
        addOutputButton.requestFocus();
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        // The form closes only when showConfirm returns 0. clearForm runs first, so an output
        // loaded for modification is committed back before disposal.
        int answer = MessageDialogs.showConfirm(this, "Do you want to close this form", "Cancel");
        if (answer == 0) {
            clearForm();
            owner.dispose();
        }
    }

    /**
     * Validates the input fields and adds or updates a row of the input table
     */
    void addInputButtonActionPerformed(ActionEvent evt) {
        addInputButton.requestFocus();
        // Runs only when the event source is addInputButton itself and checkRequired returns true
        // for the item, type and style fields. Later checks stop at the first failure and move
        // focus to the field to correct.
        if (evt.getSource() == addInputButton && InputHelper.checkRequired(inputItemField, "Input item")
                && InputHelper.checkRequired(inputTypeField, "Type") && InputHelper.checkRequired(inputStyleField, "Style")) {
            try {
                // compareTo returns 1 only for a value above zero. '0.000' gives 0 and '-2' gives
                // -1, so both are rejected, while text such as 'abc' makes BigDecimal throw and
                // leads to the 'Enter valid quantity' message.
                if (new BigDecimal(inputQuantityField.getText().trim()).compareTo(new BigDecimal(0)) != 1) {
                    message = "Quantity must be greater than Zero. ";
                    MessageDialogs.showMessage(owner, message);
                    inputQuantityField.requestFocus();
                    return;
                }
            } catch (Exception e) {
                message = "Enter valid quantity. ";
                MessageDialogs.showMessage(owner, message);
                inputQuantityField.requestFocus();
                return;
            }
            // selectedItemId is 0 when the typed name was not found in the master items by name,
            // even if the text is not empty.
            if (selectedItemId == 0L) {
                message = "Input " + ItemNames.getItemLabel() + " not Exist";
                MessageDialogs.showMessage(owner, message);
                inputItemField.requestFocus();
                inputItemField.textField.selectAll();
                return;
            }
            if (batchField.getText().length() == 0) {
                MessageDialogs.showMessage(owner, "Batch Cannot left empty");
                batchField.requestFocus();
                batchField.textField.selectAll();
                return;
            }
            // The shelf suggestion text may carry ' :- Inv No.(...)' after the shelf name. The
            // first part of the split, trimmed, is the name passed to findShelf, and a name that
            // is not found stops the add.
            String[] shelfParts = shelfField.getText().split(":-");
            com.as.common.messages.ShelfInfo shelf = context.findShelf(shelfParts[0].trim());
            if (shelf == null) {
                MessageDialogs.showMessage(this, "Select a valid shelf");
                return;
            }
            // A new row is allowed only if no existing row has the same item, type and style.
            if (addInputButton.getText().trim().equals("Add")) {
                if (inputModel.rows != null && inputModel.rows.size() > 0) {
                    for (com.as.common.RelationEntry existing : (Vector<com.as.common.RelationEntry>) inputModel.rows) {
                        // An existing row counts as the same item when its item id or its trimmed
                        // name matches; only then are type and style ids compared. Same item, type
                        // id 3 and style id 5 twice is a duplicate, while the same item with a
                        // different style id is allowed.
                        if (existing.getInputItemId() != selectedItemId
                                && !existing.getInputName().trim().equals(inputItemField.getText().trim())) {
                            continue;
                        }
                        if (existing.getInputTypeId() == MasterData.getInstance().getTypeId(inputTypeField.getText())) {
                            if (existing.getInputStyleId() == MasterData.getInstance().getStyleId(inputStyleField.getText())) {
                                message = "Duplicate entry Should not be entered";
                                MessageDialogs.showMessage(owner, message);
                                inputItemField.requestFocus();
                                inputItemField.textField.selectAll();
                                return;
                            }
                        }
                    }
                }
                // The new row stores the full shelf text, the shelfId chosen in
                // shelfFieldActionPerformed and the transType set when the batch was chosen. The
                // quantity is parsed with parseRounded to inputDecimals.
                com.as.common.RelationEntry newRow = new com.as.common.RelationEntry();
                newRow.setInputName(inputItemField.getText());
                newRow.setInputTypeId(MasterData.getInstance().getTypeId(inputTypeField.getText()));
                newRow.setInputStyleId(MasterData.getInstance().getStyleId(inputStyleField.getText()));
                newRow.setInputQuantity(formatter.parseRounded(inputDecimals, inputQuantityField.getText()));
                newRow.setShelfName(shelfField.getText());
                newRow.setShelfId(shelfId);
                newRow.setShelfCode(shelf.getCode());
                newRow.setTransType(transType);
                newRow.setInputItemId(selectedItemId);
                newRow.setBatch(batchField.getText());
                inputModel.addRow(newRow);
                inputTable.setModel(inputModel);
            } else {
                // In 'Modify' mode the row at inputEditRow, set by the double click, is
                // overwritten in place without the duplicate check. The button then returns to
                // 'Add' and the table is enabled again.
                com.as.common.RelationEntry editedRow = (com.as.common.RelationEntry) inputModel.getRow(inputEditRow);
                editedRow.setInputName(inputItemField.getText());
                editedRow.setInputTypeId(MasterData.getInstance().getTypeId(inputTypeField.getText()));
                editedRow.setInputStyleId(MasterData.getInstance().getStyleId(inputStyleField.getText()));
                editedRow.setInputQuantity(formatter.parseRounded(inputDecimals, inputQuantityField.getText()));
                editedRow.setShelfName(shelfField.getText());
                editedRow.setShelfId(shelfId);
                editedRow.setShelfCode(shelf.getCode());
                editedRow.setTransType(transType);
                editedRow.setInputItemId(selectedItemId);
                editedRow.setBatch(batchField.getText());
                inputModel.fireTableChanged(null);
                addInputButton.setText("Add");
                inputTable.setEnabled(true);
            }
            // The fields are reset for the next row, but the units label and inputDecimals keep
            // the last item's values until another item is picked.
            shelfField.reset();
            inputItemField.setText("");
            selectedItemId = 0L;
            inputStyleField.setText("");
            inputTypeField.setText("");
            batchField.setText("");
            inputQuantityField.setText("0.000");
        }
    }

    void deleteInputButtonActionPerformed(ActionEvent evt) {
        try {
            // Deleting is refused while an input row is being modified, and also when the table is
            // empty. Otherwise the row last clicked is removed, and any exception from that
            // removal shows the same refusal message.
            if (!addInputButton.getText().trim().equals("Modify")) {
                if (inputTable.getRowCount() != 0) {
                    inputModel.removeRow(inputSelectedRow);
                    return;
                }
                MessageDialogs.showMessage(this, "The Delete operation Cannot be performed");
                return;
            }
            MessageDialogs.showMessage(this, "The Delete operation Cannot be performed\n Modify entry first");
            return;
        } catch (Exception e) {
            MessageDialogs.showMessage(this, "The Delete operation Cannot be performed");
            return;
        }
    }

    /**
     * Validates the output fields, asks for the expense when a job rate is given
     * and moves the input rows into the output table
     */
    void addOutputButtonActionPerformed(ActionEvent evt) {
        // Checks run in order and stop at the first failure: known output item, type present and
        // known, style present and known, non-zero quantity, then the expense dialog, the
        // duplicate check, at least one input row, and no input row in 'Modify' mode.
        BigDecimal zero = new BigDecimal(0.0);
        if (outputItemId == 0L) {
            message = "Select Output " + ItemNames.getItemLabel();
            MessageDialogs.showMessage(owner, message);
            outputItemField.requestFocus();
            return;
        }
        // Each later step runs only when checkRequired returns true for the type field and then
        // for the style field. When either returns false, the method ends without committing.
        if (InputHelper.checkRequired(outputTypeField, "Type")) {
            if (outputTypeField.getText().length() != 0) {
                if (!MasterData.getInstance().typeExists(outputTypeField.getText().trim())) {
                    message = ItemNames.getTypeLabel() + " does not exist";
                    MessageDialogs.showMessage(owner, message);
                    outputTypeField.requestFocus();
                    outputTypeField.textField.selectAll();
                    return;
                }
            }
            if (InputHelper.checkRequired(outputStyleField, "Style")) {
                if (outputStyleField.getText().length() != 0) {
                    if (!MasterData.getInstance().styleExists(outputStyleField.getText().trim())) {
                        message = ItemNames.getStyleLabel() + " does not exist";
                        MessageDialogs.showMessage(owner, message);
                        outputStyleField.requestFocus();
                        outputStyleField.textField.selectAll();
                        return;
                    }
                }
                try {
                    // compareTo ignores scale, so '0.000' equals the zero built here and is
                    // rejected. Text such as 'x' throws and resets the field to '0.000'. A
                    // negative value passes this check, but outputQuantityFieldFocusLost makes it
                    // positive when the field is left.
                    if (zero.compareTo(new BigDecimal(outputQuantityField.getText())) == 0) {
                        message = "Quantity cannot be left zero";
                        MessageDialogs.showMessage(owner, message);
                        outputQuantityField.setText("0.000");
                        outputQuantityField.requestFocus();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "Enter valid quantity";
                    MessageDialogs.showMessage(owner, message);
                    outputQuantityField.setText("0.000");
                    outputQuantityField.requestFocus();
                    return;
                }
                // A new relation with a job rate above zero opens the modal ExpenseDialog. Because
                // setModal comes before setVisible, the call blocks until the dialog closes, so
                // editingRecord is settled before the rows are committed below.
                if (editingRecord == null && jobRateField.getText().length() != 0
                        && new BigDecimal(jobRateField.getText()).compareTo(zero) == 1) {
                    ExpenseDialog dialog = new ExpenseDialog(context, this);
                    dialog.setLocation(WindowPlacement.centerOf(dialog.getSize()));
                    dialog.setModal(true);
                    dialog.setVisible(true);
                }
                // When an existing output is being modified and it already had an expense, the
                // dialog is reopened with that record.
                if (editingRecord != null && addOutputButton.getText().equals("Modify")) {
                    ExpenseDialog dialog = new ExpenseDialog(context, this);
                    dialog.setExpense(editingRecord);
                    dialog.setLocation(WindowPlacement.centerOf(dialog.getSize()));
                    dialog.setModal(true);
                    dialog.setVisible(true);
                }
                // Outputs match as for input rows, by id or trimmed name, and then by type id and
                // style id. The rows of an output being modified were removed from outputModel by
                // outputTableMouseClicked, so they do not count as duplicates of themselves. A row
                // that throws during the check is skipped.
                if (outputItemField.getText().trim().length() != 0 && outputItemId != 0L && outputModel.rows != null
                        && outputModel.rows.size() > 0) {
                    for (com.as.common.RelationEntry existing : (Vector<com.as.common.RelationEntry>) outputModel.rows) {
                        try {
                            if (existing.getOutputItemId() != outputItemId
                                    && !existing.getOutputName().trim().equals(outputItemField.getText().trim())) {
                                continue;
                            }
                            if (existing.getOutputTypeId() != MasterData.getInstance().getTypeId(outputTypeField.getText())) {
                                continue;
                            }
                            if (existing.getOutputStyleId() != MasterData.getInstance().getStyleId(outputStyleField.getText())) {
                                continue;
                            }
                            message = "Duplicate entry Should not be entered\nEntry already exist in table. Try to modify that entry";
                            MessageDialogs.showMessage(owner, message);
                            outputItemField.requestFocus();
                            outputItemField.textField.selectAll();
                            return;
                        } catch (Exception e) {}
                    }
                }
                if (inputModel.rows == null || inputModel.rows.isEmpty()) {
                    message = "Input " + ItemNames.getItemLabel() + "s not exist against output " + ItemNames.getItemLabel();
                    MessageDialogs.showMessage(owner, message);
                    return;
                }
                if (addInputButton.getText().trim().equals("Modify")) {
                    message = "Please enter modify " + ItemNames.getItemLabel();
                    MessageDialogs.showMessage(owner, message);
                    return;
                }
                // Every input row is copied into the output table. The output side then leaves
                // 'Modify' mode and the output table can be clicked again.
                commitInputRows();
                addOutputButton.setText("Add");
                outputTable.setEnabled(true);
            }
        }
    }

    void outputQuantityFieldFocusLost(FocusEvent evt) {
        // The output quantity is made non-negative and rounded to outputDecimals; for example,
        // '-3.456' becomes the rounded form of 3.456. Unparseable text empties the field, and
        // empty text is left as it is.
        if (evt.getSource() == outputQuantityField) {
            try {
                if (outputQuantityField.getText().trim().length() != 0) {
                    amount = new BigDecimal(outputQuantityField.getText().trim());
                    if (amount.signum() == -1) {
                        amount = amount.negate();
                    }
                    outputQuantityField.setText(formatter.round(outputDecimals, amount).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                outputQuantityField.setText("");
            }
            outputUnitsLabel.setText(outputUnitLabel);
        }
    }

    /**
     * A double click loads the selected input row into the fields for modification
     */
    void inputTableMouseClicked(MouseEvent evt) {
        // A double click loads the clicked row into the input fields for editing. A single click
        // only records the row for Delete.
        if (evt.getClickCount() == 2) {
            try {
                inputEditRow = ((JTable) evt.getSource()).getSelectedRow();
                com.as.common.RelationEntry row = (com.as.common.RelationEntry) inputModel.getRow(inputEditRow);
                inputItemField.setText(row.getInputName());
                selectedItemId = row.getInputItemId();
                com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsById()
                        .get(selectedItemId);
                // loadInputTypes must run before itemNamesOfType, because it sets inputItems to
                // this item's variants, from which the style list is built.
                loadInputTypes(selectedItemId);
                inputStyleField.setItems(itemNamesOfType(inputItems,
                        ((com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(Long.valueOf(row.getInputTypeId()))).getName()));
                inputTypeField.setText(((com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(Long.valueOf(row.getInputTypeId()))).getName());
                inputStyleField.setText(((com.as.common.ItemStyle) MasterData.getInstance().getStyles().get(Long.valueOf(row.getInputStyleId()))).getName());
                // The unit's decimals and name are read before the quantity is formatted, so the
                // row's quantity shows with this item's number of decimals.
                inputDecimals = context.getUnitDecimals(item.getUnitId());
                inputUnitLabel = context.getUnitName(item.getUnitId());
                inputQuantityField.setText(formatter.round(inputDecimals, row.getInputQuantity()).toString());
                // selectItem picks the stored shelf and batch texts in their suggestion lists.
                // shelfId and transType come from the row, and shelfFieldActionPerformed leaves
                // shelfId unchanged while the button reads 'Modify'.
                shelfField.selectItem(row.getShelfName());
                transType = row.getTransType();
                selectedItemId = row.getInputItemId();
                shelfId = row.getShelfId();
                batchField.selectItem(row.getBatch());
                inputUnitsLabel.setText(inputUnitLabel);
                addInputButton.setText("Modify");
                // The table is disabled while the row is being edited, and
                // addInputButtonActionPerformed enables it again after the row is saved.
                inputTable.setEnabled(false);
                inputItemField.requestFocus();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        inputSelectedRow = ((JTable) evt.getSource()).getSelectedRow();
    }

    void inputQuantityFieldFocusGained(FocusEvent evt) {
        inputQuantityField.selectAll();
    }

    void inputQuantityFieldFocusLost(FocusEvent evt) {
        try {
            // The text is parsed with DisplayFormatter.parseDecimal and rounded to inputDecimals.
            // Empty or bad text, or any other failure, leaves '0.000'.
            BigDecimal quantity = DisplayFormatter.parseDecimal(inputQuantityField.getText().trim());
            inputQuantityField.setText(formatter.round(inputDecimals, quantity).toString());
        } catch (Exception e) {
            e.printStackTrace();
            inputQuantityField.setText("0.000");
        }
        inputUnitsLabel.setText(inputUnitLabel);
    }

    /**
     * Looks up the entered input item and loads its types and units
     */
    void inputItemFieldActionPerformed(ActionEvent evt) {
        // The dependent fields are reset first, so a type, style, batch or shelf from the previous
        // item cannot stay paired with a new one.
        inputTypeField.reset();
        inputStyleField.reset();
        batchField.reset();
        shelfField.reset();
        // Lookup is by the exact text in the master items by name. A hit sets the id, the type
        // list and the unit's decimals and name.
        com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsByName()
                .get(inputItemField.getText());
        if (item != null) {
            selectedItemId = item.getId();
            loadInputTypes(selectedItemId);
            inputDecimals = context.getUnitDecimals(item.getUnitId());
            inputUnitLabel = context.getUnitName(item.getUnitId());
            return;
        }
        // An unknown name sets selectedItemId to 0, which addInputButtonActionPerformed rejects.
        selectedItemId = 0L;
        inputTypeField.setText("");
    }

    void inputTypeFieldActionPerformed(ActionEvent evt) {
        // The style and batch lists and texts are cleared before the styles of the new type are
        // loaded, so no style or batch from another type can be chosen.
        inputStyleField.setItems(new ArrayList());
        batchField.setItems(new ArrayList());
        inputStyleField.setText("");
        batchField.setText("");
        inputStyleField.setItems(itemNamesOfType(inputItems, inputTypeField.getText()));
    }

    /**
     * Requests the batches of the selected input item, type and style
     */
    void inputStyleFieldActionPerformed(ActionEvent evt) {
        // The BatchRequest carries the chosen item id, type id, style id and store id 0, and goes
        // out through MasterData.sendRequest. The batch list is later filled through loadBatches.
        batchField.reset();
        BatchRequest request = new BatchRequest();
        request.setTypeId(MasterData.getInstance().getTypeId(inputTypeField.getText()));
        request.setStyleId(MasterData.getInstance().getStyleId(inputStyleField.getText()));
        request.setStoreId(0L);
        request.setItemId(selectedItemId);
        request.setModuleName("WH");
        request.setFormName("WhInOutRelPanel");
        MasterData.getInstance().sendRequest(request);
    }

    /**
     * Requests the shelves holding the selected batch
     */
    void batchFieldActionPerformed(ActionEvent evt) {
        // The selected index is used as a position in batchRows, which loadBatches filled in the
        // same order as the suggestions.
        int index = batchField.getSelectedIndex();
        long batchId = 0L;
        if (batchRows != null) {
            com.as.common.StockRow row = (com.as.common.StockRow) batchRows.elementAt(index);
            batchId = new Long(row.getRecordId());
        }
        // Every batch picked here marks the input row with transType 'W', which
        // addInputButtonActionPerformed stores in the row.
        transType = "W";
        // A ShelfRequest is sent only for a positive batch record id and a known item. The shelf
        // field and shelfId are reset either way, so the shelf must be picked again for the new
        // batch.
        if (batchId > 0L && selectedItemId > 0L) {
            ShelfRequest request = new ShelfRequest();
            request.setRequestName("WhShelfInfo");
            request.setBatchId(batchId);
            request.setItemId(selectedItemId);
            request.setModuleName("WH");
            request.setTypeId(MasterData.getInstance().getTypeId(inputTypeField.getText().trim()));
            request.setStyleId(MasterData.getInstance().getStyleId(inputStyleField.getText().trim()));
            request.setFormName("WhInOut");
            MasterData.getInstance().sendRequest(request);
        }
        shelfField.reset();
        shelfId = 0L;
    }

    void shelfFieldActionPerformed(ActionEvent evt) {
        // Only in 'Add' mode, the record id of the StockRow at the selected shelf index becomes
        // shelfId. The index lines up with shelfRows because loadShelves built the list in that
        // order.
        if (addInputButton.getText().equals("Add") && shelfRows != null && shelfRows.size() > 0) {
            shelfId = Long.parseLong(((com.as.common.StockRow) shelfRows.elementAt(shelfField.getSelectedIndex())).getRecordId());
        }
    }

    /**
     * Removes all rows of the output item in the selected row
     */
    void deleteOutputButtonActionPerformed(ActionEvent evt) {
        try {
            // Nothing happens while an output is being modified. An empty table shows a refusal
            // message instead.
            if (addOutputButton.getText().trim().equals("Modify")) {
                return;
            }
            if (outputTable.getRowCount() == 0) {
                MessageDialogs.showMessage(this, "The Delete operation Cannot be performed");
                return;
            }
            // Every row with the selected row's output item id is removed. i is stepped back after
            // each removal so that, once removeRow has taken out index i, the row now at that
            // index is checked too. For example, output ids [7, 7, 9] with a 7 selected leave only
            // [9].
            com.as.common.RelationEntry selected = (com.as.common.RelationEntry) outputModel.getRow(outputSelectedRow);
            long outputId = selected.getOutputItemId();
            for (int i = 0; i < outputModel.rows.size(); i++) {
                if (outputId == ((com.as.common.RelationEntry) outputModel.rows.elementAt(i)).getOutputItemId()) {
                    outputModel.removeRow(i);
                    i--;
                }
            }
        } catch (Exception e) {
            MessageDialogs.showMessage(this, "The Delete operation Cannot be performed");
        }
    }

    /**
     * A double click moves the rows of the selected output back into the fields for modification
     */
    void outputTableMouseClicked(MouseEvent evt) {
        // A double click moves all rows of the clicked output back into inputModel and the output
        // fields for editing. A single click only records the row for Delete.
        if (evt.getClickCount() == 2) {
            try {
                outputSelectedRow = ((JTable) evt.getSource()).getSelectedRow();
                com.as.common.RelationEntry row = (com.as.common.RelationEntry) outputModel.getRow(outputSelectedRow);
                long outputId = row.getOutputItemId();
                // Rows with output id 0 are not loaded.
                if (outputId == 0L) {
                    return;
                }
                com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsById().get(outputId);
                outputDecimals = context.getUnitDecimals(item.getUnitId());
                outputUnitLabel = context.getUnitName(item.getUnitId());
                // Loading happens only when no input rows are pending and inputEditRow is not -1.
                // The unit decimals and name above are set even when this condition fails.
                if (inputEditRow != -1 && (inputModel.rows == null || inputModel.rows.isEmpty())) {
                    for (int i = 0; i < outputModel.rows.size(); i++) {
                        com.as.common.RelationEntry entry = (com.as.common.RelationEntry) outputModel.rows.elementAt(i);
                        try {
                            if (outputId == entry.getOutputItemId()) {
                                // Each output row of the same output id becomes one input row
                                // again, carrying its shelf, batch, transType and quantity.
                                inputModel.addRow(entry);
                            }
                        } catch (Exception e) {}
                    }
                    inputTable.setModel(inputModel);
                    outputItemField.setText(row.getOutputName());
                    outputItemId = row.getOutputItemId();
                    // The output name, type, style, quantity and job rate are read from the
                    // clicked row. commitInputRows wrote the same values into every row of one
                    // output.
                    outputTypeField.setText(((com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(Long.valueOf(row.getOutputTypeId()))).getName());
                    outputStyleField.setText(((com.as.common.ItemStyle) MasterData.getInstance().getStyles().get(Long.valueOf(row.getOutputStyleId()))).getName());
                    row.getOutputItemId();
                    InputHelper.setDecimal(outputQuantityField, row.getOutputQuantity());
                    InputHelper.setDecimal(jobRateField, row.getJobRate());
                    // The expense is taken from whichever loaded row carries one. commitInputRows
                    // attached it only to the first row of an output.
                    editingRecord = null;
                    for (com.as.common.RelationEntry entry : (Vector<com.as.common.RelationEntry>) inputModel.rows) {
                        if (entry.getExpense() != null) {
                            editingRecord = entry.getExpense();
                        }
                    }
                    // The loaded rows are removed from outputModel using the same step-back loop
                    // as deleteOutputButtonActionPerformed. Until addOutputButtonActionPerformed
                    // or clearForm commits them, they exist only in inputModel.
                    for (int i = 0; i < outputModel.rows.size(); i++) {
                        if (outputId == ((com.as.common.RelationEntry) outputModel.rows.elementAt(i)).getOutputItemId()) {
                            outputModel.removeRow(i);
                            i--;
                        }
                    }
                    outputUnitsLabel.setText(outputUnitLabel);
                    // Disabling the table and switching the button to 'Modify' blocks Delete,
                    // Submit and further loads until this output is added again. firstLine is
                    // reset for the next commit.
                    outputTable.setEnabled(false);
                    addOutputButton.setText("Modify");
                    firstLine = false;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        outputSelectedRow = ((JTable) evt.getSource()).getSelectedRow();
    }

    void jobRateFieldFocusGained(FocusEvent evt) {
        jobRateField.selectAll();
    }

    void jobRateFieldFocusLost(FocusEvent evt) {
        // A non-empty rate is made positive and rounded to the amount decimals from MasterData;
        // for example, '-12.5' becomes the rounded form of 12.5. Unparseable text becomes '0.00'.
        if (jobRateField.getText().trim().length() != 0) {
            try {
                BigDecimal rate = new BigDecimal(jobRateField.getText().trim()).abs();
                jobRateField.setText(formatter.round(MasterData.getInstance().getAmountDecimals(), rate).toString());
                return;
            } catch (Exception e) {
                jobRateField.setText("0.00");
                return;
            }
        }
        // Only when the field is left empty is editingRecord dropped, so the output is not
        // committed with an expense.
        editingRecord = null;
    }

    /**
     * Looks up the entered output item and loads its units
     */
    void outputItemFieldActionPerformed(ActionEvent evt) {
        // Lookup is by the exact text in the master items by name. A hit sets the output id and
        // the unit's decimals and name used by the quantity field.
        com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsByName()
                .get(outputItemField.getText());
        if (item != null) {
            outputItemId = item.getId();
            outputDecimals = context.getUnitDecimals(item.getUnitId());
            outputUnitLabel = context.getUnitName(item.getUnitId());
            return;
        }
        // An unknown name clears the id, so Add is refused. It also sets the unit label to 'units'
        // and clears the type.
        outputItemId = 0L;
        outputUnitLabel = "units";
        outputTypeField.setText("");
    }

    void outputTypeFieldActionPerformed(ActionEvent evt) {
        // An empty type or the type 'General' sets the style to 'General'.
        if (outputTypeField.getText().trim().equals("") || outputTypeField.getText().trim().equals("General")) {
            outputStyleField.setText("General");
        }
    }

    /**
     * Forces the "General" style unless a specific type was chosen first
     */
    void outputStyleFieldActionPerformed(ActionEvent evt) {
        if (evt.getSource() == outputStyleField) {
            String type = outputTypeField.getText().trim();
            String style = outputStyleField.getText().trim();
            // With both fields filled, the only combination refused is type 'General' with another
            // style, which is set back to 'General'. When either field is empty, the style is set
            // to 'General' and focus goes to the type field. In both refused cases a message asks
            // for the type first.
            if (!type.equals("") && !style.equals("")) {
                if (type.equals("General") && !style.equals("General")) {
                    outputStyleField.setText("General");
                    message = "Select " + ItemNames.getTypeLabel() + " first against " + ItemNames.getStyleLabel();
                    MessageDialogs.showMessage(this, message);
                    outputTypeField.requestFocus();
                    return;
                }
            } else {
                outputStyleField.setText("General");
                message = "Select " + ItemNames.getTypeLabel() + " first against " + ItemNames.getStyleLabel();
                MessageDialogs.showMessage(this, message);
                outputTypeField.requestFocus();
            }
        }
    }
}
