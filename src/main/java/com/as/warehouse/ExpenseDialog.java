/*
 * A modal dialog over the main frame that edits an ExpenseRecord's amount and narration. It starts
 * with a new record, and setExpense swaps in an existing one and fills the fields. OK writes the
 * parsed amount and the trimmed narration into the held record, hands it to the panel through
 * setEditingRecord and closes. Cancel closes without touching the record.
 */
package com.as.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.ExpenseRecord;

/**
 * Asks for the total expense of the output being added; OK hands it to the relation form.
 */
final class ExpenseDialog extends javax.swing.JDialog {

    private final InOutRelPanel panel;
    /**
     * Replaced by setExpense; OK writes into whichever record is held at the time, so a record
     * passed in is changed in place.
     */
    private ExpenseRecord expense = new ExpenseRecord();

    ExpenseDialog(AppContext context, InOutRelPanel panel) {
        super(context.getMainFrame(), "Output Expense", true);
        this.panel = panel;
        initComponents();
    }

    /**
     * Shows the expense held for the output being modified.
     */
    void setExpense(ExpenseRecord expense) {
        this.expense = expense;
        // A null amount is shown through zeroIfNull, written as plain digits without an exponent.
        amountField.setText(DisplayFormatter.zeroIfNull(expense.getAmount()).toPlainString());
        narrationField.setText(expense.getNarration());
    }

    private void initComponents() {
        amountLabel = new javax.swing.JLabel("Amount");
        amountField = new javax.swing.JTextField(10);
        narrationLabel = new javax.swing.JLabel("Narration");
        narrationField = new javax.swing.JTextField(20);
        okButton = new javax.swing.JButton("OK");
        cancelButton = new javax.swing.JButton("Cancel");

        okButton.addActionListener(evt -> okButtonActionPerformed());
        cancelButton.addActionListener(evt -> dispose());

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Trailing alignment places the OK and Cancel row at the right, under the label and field
        // columns.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup().addComponent(amountLabel).addComponent(narrationLabel))
                        .addGroup(layout.createParallelGroup().addComponent(amountField).addComponent(narrationField)))
                .addGroup(layout.createSequentialGroup().addComponent(okButton).addComponent(cancelButton)));
        // Baseline groups line up each label's text with its field's text.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(amountLabel).addComponent(amountField))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(narrationLabel).addComponent(narrationField))
                .addGroup(layout.createParallelGroup().addComponent(okButton).addComponent(cancelButton)));
        pack();
    }

    private void okButtonActionPerformed() {
        expense.setAmount(DisplayFormatter.parseDecimal(amountField.getText()));
        expense.setNarration(narrationField.getText().trim());
        // The record goes to the panel before the dialog closes, so the panel receives the new
        // values.
        panel.setEditingRecord(expense);
        dispose();
    }

    private javax.swing.JLabel amountLabel;
    private javax.swing.JTextField amountField;
    private javax.swing.JLabel narrationLabel;
    private javax.swing.JTextField narrationField;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
}
