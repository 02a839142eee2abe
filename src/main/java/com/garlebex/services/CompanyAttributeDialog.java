/*
 * Shows one shared dialog that lists attributes in a table and works in two modes. In the default
 * company mode, loadAttributes fills rows with AttributeRow objects from the feature names and the
 * message's value table, the table is read-only, and save and the delete listener send messages
 * for the chosen category. After setMode with MODIFY_ASST_ATTRIBS, rows hold AttributeValue
 * objects from refreshRows and loadSrData, the value column is editable, and submitOrClose copies
 * them into the form context. The table reads and writes its cells through this class as its
 * listener.
 */
package com.garlebex.services;

import com.as.client.asui.common.AppCache;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.AttributeTable;
import com.as.client.asui.common.CategoryHelper;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.Dialogs;
import com.as.common.FormContext;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.CompanyAttributeMessage;
import com.as.common.utils.FeatureFlags;
import com.as.common.utils.SettingsStore;
import com.as.interfaces.UiFiles.ReportTableListener;
import com.as.interfaces.cellRenderer.InputBindings;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class CompanyAttributeDialog extends JDialog implements ReportTableListener {

	/**
	 * The one shared dialog, created on the first getInstance call.
	 */
	private static CompanyAttributeDialog _instance = null;
	AppFrame client = AppFrame.getInstance();
	/**
	 * Table rows, shared by reference with attributeTable; company mode fills them with
	 * AttributeRow objects and asset mode with AttributeValue objects, and getValueAt casts by
	 * mode.
	 */
	Vector rows;

	/**
	 * Values from the last loadAttributes message, keyed by Long attribute index.
	 */
	private Hashtable<Long, Object> attributeValues = null;
	/**
	 * Company of the last loaded message; save and the delete listener send it with their
	 * commands.
	 */
	long _companyId;
	private String title;
	/**
	 * Null until setMode is called; only MODIFY_ASST_ATTRIBS, compared without case, changes
	 * behaviour.
	 */
	private String mode;
	/**
	 * Set by loadSrData; submitOrClose reads it in asset mode, so loadSrData must run before the
	 * dialog is submitted.
	 */
	private FormContext formContext;
	private JButton cancelButton;
	private JButton deleteButton;

	private JButton submitButton;

	JCheckBox rememberCheckBox;
	JComboBox valueCombo;
	JComboBox categoryCombo;

	private JPanel optionsPanel;
	AttributeTable attributeTable;

	JTextField labelDisplayField;

	private CompanyAttributeDialog() {
		super(AppFrame.getInstance().getMainFrame());

		// Every component must exist before the steps below use them, so this call comes first.
		initComponents();

		rows = new Vector();

		setTitle("Company Attribute Dialog");

		// Centering uses the size that initComponents has just packed.
		setLocation(DialogUtils.getCenteredLocation(getSize()));

		// The table asks this dialog for column names and cell values and shares the rows vector
		// with it.
		attributeTable.setTableListener(CompanyAttributeDialog.this);
		attributeTable.setRows(rows);

		labelDisplayField
				.addKeyListener(InputBindings.getInstance().getKeyListener());

		// While the window has focus, Ctrl+S saves and Ctrl+W runs the cancel path.
		submitButton.registerKeyboardAction(e -> save(), KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		cancelButton.registerKeyboardAction(e -> submitOrClose(), KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		String[] attributeLabels = FeatureFlags.getFeatureNames();

		categoryCombo.setModel(new DefaultComboBoxModel<String>(attributeLabels));
		// Selecting an entry here fires CategoryChangeListener, which sets its own model on the
		// value combo. The next line replaces that model with True/False. The feature names must hold
		// at least two names.
		categoryCombo.setSelectedIndex(1);
		String[] trueFalseOptions = getTrueFalseOptions();
		valueCombo.setModel(new DefaultComboBoxModel<String>(trueFalseOptions));
		// The remember box is used only in asset mode, where setMode shows it.
		rememberCheckBox.setVisible(false);
		pack();
	}

	public String[] getColumnNames() {
		return new String[]{"S No.", "Attributes", "Value"};
	}

	public boolean showTotalForColumn(int col) {
		if (col == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Vector getRows() {
		return rows;
	}

	/**
	 * The instance is reused on later calls, so mode, rows and widget states carry over between
	 * uses.
	 */
	public static CompanyAttributeDialog getInstance() {
		if (_instance == null) {
			_instance = new CompanyAttributeDialog();
		}

		return _instance;
	}

	/**
	 * Nothing here undoes the asset-mode changes, so hidden widgets and the Submit label stay even
	 * if a later call passes another mode.
	 */
	public final void setMode(String mode) {
		this.mode = mode;

		if (mode.equalsIgnoreCase("MODIFY_ASST_ATTRIBS")) {
			labelDisplayField.setVisible(false);

			categoryCombo.setVisible(false);
			valueCombo.setVisible(false);
			submitButton.setVisible(false);
			deleteButton.setVisible(false);
			rememberCheckBox.setVisible(true);
			// Because its listener calls submitOrClose, which submits in this mode, the cancel
			// button becomes the submit action.
			cancelButton.setText("Submit");

			setTitle("Asset Attribute Dialog");

			// The box starts from the stored setting, and RememberChangeListener writes each
			// change back.
			rememberCheckBox.setSelected(SettingsStore.getInstance().getBooleanSetting("AttributeRemember"));

			// Ctrl+S on the cancel button submits the asset attributes in this mode
			cancelButton.registerKeyboardAction(e -> submitOrClose(), KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK),
					JComponent.WHEN_IN_FOCUSED_WINDOW);

		}
	}

	/**
	 * Sends UPDATE_ATTRI_INFO. The category combo's position is used as the attribute index, so
	 * the combo must list the feature names in the same order the receiver uses. The chosen value
	 * travels in the oldName field.
	 */
	final void save() {
		CompanyAttributeMessage caMessage = new CompanyAttributeMessage();

		caMessage.setCompanyId(_companyId);

		caMessage.setAttributeIndex(categoryCombo.getSelectedIndex());
		// Free-text categories send the field text, with a single space in place of blank input.
		// Sale Return Circle sends the cycle code for the chosen label, as text. Other categories
		// send the combo label as it is.
		if (categoryCombo.getSelectedItem().equals("Sale Qty Adjust Factor")
				|| categoryCombo.getSelectedItem().equals("Buddy Stock Trf")
				|| categoryCombo.getSelectedItem().equals("Buddy Sales")) {
			caMessage.setOldName(labelDisplayField.getText().trim().isEmpty() ? " " : labelDisplayField.getText());
		} else if (categoryCombo.getSelectedItem().equals("Hotel/Restaurant Closing")) {
			caMessage.setOldName(valueCombo.getSelectedItem().toString());
		} else if (categoryCombo.getSelectedItem().equals("Sale Return Circle")) {
			caMessage.setOldName(String.valueOf(CategoryHelper.getInstance().getCycleCode(valueCombo.getSelectedItem().toString())));
		} else {
			caMessage.setOldName((String) valueCombo.getSelectedItem());
		}
		caMessage.setCommand("UPDATE_ATTRI_INFO");
		caMessage.setModuleName("CORD");

		client.sendMessage(caMessage);
		// Submit stays disabled until the next loadAttributes enables it again.
		setSubmitEnabled(false);
	}

	final void submitOrClose() {
		if (mode != null && mode.equalsIgnoreCase("MODIFY_ASST_ATTRIBS")) {

			// Rows are copied into the form context only if at least one value is non-empty;
			// otherwise the context keeps its earlier data.
			boolean bFound = false;
			Iterator it = rows.iterator();
			while (it.hasNext()) {
				AttributeValue av = (AttributeValue) it.next();

				if (av.getValue().length() > 0) {
					bFound = true;
					break;
				}
			}

			if (bFound) {
				formContext.setAttributeData(DialogUtils.toAttributeData(rows));
			}

			// The serial number key is removed whether or not the attributes were copied.
			formContext.getLocalData().remove("SR.NO");

			dispose();
		} else {
			// Outside asset mode this only asks for confirmation; a return of 0 disposes the
			// dialog, and any other value keeps it open.
			int ret = Dialogs.showConfirm(client.getMainFrame(), "Do you want to close this Dialog.", "Cancel");

			if (ret == 0) {
				dispose();
			}
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		optionsPanel = new JPanel();
		submitButton = new JButton();
		labelDisplayField = new JTextField();
		attributeTable = new AttributeTable();
		categoryCombo = new JComboBox<>();
		valueCombo = new JComboBox<>();
		cancelButton = new JButton();
		deleteButton = new JButton();
		rememberCheckBox = new JCheckBox();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		optionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.jPanel1.border.title_1"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new java.awt.Color(0, 0, 204)));

		submitButton.setText(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.btnSubmit.text"));
		submitButton.addActionListener(new SaveActionListener(this));

		labelDisplayField.setHorizontalAlignment(SwingConstants.RIGHT);
		labelDisplayField.setText(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.txtlabeldis.text")); // NOI18N
		labelDisplayField.addFocusListener(new TextFocusListener(this));
		categoryCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
		// With this listener attached, the constructor's later setSelectedIndex call and any user
		// selection run CategoryChangeListener.
		categoryCombo.addActionListener(new CategoryChangeListener(this));
		valueCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
		valueCombo.addActionListener(new NoOpActionListener(this));
		cancelButton.setText(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.btnCancel.text"));
		cancelButton.addActionListener(new CancelActionListener2(this));

		deleteButton.setText(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.btnDelete.text"));
		deleteButton.addActionListener(new DeleteActionListener(this));
		rememberCheckBox.setText(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.chkRembr.text"));
		rememberCheckBox.addChangeListener(new RememberChangeListener(this));

		// Top row holds category, value, text field and submit; the table is below; delete, the
		// remember box and cancel are at the bottom.
		GroupLayout optionsPanelLayout = new GroupLayout(optionsPanel);
		optionsPanel.setLayout(optionsPanelLayout);
		optionsPanelLayout.setHorizontalGroup(
				optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(optionsPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(optionsPanelLayout.createSequentialGroup()
												.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(valueCombo, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.UNRELATED)
												.addComponent(labelDisplayField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
										.addGroup(optionsPanelLayout.createSequentialGroup()
												.addComponent(attributeTable, GroupLayout.PREFERRED_SIZE, 401, GroupLayout.PREFERRED_SIZE)
												.addGap(0, 0, Short.MAX_VALUE))
										.addGroup(optionsPanelLayout.createSequentialGroup()
												.addComponent(deleteButton)
												.addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(rememberCheckBox)
												.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(cancelButton)))
								.addContainerGap())
				);
		optionsPanelLayout.setVerticalGroup(
				optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(optionsPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(submitButton)
										.addComponent(labelDisplayField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(valueCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(attributeTable, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(cancelButton)
										.addComponent(deleteButton)
										.addComponent(rememberCheckBox)))
				);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, 424, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);

		optionsPanel.getAccessibleContext().setAccessibleName(org.openide.util.NbBundle.getMessage(CompanyAttributeDialog.class, "CompanyAttributeDialog.jPanel1.AccessibleContext.accessibleName")); // NOI18N

		pack();
	}

	public void tableMouseClickedAction(MouseEvent evt) {
	}

	public void setTableAttributes() {
		attributeTable.setColumnWidth(0, 45, 45);
	}

	public void refreshTable() {
	}

	public String getReportTitle() {
		return "";
	}

	/**
	 * Element 0 of the message data must be a Hashtable keyed by Long attribute index. Exactly 34
	 * rows are built, so the feature names must hold at least 34 names. Submit is re-enabled
	 * afterwards.
	 */
	public final void loadAttributes(CompanyAttributeMessage aMessage) {
		this._companyId = aMessage.getCompanyId();

		java.util.Vector v = aMessage.getData();
		attributeValues = (java.util.Hashtable) v.elementAt(0);

		String[] values = FeatureFlags.getFeatureNames();

		// Old rows are dropped so a reload replaces the table contents instead of adding to them.
		if (rows.size() > 0) {
			rows.clear();
		}
		for (int i = 0; i < 34; i++) {
			String val = values[i];
			com.as.common.AttributeRow attributeRow = new com.as.common.AttributeRow();
			attributeRow.setName(val);
			// Row 0 always uses String.valueOf, which gives the text "null" for a missing key,
			// while other rows fall back to "False". For example, {0: "Finance Company", 3: true}
			// gives row 0 that label, row 3 "true" and every other row "False".
			attributeRow.setValue((String) (i == 0 ? String.valueOf(attributeValues.get((long) i)) : attributeValues.get((long) i) != null ? String.valueOf(attributeValues.get((long) i)) : "False"));
			rows.add(attributeRow);
		}

		attributeTable.setRows(rows);

		title = "Company Attribute Dialog for Comp Id " + _companyId;
		optionsPanel.setBorder(AppFrame.createTitledBorder(title));

		setSubmitEnabled(true);
	}

	/**
	 * Unless the remember box is ticked, each value is blanked first, and this also changes the
	 * caller's objects, because the same instances are added to rows.
	 */
	public final void refreshRows(Vector<AttributeValue> newValues) {
		rows.clear();

		if (!rememberCheckBox.isSelected()) {

			newValues.forEach(attributeValue -> {
				attributeValue.setValue("");
			});


		}
		rows.addAll(newValues);
		attributeTable.setRows(rows);
	}

	public final void loadSrData(FormContext formContext) {
		// The context is stored before the empty check, so submitOrClose can use it even when no
		// saved values exist.
		this.formContext = formContext;
		Vector srValues = formContext.getAttributeValues();

		// With no saved values the method returns before blanking, so rows keep their current
		// values and the title isn't changed.
		if (srValues == null || srValues.size() <= 0) {
			return;
		}

		// Each saved value goes to the first row with the same attribute id, and that row's id is
		// recorded. The second loop then blanks every row not recorded. For example, saved id 5
		// over rows with attribute ids 5 and 7 keeps 5's value and empties 7.
		Set<Long> loaded = new HashSet<>();
		Iterator it2 = srValues.iterator();
		while (it2.hasNext()) {
			AttributeValue av = (AttributeValue) it2.next();

			Iterator it3 = rows.iterator();
			while (it3.hasNext()) {
				AttributeValue av3 = (AttributeValue) it3.next();

				if (av.getAttributeId() == av3.getAttributeId()) {
					av3.setValue(av.getValue());

					loaded.add(av3.getId());
					break;
				}
			}
		}

		Iterator it = rows.iterator();
		while (it.hasNext()) {
			AttributeValue av = (AttributeValue) it.next();

			if (!loaded.contains(av.getId())) {
				av.setValue("");
			}
		}

		attributeTable.setRows(rows);

		title = "Sr. No. " + formContext.getLocalData().get("SR.NO");
		optionsPanel.setBorder(AppFrame.createTitledBorder(title));
	}

	/**
	 * Column 0 uses the serial number cell type; an index above 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Class getcolumnClass(int columnIndex) {
		return new Class[]{com.as.interfaces.cellRenderer.SerialNoCell.class, String.class, String.class}[
				columnIndex];
	}

	public int getVisibleColumnCount() {
		return 3;
	}

	public String getParentName() {
		return "";
	}

	/**
	 * Column 0 is rowIndex + 1, so serial numbers start at 1. In asset mode the name comes from
	 * the cached definition for the row's attribute id, and ids of 0 or less show a blank name.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (mode != null && mode.equalsIgnoreCase("MODIFY_ASST_ATTRIBS")) {
			AttributeValue av = (AttributeValue) rows.elementAt(rowIndex);

			switch (columnIndex) {
				case 0:
					return rowIndex + 1;
				case 1:
					if (av.getAttributeId() > 0L) {
						return ((AttributeDefinition) AppCache.getInstance().getAttributeDefinitions().get(Long.valueOf(av.getAttributeId()))).getName();
					}
					return "";
				case 2:
					return av.getValue();
			}

			return "";
		}
		com.as.common.AttributeRow attributeRow = (com.as.common.AttributeRow) rows.elementAt(rowIndex);
		switch (columnIndex) {
			case 0:
				return rowIndex + 1;
			case 1:
				return attributeRow.getName();
			case 2:
				return attributeRow.getValue();
		}

		return "";
	}

	/**
	 * Only the value column is editable, and only in asset mode.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (mode == null || !mode.equalsIgnoreCase("MODIFY_ASST_ATTRIBS")) {
			return false;
		}
		if (columnIndex == 2) {
			return true;
		}
		return false;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (mode == null || !mode.equalsIgnoreCase("MODIFY_ASST_ATTRIBS")) {
			return;
		}
		AttributeValue av = (AttributeValue) rows.get(rowIndex);

		switch (columnIndex) {
			case 2:
				System.out.println("aValue = " + aValue.toString());

				try {
					// Empty text is accepted for any attribute. Non-empty text for a numeric
					// definition must parse as a double; for example, "12.5" is stored, while
					// "12a" shows a message and keeps the old value.
					if (aValue.toString().length() > 0) {
						AttributeDefinition ad = (AttributeDefinition) AppCache.getInstance().getAttributeDefinitions().get(Long.valueOf(av.getAttributeId()));

						if (ad.isNumeric()) {
							Double.parseDouble(aValue.toString());
						}
					}
				} catch (NumberFormatException ex) {
					Dialogs.showMessage(null, "Enter numeric values only");
					return;
				}

				av.setValue(aValue.toString());
		}
	}

	public final void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	public void getAddBtnAction() {
	}

	static String[] getTrueFalseOptions() {
		return new String[]{"True", "False"};
	}

	/**
	 * Gives "0" to "23" in order, one string per hour.
	 */
	static String[] getHourOptions() {
		String[] arrHours = new String[24];
		for (int i = 0; i <= 23; i++) {
			arrHours[i] = String.valueOf(i);
		}
		return arrHours;
	}
}
