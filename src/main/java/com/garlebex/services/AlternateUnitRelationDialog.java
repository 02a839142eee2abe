/*
 * Builds a Swing dialog where a user lists, adds and deletes alternate-unit relations. Each
 * relation equates a quantity of an item in its own unit with a quantity in another unit, for a
 * chosen item, type and style. The dialog is its own ReportTableListener, so the ReportTable pulls
 * column names, classes and cell text from it. Those values come from the shared rows vector,
 * which loadRows refills from context.getUnitRelations(). Add and Delete only build a
 * UnitRelationMessage and pass it to context.send; they never edit rows directly. One instance is
 * kept in a static field and cleared when the window closes, so the next getInstance call builds a
 * fresh dialog.
 */
package com.garlebex.services;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.AmountFormatter;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ListProvider;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.UnitNames;
import com.as.common.AttributeRow;
import com.as.common.ItemStyle;
import com.as.common.UnitOfMeasure;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.UnitRelationMessage;
import com.as.common.utils.CollectionUtils;
import com.as.common.utils.DecimalUtils;
import com.as.interfaces.ItemTypeLabel;
import com.as.interfaces.UiFiles.ReportTableListener;
import com.as.interfaces.cellRenderer.SerialNoCell;
import com.as.interfaces.ItemNames;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Implements ReportTableListener so dataTable asks this dialog for its columns, cell values and
 * title instead of holding its own model.
 */
public class AlternateUnitRelationDialog extends JDialog implements ReportTableListener {

    /**
     * Kept in the same order as the entries of unitCombo, so combo index i always means
     * units.elementAt(i); the Add button and the unitCombo listener both rely on this.
     */
    Vector<UnitOfMeasure> units;
    final AppFrame context;
    final AmountFormatter formatter;
    /**
     * The same vector object is handed to dataTable, so loadRows clears and refills it in place
     * rather than replacing it; the field is final for that reason.
     */
    private final Vector<UnitRelationMessage> rows;
    /**
     * Holds the single dialog that getInstance returns; formWindowClosed sets it back to null.
     */
    static AlternateUnitRelationDialog instance = null;

    /** Creates new form AlternateUnitRelation */
    private AlternateUnitRelationDialog(AppFrame context) {
        // Passes the application frame up as the dialog's owner.
        super(context.getFrame());
        this.context = context;
        formatter=this.context.getFormatter();
        // Must run before anything below touches dataTable, the selectors or unitCombo, because
        // those fields stay null until initComponents creates them.
        initComponents();
        this.rows = new Vector<UnitRelationMessage>();
        // The listener is registered before rows are handed over, so the table already has a
        // source for column names, classes and values when it receives data.
        dataTable.setTableListener(this);
        dataTable.setRows(rows);
        itemSelector.loadItems(true, ListProvider.getInstance().getItemList(0, true), false);
        typeSelector.setItems(ListProvider.getInstance().getTypeList());
        styleSelector.setItems(ListProvider.getInstance().getStyleList());
        // Units are loaded before rows; the combo then holds an entry for every unit that a new
        // relation can use as its alternate unit.
        loadUnits();
        loadRows();
    }

    public static AlternateUnitRelationDialog getInstance() {
        if (instance == null) {
            instance = new AlternateUnitRelationDialog(AppFrame.getInstance());
        }
        return instance;
    }

    private void loadUnits() {
        // units is assigned before the combo is filled because adding the first item to an empty
        // JComboBox selects it and fires the unitCombo action listener, which indexes into units.
        units = context.getUnits();
        // When context returns null, the combo keeps whatever entries it already had.
        if (units != null) {
            // Clearing first keeps a repeated call from listing every unit twice.
            unitCombo.removeAllItems();
            for (int i = 0; i < units.size(); i++) {
                UnitOfMeasure u = units.elementAt(i);
                // unit 21 is listed under the name "Service"
                if (u.getId() == 21) {
                    u.setName("Service");
                }
                // Items are added in vector order, which keeps combo index and units index equal.
                unitCombo.addItem(u.getName());
            }
        }
    }

    /**
     * Totals are requested only for column 0 (S.No.), 4 (Qty) and 6 (Alt Qty); for example column
     * 5, the unit name, returns false.
     */
    public boolean showTotalForColumn(int columnIndex) {
        if (columnIndex != 0 && columnIndex != 4 && columnIndex != 6) {
            return false;
        }
        return true;
    }

    /**
     * Returns the live vector, not a copy, so callers see each later loadRows refill.
     */
    public Vector getRows() {
        return this.rows;
    }

    /**
     * Every cell is read-only; relations are changed only through the form fields and the Add and
     * Delete buttons.
     */
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    /**
     * The count of 8 must match the lengths of the arrays in getColumnNames and getcolumnClass and
     * the cases in getValueAt; changing one means changing all four.
     */
    public int getVisibleColumnCount() {
        return 8;
    }

    public String[] getColumnNames() {
        String[] values = {"S.No.", ItemNames.getItemLabel(), ItemNames.getTypeLabel(), ItemNames.getStyleLabel(), "Qty", "Unit", "Alt Qty", "Alt Unit"};
        return values;
    }

    /**
     * Indexes a fixed 8-element array, so a column index of 8 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class getcolumnClass(int columnIndex) {
        Class[] classes = new Class[]{SerialNoCell.class, String.class, String.class, String.class, BigDecimal.class, String.class, BigDecimal.class, String.class};
        return classes[columnIndex];
    }

    /**
     * row is zero-based; column 0 returns row + 1, so the first relation shows serial number 1.
     */
    public Object getValueAt(int row, int col) {
        UnitRelationMessage msg = this.rows.elementAt(row);
        switch (col) {
            case 0:
                return row + 1;
            case 1:
                // An item id of 0 is shown as "All" rather than being looked up.
                if (msg.getItemId() == 0) {
                    return "All";
                }
                UnitNames un = UnitNames.getInstance();
                return un.lookupName(msg.getItemId(), null);
            case 2:
                return this.formatter.getTypeName(msg.getTypeId(), true);
            case 3:
                return this.formatter.getStyleName(msg.getStyleId(), true);
            case 4:
                // A unit id of 0 has no entry to read a precision from, so the quantity falls back
                // to the default AdcNumberFormatter. Any other id takes the precision of the unit
                // from context.getUnitMap(), keyed by that id.
                if (msg.getUnitId() == 0) {
                    BigDecimal bChange = msg.getQty();
                    return AdcNumberFormatter.getDefault().setAmount(bChange);
                }
                return this.formatter.formatQuantity(((UnitOfMeasure) context.getUnitMap().get(msg.getUnitId())).getPrecision(), msg.getQty());
            case 5:
                // With no unit, the name column is left blank to match the unformatted quantity in
                // column 4.
                if (msg.getUnitId() == 0) {
                    return "";
                }
                return ((UnitOfMeasure) context.getUnitMap().get(msg.getUnitId())).getName();
            case 6:
                // Columns 6 and 7 repeat the logic of columns 4 and 5, but read the alternate unit
                // id and alternate quantity.
                if (msg.getAltUnitId() == 0) {
                    BigDecimal bChange = msg.getAltQty();
                    return AdcNumberFormatter.getDefault().setAmount(bChange);
                }
                return this.formatter.formatQuantity(((UnitOfMeasure) context.getUnitMap().get(msg.getAltUnitId())).getPrecision(), msg.getAltQty());
            case 7:
                if (msg.getAltUnitId() == 0) {
                    return "";
                }
                return ((UnitOfMeasure) context.getUnitMap().get(msg.getAltUnitId())).getName();
        }
        // Reached only for a column outside 0 to 7.
        return "";
    }

    public void tableMouseClickedAction(MouseEvent evt) {
    }

    /**
     * Sets column 0, the serial number, with 45 for both width arguments so it stays narrow beside
     * the text columns.
     */
    public void setTableAttributes() {
        dataTable.setColumnWidth(0, 45, 45);
    }

    /**
     * Rebuilds the table from context's current relations, which is how a relation sent by Add or
     * Delete becomes visible.
     */
    public void refreshTable() {
        loadRows();
    }

    public String getReportTitle() {
        return "Alternate Unit Relation";
    }

    /**
     * Empty because isCellEditable never allows an edit.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Identifies this listener by its fully qualified class name.
     */
    public String getParentName() {
        return this.getClass().getName();
    }

    public void getAddBtnAction() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        formPanel = new JPanel();
        itemLabel = new ItemTypeLabel(1);
        unitLabel = new JLabel();
        unitComboLabel = new JLabel();
        altQtyLabel = new JLabel();
        qtyLabel = new JLabel();
        qtyField = new JTextField();
        altQtyField = new JTextField();
        itemSelector = new ComboSelector();
        addButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        serialField = new JTextField();
        unitCombo = new JComboBox<String>();
        dataTable = new ReportTable();
        typeSelector = new ComboSelector();
        typeLabel = new ItemTypeLabel(2);
        styleSelector = new ComboSelector();
        altUnitLabel = new ItemTypeLabel(3);

        // DISPOSE_ON_CLOSE makes closing the window fire windowClosed, which is where the
        // singleton reference is cleared.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.title")); // NOI18N
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        formPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jPanel1.border.title_1"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

        itemLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel1.text_1")); // NOI18N

        unitLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.lblUnit.text_1")); // NOI18N

        unitComboLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel3.text_1")); // NOI18N

        altQtyLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel4.text_1")); // NOI18N

        qtyLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel5.text_1")); // NOI18N

        qtyField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        qtyField.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.txtIqty.text_1")); // NOI18N

        altQtyField.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.txtAltQty.text_1")); // NOI18N

        // On each item choice, the selected text is looked up in context's item map. The item's
        // unit name is shown beside the quantity, and the quantity is prefilled with "1" formatted
        // for that item. With no match, "Pcs" is shown and item id 0 is used for formatting.
        itemSelector.addSelectionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ItemInfo item
                        = (ItemInfo) context.getItemMap().get(itemSelector.getSelectedText());
                unitLabel.setText(item == null ? "Pcs" : item.getUnitName());
                qtyField.setText(formatter.formatItemQuantity(item == null ? 0 : item.getId(), "1").toString());
            }
        });

        addButton.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.btnAdd.text_1")); // NOI18N
        addButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Checks item, then type, then style against context's maps by selected text; the
                // first one with no match shows its message and stops, so nothing is sent.
                ItemInfo item = (ItemInfo) context.getItemMap().get(itemSelector.getSelectedText());
                if (item == null) {
                    Dialogs.showMessage(null, "Please select a valid item.");
                    return;
                }

                AttributeRow type = (AttributeRow) context.getTypeMap().get(typeSelector.getSelectedText());
                if (type == null) {
                    Dialogs.showMessage(null, "Please select a valid type.");
                    return;
                }

                ItemStyle style = (ItemStyle) context.getStyleMap().get(styleSelector.getSelectedText());
                if (style == null) {
                    Dialogs.showMessage(null, "Please select a style.");
                    return;
                }

                // The alternate unit comes from the combo position, which works only because units
                // and unitCombo are kept in the same order.
                UnitOfMeasure unit = units.elementAt(unitCombo.getSelectedIndex());
                UnitRelationMessage msg = new UnitRelationMessage();
                msg.setItemId(item.getId());
                msg.setTypeId(type.getId());
                msg.setStyleId(style.getId());
                msg.setQty(AmountFormatter.parseAmount(qtyField.getText()));
                // The base unit is always the item's own unit, the one shown in unitLabel, not a
                // user choice.
                msg.setUnitId(item.getUnitId());
                msg.setAltUnitId(unit.getId());
                msg.setAltQty(AmountFormatter.parseAmount(altQtyField.getText()));

                // The request is sent only when both comparisons return 1; any other result for
                // either quantity shows the message and sends nothing.
                if (DecimalUtils.compare(msg.getQty(), null) == 1 && DecimalUtils.compare(msg.getAltQty(), null) == 1) {
                    // Both the add and the delete request carry the module name "FIN".
                    msg.setModuleName("FIN");
                    // rows is not changed here; the new relation appears only after loadRows runs
                    // again, for example through refreshTable.
                    context.send(msg);
                } else {
                    Dialogs.showMessage(null, "Qty cannot be negative.");
                }
            }
        });


        deleteButton.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.btnDelete.text_1")); // NOI18N
        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Stops early with a message when no row is selected; with several rows selected,
                // only the first one is deleted.
                if (dataTable.getSelectedRows().isEmpty()) {
                    Dialogs.showMessage(null, "Please select a row.");
                    return;
                }
                UnitRelationMessage msg = (UnitRelationMessage) dataTable.getSelectedRows().elementAt(0);
                // A confirm result of 0 is treated as acceptance; any other answer leaves the
                // relation in place.
                int response = Dialogs.confirm(null, "Are you sure you want to delete?", "Confirm");
                if (response == 0) {
                    // The delete request is a new message carrying only the row's id, the delete
                    // key, the module name and the deletion flag, not the other fields of the row.
                    UnitRelationMessage request = new UnitRelationMessage();
                    request.setId(msg.getId());
                    request.setMsg_key("DELETE_ALT_UNIT_REL");
                    request.setModuleName("FIN");
                    request.setDeletionRequest(true);
                    context.send(request);
                }
            }
        });
        cancelButton.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.btnCancel.text_1")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Disposing after confirmation fires windowClosed, so the singleton reference is
                // cleared as well.
                int response = Dialogs.confirm(AlternateUnitRelationDialog.this, "Do you want to Close this form. ", "Cancel");
                if (response == 0) {
                    AlternateUnitRelationDialog.this.dispose();
                }
            }
        });

        // Read-only; it shows the symbol of the alternate unit chosen in unitCombo.
        serialField.setEditable(false);

        unitCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The null check skips events that fire while nothing is selected, such as when
                // the combo is empty.
                if (unitCombo.getSelectedItem() != null) {
                    int index = unitCombo.getSelectedIndex();
                    UnitOfMeasure unit = units.elementAt(index);
                    // A unit with no symbol shows "Ser" instead.
                    serialField.setText(unit.getSymbol() == null ? "Ser" : unit.getSymbol());
                }
            }
        });

        typeSelector.addSelectionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            }
        });

        typeLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel2.text_1")); // NOI18N

        styleSelector.addSelectionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            }
        });

        altUnitLabel.setText(NbBundle.getMessage(AlternateUnitRelationDialog.class, "AlternateUnitRelation.jLabel6.text_2")); // NOI18N

        // Lays out three rows of fields at the top of the form panel: item with quantity, type
        // with style, and alternate unit with alternate quantity and Add. The table fills the
        // middle, with Delete and Cancel aligned right below it.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(dataTable, GroupLayout.DEFAULT_SIZE, 717, Short.MAX_VALUE)))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                        .addComponent(unitComboLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(serialField, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(itemLabel)
                            .addComponent(typeLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(itemSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typeSelector, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addComponent(unitLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(qtyLabel))
                    .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(altQtyLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(altUnitLabel, GroupLayout.Alignment.TRAILING))))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(qtyField)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(altQtyField, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addButton))
                            .addComponent(styleSelector, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)))
                .addContainerGap())
        );

        // Linking widths gives the labels in each column the same size, so the selectors and
        // fields beside them start at the same x position.
        formPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {itemLabel, typeLabel});

        formPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {altQtyLabel, qtyLabel, altUnitLabel});

        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(itemLabel)
                    .addComponent(itemSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unitLabel)
                    .addComponent(qtyLabel)
                    .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(typeLabel)
                    .addComponent(typeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(altUnitLabel)
                    .addComponent(styleSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(unitComboLabel)
                    .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(serialField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(altQtyLabel)
                    .addComponent(altQtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataTable, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
            )
        );

        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {itemLabel, typeLabel});

        // qtyField is linked vertically with the three quantity labels, so the top row and the
        // rows below it have matching heights.
        formPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {altQtyLabel, qtyLabel, altUnitLabel, qtyField});

        // The content pane holds only the form panel; the trailing gap from 0 to Short.MAX_VALUE
        // keeps the panel at its preferred height when the dialog grows taller.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred layout before it is shown.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clearing the static reference makes the next getInstance build a new dialog instead of
     * returning this disposed one.
     */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        instance = null;
    }//GEN-LAST:event_formWindowClosed

    /**
     * Clears rows in place and copies context's relations into it, but only when CollectionUtils
     * reports the record set non-empty; otherwise the table is left empty.
     */
    private void loadRows() {
        rows.clear();
        Vector recordSet = this.context.getUnitRelations();
        if (CollectionUtils.isNotEmpty(new Vector[]{recordSet})) {
            rows.addAll(recordSet);
        }
        // Hands the same refilled vector back to the table so it picks up the new contents.
        dataTable.setRows(rows);
    }

    /**
     * Clears the three selectors, selects the first unit, re-enables all three buttons and sets
     * both quantities to "0.00". The unit combo must hold at least one entry, because
     * setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException.
     */
    public final void resetForm() {
        itemSelector.clearSelection();
        styleSelector.clearSelection();
        typeSelector.clearSelection();
        unitCombo.setSelectedIndex(0);
        addButton.setEnabled(true);
        cancelButton.setEnabled(true);
        deleteButton.setEnabled(true);
        qtyField.setText("0.00");
        altQtyField.setText("0.00");
    }
    // Variables declaration//GEN-BEGIN:variables
    private JButton addButton;
    private JLabel altQtyLabel;
    JTextField altQtyField;
    private JButton cancelButton;
    /**
     * Shows the rows vector through this dialog's ReportTableListener methods.
     */
    ReportTable dataTable;
    private JButton deleteButton;
    private JPanel formPanel;
    private JLabel itemLabel;
    ComboSelector itemSelector;
    private JLabel typeLabel;
    ComboSelector typeSelector;
    /**
     * Displays unit names in the same order as units.
     */
    JComboBox<String> unitCombo;
    private JLabel unitComboLabel;
    private JLabel altUnitLabel;
    /**
     * Shows the selected item's base unit name, or "Pcs" when no item matches.
     */
    JLabel unitLabel;
    private JLabel qtyLabel;
    JTextField qtyField;
    JTextField serialField;
    ComboSelector styleSelector;
    // End of variables declaration//GEN-END:variables
}
