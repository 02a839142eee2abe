/*
 * Lays out an entry bar (a selector, two labelled text fields, Add and Delete) above a
 * ReportTable, with a right-aligned action and submit pair at the bottom. Each button passes
 * straight to the controller, which reads and labels every component through the getters. The mode
 * string is only stored and returned; nothing in this class reads it. The dialog disposes itself
 * only from the submit button, as described there, and any close ends in controller.onClose.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ReportTable;
import com.as.interfaces.TableController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * A table of entries with an entry row (a choice and two fields) and Add, Delete, an action and
 * Submit buttons, each handed to the controller; the controller's mode hides what it does not use.
 */
public class TableViewFrame extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final ReportTable tablePanel = new ReportTable();
    private final JLabel comboLabel = new JLabel();
    private final JLabel inputLabel = new JLabel();
    private final JLabel secondaryLabel = new JLabel();
    private final ComboSelector itemCombo = new ComboSelector();
    private final JTextField inputField = new JTextField(10);
    private final JTextField secondaryField = new JTextField(10);
    private final JButton addButton;
    private final JButton deleteButton;
    private final JButton actionButton;
    private final JButton submitButton;
    /**
     * Stored for the controller; no code in this class reads it.
     */
    private String mode;

    public TableViewFrame(TableController controller) {
        super(AppContext.getInstance().getMainFrame());
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A fixed preferred size keeps the selector 180 by 24 pixels in the FlowLayout whatever
        // the length of its items.
        itemCombo.setPreferredSize(new java.awt.Dimension(180, 24));
        addButton = FormRows.button("Add", e -> controller.saveEntry());
        deleteButton = FormRows.button("Delete", e -> controller.deleteEntry());
        // Starts labelled Reset; its label can be changed through getActionButton.
        actionButton = FormRows.button("Reset", e -> controller.onReset());
        // Starts labelled Close; its label after controller.submit() decides whether the dialog
        // closes.
        submitButton = FormRows.button("Close", e -> {
            controller.submit();
            // The label is read after submit(), so a relabel made inside submit counts. Labelled
            // "Close", the dialog is disposed. Relabelled "Submit", it stays open for more
            // entries. If submit already disposed it, isDisplayable() is false and no second
            // dispose happens.
            if (isDisplayable() && !"Submit".equals(((JButton) e.getSource()).getText())) {
                dispose();
            }
        });
        // Fixes the left-to-right order of the entry bar.
        for (java.awt.Component c : new java.awt.Component[] {comboLabel, itemCombo, inputLabel, inputField,
                secondaryLabel, secondaryField, addButton, deleteButton}) {
            entry.add(c);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(actionButton);
        buttons.add(submitButton);
        contentPanel.add(entry, BorderLayout.NORTH);
        contentPanel.add(tablePanel, BorderLayout.CENTER);
        contentPanel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(contentPanel);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Fires once the dialog is disposed, whether by the submit button or by the
                // title-bar close.
                controller.onClose();
            }
        });
        // Uses a fixed size rather than pack, so the dialog opens at 760 by 480 whatever the table
        // holds.
        setSize(760, 480);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public ReportTable getTablePanel() {
        return tablePanel;
    }

    public JLabel getComboLabel() {
        return comboLabel;
    }

    public JLabel getInputLabel() {
        return inputLabel;
    }

    public JLabel getSecondaryLabel() {
        return secondaryLabel;
    }

    public ComboSelector getItemCombo() {
        return itemCombo;
    }

    public JTextField getInputField() {
        return inputField;
    }

    public JTextField getSecondaryField() {
        return secondaryField;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    public JButton getActionButton() {
        return actionButton;
    }

    public JButton getSubmitButton() {
        return submitButton;
    }
}
