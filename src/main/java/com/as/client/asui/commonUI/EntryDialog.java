/*
 * Builds a generic form dialog whose rows a DialogHandler names, shows and reads through the
 * getters, while the dialog itself only lays them out. setLabels or resetFields chooses which of
 * the six rows are visible and what they are called, and refreshFields empties the text rows.
 * Save, a change in the selection list and the closing of the window all call back into the
 * handler, so handler and dialog share these components for the dialog's whole life. A subclass
 * may act as its own handler by passing null.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePicker;
import com.as.interfaces.DialogHandler;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * The shared entry dialog of the coordinator: a heading and rows of a label and an input (three
 * text rows, an extra row, a selection list, a date, and a ledger list in the third row), which
 * its handler shows, names and reads. The third row is also the value row. Save calls the
 * handler's save; closing lets the handler go of the dialog.
 */
public class EntryDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Receives the save, prefill and reset calls; it is either the object passed in or this dialog
     * itself.
     */
    private final DialogHandler handler;
    private JLabel headerLabel;
    private JLabel firstLabel;
    private JTextField firstField;
    private JLabel secondLabel;
    private JTextField secondField;
    private JLabel thirdLabel;
    private JTextField thirdField;
    /**
     * Shares the third row with the third text field and starts hidden; setLabels hides it again
     * on every call, so a handler that wants it must show it after naming the rows.
     */
    private ComboSelector ledgerField;
    private JLabel extraLabel;
    private JTextField extraField;
    private JLabel comboLabel;
    private ComboSelector combo;
    private JLabel dateLabel;
    private DatePicker dateField;
    private JButton saveButton;
    private JButton cancelButton;
    private JPanel contentPanel;

    /**
     * A subclass that handles its own dialog passes null.
     */
    public EntryDialog(DialogHandler handler) {
        super(AppContext.getInstance().getMainFrame());
        // With null the dialog must itself implement DialogHandler, or this cast throws
        // ClassCastException during construction.
        this.handler = handler == null ? (DialogHandler) this : handler;
        initComponents();
    }

    private void initComponents() {
        contentPanel = new JPanel();
        headerLabel = new JLabel();
        firstLabel = new JLabel("Name");
        firstField = new JTextField(18);
        secondLabel = new JLabel();
        secondField = new JTextField(18);
        thirdLabel = new JLabel();
        thirdField = new JTextField(18);
        ledgerField = new ComboSelector();
        extraLabel = new JLabel("Note");
        extraField = new JTextField(18);
        comboLabel = new JLabel();
        combo = new ComboSelector();
        dateLabel = new JLabel("Date");
        dateField = new DatePicker();
        saveButton = new JButton("Save");
        cancelButton = new JButton("Cancel");

        // Disposing on close lets the windowClosed listener below fire, for the title bar as well
        // as for Cancel and close(), which both dispose.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD, 14f));
        saveButton.addActionListener(e -> handler.save());
        cancelButton.addActionListener(e -> dispose());
        // Each selection change in the list asks the handler to fill other rows from the chosen
        // item.
        combo.addSelectionListener(e -> handler.prefillFromSelection());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Runs once the window is closed, so the handler resets after Cancel, close() or
                // the title bar alike.
                handler.reset();
            }
        });
        // The ledger, extra and date rows start hidden; only setLabels, resetFields or a handler
        // showing them brings them back.
        ledgerField.setVisible(false);
        for (JComponent c : new JComponent[] {extraLabel, extraField, dateLabel, dateField}) {
            c.setVisible(false);
        }

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Each inner array is one row, label first and then its inputs; the third row holds both
        // the text field and the ledger selector, so both take the same place, horizontally and
        // vertically.
        JComponent[][] rows = {{firstLabel, firstField}, {secondLabel, secondField}, {thirdLabel, thirdField, ledgerField},
            {extraLabel, extraField}, {comboLabel, combo}, {dateLabel, dateField}};
        // All labels share one column and all inputs another, so the inputs line up whatever the
        // label widths.
        GroupLayout.ParallelGroup labels = layout.createParallelGroup();
        GroupLayout.ParallelGroup fields = layout.createParallelGroup();
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup().addComponent(headerLabel);
        for (JComponent[] row : rows) {
            labels.addComponent(row[0]);
            // Each row is aligned on the text baseline and keeps its inputs at their preferred
            // height.
            GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(row[0]);
            for (int i = 1; i < row.length; i++) {
                // Horizontally each input is at least its preferred width, prefers 220 pixels and
                // may stretch without limit as the dialog widens.
                fields.addComponent(row[i], GroupLayout.PREFERRED_SIZE, 220, Short.MAX_VALUE);
                line.addComponent(row[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            }
            vertical.addGroup(line);
        }
        // The heading spans the top, the label and input columns sit below it, and Cancel then
        // Save are right-aligned at the bottom; vertically the buttons follow the last row.
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(headerLabel)
                .addGroup(layout.createSequentialGroup().addGroup(labels).addGroup(fields))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(cancelButton).addComponent(saveButton)));
        layout.setVerticalGroup(vertical.addGroup(layout.createParallelGroup().addComponent(cancelButton).addComponent(saveButton)));
        getContentPane().add(contentPanel);
        // Enter in any field presses Save and so calls the handler's save.
        getRootPane().setDefaultButton(saveButton);
        pack();
    }

    public final void setHeader(String header) {
        headerLabel.setText(header);
    }

    /**
     * Same as setHeader.
     */
    public final void setHeading(String heading) {
        setHeader(heading);
    }

    /**
     * Names the heading and the rows (first, second, third, extra, list); a null name hides its
     * row, and the date and ledger rows are hidden.
     */
    public final void setLabels(String header, String first, String second, String third, String extra, String list) {
        setHeader(header);
        setTitle(header);
        showRow(firstLabel, firstField, first);
        showRow(secondLabel, secondField, second);
        showRow(thirdLabel, thirdField, third);
        showRow(extraLabel, extraField, extra);
        showRow(comboLabel, combo, list);
        showRow(dateLabel, dateField, null);
        ledgerField.setVisible(false);
    }

    /**
     * Same as setLabels.
     */
    public final void configureLabels(String header, String first, String second, String third, String extra, String list) {
        setLabels(header, first, second, third, extra, list);
    }

    /**
     * A null name hides both the label and the input and keeps the label's old text; otherwise
     * both are shown and the label takes the name.
     */
    private static void showRow(JLabel label, JComponent input, String name) {
        label.setVisible(name != null);
        input.setVisible(name != null);
        if (name != null) {
            label.setText(name);
        }
    }

    /** Empties the text rows. */
    public final void refreshFields() {
        // Only the four text fields are cleared; the selection lists and the date keep their
        // state.
        for (JTextField field : new JTextField[] {firstField, secondField, thirdField, extraField}) {
            field.setText("");
        }
    }

    /**
     * The date and value rows only, empty, the date today and editable.
     */
    public final void resetFields() {
        // This hides the first, second, extra and list rows, names the third row "Value" and
        // clears the heading and title; the date row is then shown again, since setLabels always
        // hides it.
        setLabels(null, null, null, "Value", null, null);
        showRow(dateLabel, dateField, "Date");
        refreshFields();
        // The date starts at the current moment and is re-enabled in case it had been disabled.
        dateField.setDate(new Date());
        dateField.setEnabled(true);
    }

    /**
     * Names the first row offers: a right click on it lists them.
     */
    public final void setNameSuggestions(Vector names) {
        // Each call builds a new menu and replaces the previous one, so earlier suggestions
        // disappear; an empty vector gives an empty menu and a null one throws
        // NullPointerException.
        JPopupMenu menu = new JPopupMenu();
        for (Object name : names) {
            JMenuItem item = new JMenuItem(String.valueOf(name));
            // Choosing an item copies its text into the first field, replacing whatever was typed.
            item.addActionListener(e -> firstField.setText(item.getText()));
            menu.add(item);
        }
        firstField.setComponentPopupMenu(menu);
    }

    public final void close() {
        dispose();
    }

    public final JPanel getContentPanel() {
        return contentPanel;
    }

    public final JLabel getFirstLabel() {
        return firstLabel;
    }

    public final JTextField getFirstField() {
        return firstField;
    }

    public final JLabel getSecondLabel() {
        return secondLabel;
    }

    public final JTextField getSecondField() {
        return secondField;
    }

    public final JLabel getThirdLabel() {
        return thirdLabel;
    }

    public final JTextField getThirdField() {
        return thirdField;
    }

    /**
     * The value row is the third row: these return the same label and field as getThirdLabel and
     * getThirdField.
     */
    public final JLabel getValueLabel() {
        return thirdLabel;
    }

    public final JTextField getValueField() {
        return thirdField;
    }

    public final ComboSelector getLedgerField() {
        return ledgerField;
    }

    public final JLabel getExtraLabel() {
        return extraLabel;
    }

    public final JTextField getExtraField() {
        return extraField;
    }

    public final JLabel getComboLabel() {
        return comboLabel;
    }

    public final ComboSelector getCombo() {
        return combo;
    }

    public final JLabel getDateLabel() {
        return dateLabel;
    }

    public final DatePicker getDateField() {
        return dateField;
    }

    public final JButton getSaveButton() {
        return saveButton;
    }
}
