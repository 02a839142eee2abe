/*
 * Swing form that builds a list of item attribute rows. The user picks an item and a form type,
 * names a substitute, and enters a quantity and remarks; each valid entry becomes an
 * AttributeMessage appended to an ItemTableModel shown in the table. The handler-taking
 * constructor builds the components, then swaps in the four-column model and loads the item names
 * and type choices. The no-arg constructor builds only the components. Adding checks the inputs in
 * a fixed order and stops at the first failure with an error dialog; deleting needs exactly one
 * selected row.
 */
package com.as.medical;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.SuggestionBox;
import com.as.common.messages.AttributeMessage;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.UserSession;
import com.as.interfaces.FormLabel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class ItemAttributePanel extends javax.swing.JPanel 
{

	/**
	 * Session of the current user, read from AppContext by the handler-taking constructor; it
	 * stays null when the no-arg constructor is used.
	 */
	private UserSession session;
	/**
	 * Holds the rows added by the add action. It is created with a reference back to this panel
	 * and installed on table only by the handler-taking constructor, so it is null after the
	 * no-arg constructor.
	 */
	ItemTableModel tableModel;
	/**
	 * Handler passed to the second constructor; null when the panel is built with no arguments.
	 */
	MedicalMessageHandler handler = null;
	JTable table;
	
	private JButton addButton;
    private JButton closeButton;
    private JButton deleteButton;
    private JButton submitButton;
    /**
     * The trimmed text of this box must be a key of MasterData's items-by-name table before a row
     * can be added.
     */
    SuggestionBox itemBox;
    /**
     * Only checked for being non-empty, and stored trimmed, so "  " passes the check and is stored
     * as an empty substitute.
     */
    SuggestionBox substituteBox;
    /**
     * Holds the fixed choices Tablet, Syrup, Capsule and Powder, added by the handler-taking
     * constructor; the no-arg constructor leaves it empty.
     */
    private JComboBox typeCombo;
    private JLabel itemLabel;
    private JLabel categoryLabel;
    private JLabel titleLabel;
    private JLabel substituteLabel;
    private JLabel qtyLabel;
    private JLabel remarksLabel;
    private JScrollPane scrollPane;
    private JSeparator separator;
	/**
	 * Optional; copied into the row exactly as typed, without trimming.
	 */
	JTextField remarksField;
    /**
     * Must parse as a BigDecimal for a row to be added; its starting text comes from the resource
     * bundle.
     */
    JTextField qtyField;
    
    /**
     * Builds the components only: the table keeps the four-row placeholder model and no item names
     * or type choices are loaded.
     */
    public ItemAttributePanel() {
    	
    	initComponents();	
    	
	}// End of constructor
    
    public ItemAttributePanel(MedicalMessageHandler messageHandler)
	{

        this.handler = messageHandler;
        this.session = AppContext.getInstance().getSession();
        
        // Creates the message handler singleton if it does not exist yet; the returned instance is
        // not kept here.
        MedicalMessageHandler.getInstance();

		// Created before initComponents, but it can only be installed on table after
		// initComponents has created the table.
		tableModel = new ItemTableModel(this);

		initComponents();

		// Four headers for the four columns set just below; both must change together if a column
		// is added.
		String[] columnNames = { "S.No.", "Substitute", "Qty.","Remarks" };
		
		tableModel.setColumnNames(columnNames);
		tableModel.setColumnCount(4);
		// Replaces the placeholder DefaultTableModel that initComponents installed.
		table.setModel(tableModel);
		
		// Item suggestions come from the item master and are loaded once, when the panel is built.
		itemBox.setItems(MasterData.getInstance().getItemNames());
		
		this.typeCombo.addItem("Tablet");
		this.typeCombo.addItem("Syrup");
		this.typeCombo.addItem("Capsule");
		this.typeCombo.addItem("Powder");
		
	}

    /**
     * Creates every component, sets label and button texts from the resource bundle keys,
     * registers a listener holding this panel on each button and suggestion box, and lays
     * everything out with GroupLayout; both constructors call it.
     */
    private void initComponents(){

    	this.itemLabel = new FormLabel(1);
    	this.categoryLabel = new FormLabel(2);
    	
    	this.typeCombo = new JComboBox();
        this.titleLabel = new JLabel();
        this.separator = new JSeparator();
        this.substituteLabel = new JLabel();
        this.qtyLabel = new JLabel();
        this.qtyField = new JTextField();
        this.remarksLabel = new JLabel();
        this.remarksField = new JTextField();
        this.addButton = new JButton();
        this.deleteButton = new JButton();
        this.scrollPane = new JScrollPane();
        this.table = new JTable();
        this.submitButton = new JButton();
        this.closeButton = new JButton();
        this.itemBox = new SuggestionBox();
        this.substituteBox = new SuggestionBox();

        itemLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel1.text")); // NOI18N

        categoryLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel2.text")); // NOI18N

        // Style 1 is Font.BOLD, so the title is bold 14-point text in dark blue.
        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        titleLabel.setForeground(new java.awt.Color(0, 0, 153));
        titleLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel3.text")); // NOI18N

        substituteLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel4.text")); // NOI18N

        qtyLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel5.text")); // NOI18N
        qtyField.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.txtQty.text")); // NOI18N

        remarksLabel.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jLabel6.text")); // NOI18N

        remarksField.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.jTextField1.text")); // NOI18N

        addButton.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.btnAdd.text")); // NOI18N
        addButton.addActionListener(new AddButtonListener(this));

        deleteButton.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.btnDelete.text")); // NOI18N
        deleteButton.addActionListener(new DeleteButtonListener(this));

        // Placeholder of four empty rows and generic titles, used only until a constructor
        // installs another model.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollPane.setViewportView(table);

        submitButton.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new SubmitButtonListener(this));

        closeButton.setText(org.openide.util.NbBundle.getMessage(ItemAttributePanel.class, "Med_Item_Attribute_Panel.btnClose.text")); // NOI18N
        closeButton.addActionListener(new CloseButtonListener(this));

        itemBox.setListener(new ItemBoxListener(this));
        
        substituteBox.setListener(new SubstituteBoxListener(this));

        // Rows from top to bottom: item box and type combo, title, separator, substitute and
        // quantity, remarks, add and delete buttons, table, then submit and close.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Fixed widths: item and substitute boxes 153 px, type combo 86 px, quantity field 90 px,
        // remarks field 286 px; the table's scroll pane stretches with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(separator))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(itemLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(itemBox, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                                .addGap(16, 16, 16)
                                .addComponent(categoryLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(substituteLabel)
                                .addGap(13, 13, 13)
                                .addComponent(substituteBox, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(qtyLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(remarksLabel)
                                .addGap(18, 18, 18)
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addGap(5, 5, 5)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addGap(16, 16, 16))
        );

        // Gives the add and delete buttons the same width whatever their label lengths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {addButton, deleteButton});

        // Both suggestion boxes are fixed at 23 px high and the separator at 10 px; the scroll
        // pane starts at 162 px and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(categoryLabel)
                        .addComponent(typeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(itemLabel))
                    .addComponent(itemBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(substituteLabel)
                        .addComponent(qtyLabel)
                        .addComponent(qtyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(substituteBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(remarksLabel)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteButton)
                    .addComponent(addButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
		        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                    .addComponent(submitButton)
		                    .addComponent(closeButton))
		        .addContainerGap())
		    );
		    
	 }

    /** Validates the entered item, substitute and quantity and adds a row to the table. */
    void addButtonActionPerformed(ActionEvent evt) {
        // The item is checked first, then the substitute, then the quantity, then the master-data
        // lookup; each failing check shows one message, focuses its field and returns without
        // adding a row.
        if (!itemBox.getText().equals("") && itemBox.getText().length() != 0) {
            if (!substituteBox.getText().equals("") && substituteBox.getText().length() != 0) {
                BigDecimal quantity = null;
                try {
                    // Accepts any BigDecimal text, so "12.5", "-3" and "1E2" all pass, while "" or
                    // "abc" throws and ends up in the error branch below.
                    quantity = new BigDecimal(qtyField.getText());
                } catch (Exception ex) {
                    Dialogs.showError(this, "Please numeric value for quantity ");
                    qtyField.requestFocus();
                    return;
                }
                AttributeMessage attribute = new AttributeMessage();
                // Trimming lets " Amoxicillin " find the key "Amoxicillin"; a name typed in
                // different case or spelling is not found.
                String itemName = itemBox.getText().trim();
                // The trimmed name must be a key of getItemsByName(); an unknown name shows an
                // error and adds no row.
                ItemInfo itemInfo = (ItemInfo) MasterData.getInstance().getItemsByName().get(itemName);
                if (itemInfo == null) {
                    Dialogs.showError(this, "Please select a valid item ");
                    itemBox.requestFocus();
                    return;
                }
                // The id comes from the master-data record, while the stored name is the trimmed
                // text the user typed.
                attribute.setItemId(itemInfo.getId());
                attribute.setItemName(itemName);
                attribute.setSubstitute(substituteBox.getText().trim());
                attribute.setQuantity(quantity);
                attribute.setRemarks(remarksField.getText());
                // The input fields keep their text after the row is added, so each further click
                // adds another row with the same values.
                tableModel.addRow(attribute);
                return;
            }
            Dialogs.showError(this, "Please select substitute ");
            substituteBox.requestFocus();
            return;
        }
        Dialogs.showError(this, "Please select item first");
        itemBox.requestFocus();
    }

    /** Removes the single selected row from the table. */
    void deleteButtonActionPerformed(ActionEvent evt) {
        // A selection is required; with nothing selected only a warning is shown.
        if (table.getSelectedRowCount() == 0) {
            Dialogs.showWarning(this, "Please select a row first ");
            return;
        }
        // Multi-row selections are refused rather than removing several rows at once.
        if (table.getSelectedRowCount() > 1) {
            Dialogs.showWarning(this, "Please select single row at a time ");
            return;
        }
        // View index passed straight to the model; no row sorter is installed here, so view and
        // model indices coincide.
        int selectedRow = table.getSelectedRow();
        tableModel.removeRow(selectedRow);
        tableModel.fireTableChanged(null);
    }

}
