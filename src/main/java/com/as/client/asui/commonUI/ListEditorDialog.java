/*
 * Shows a form of name, description, an extra text field and an extra check box over a report
 * table, for editing one named list. The SubmitHandler passed in does the work: Submit calls its
 * submit, and closing the dialog by Close or the title bar calls its resetInstance. The handler
 * reads and fills the components through the getters, and mode is a plain value it can store here
 * and read back.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportTable;
import com.as.interfaces.SubmitHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * A named list of entries: name, description and an extra field above the table of entries;
 * Submit hands them to the handler.
 */
public class ListEditorDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JPanel formPanel = FormRows.panel();
    private final JLabel nameLabel = new JLabel("Name");
    private final JLabel descriptionLabel = new JLabel("Description");
    private final JLabel extraLabel = new JLabel();
    private final JTextField nameField = new JTextField(20);
    private final JTextField descriptionField = new JTextField(20);
    private final JTextField extraField = new JTextField(20);
    private final JCheckBox extraOption = new JCheckBox();
    private final ReportTable tablePanel = new ReportTable();
    private final JButton submitButton;
    /**
     * Only stored and returned; nothing in the dialog reads it.
     */
    private String mode;

    public ListEditorDialog(SubmitHandler handler) {
        super(AppContext.getInstance().getMainFrame());
        // Disposing on close makes windowClosed fire, which is what reaches resetInstance.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        FormRows.row(formPanel, 0, nameLabel, nameField);
        FormRows.row(formPanel, 1, descriptionLabel, descriptionField);
        FormRows.row(formPanel, 2, extraLabel, extraField);
        // The check box is the only cell of its row, so FormRows stretches it across the whole
        // row.
        FormRows.row(formPanel, 3, extraOption);
        // Submit does not close the dialog; what follows is up to the handler.
        submitButton = FormRows.button("Submit", e -> handler.submit());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(submitButton);
        buttons.add(FormRows.button("Close", e -> dispose()));
        getContentPane().add(formPanel, BorderLayout.NORTH);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                handler.resetInstance();
            }
        });
        // A fixed 640 by 480 size; the table sits in the center and gets whatever room the form
        // and the buttons leave.
        setSize(640, 480);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JLabel getDescriptionLabel() {
        return descriptionLabel;
    }

    public JLabel getExtraLabel() {
        return extraLabel;
    }

    public JTextField getNameField() {
        return nameField;
    }

    public JTextField getDescriptionField() {
        return descriptionField;
    }

    public JTextField getExtraField() {
        return extraField;
    }

    public JCheckBox getExtraOption() {
        return extraOption;
    }

    public ReportTable getTablePanel() {
        return tablePanel;
    }

    public JButton getSubmitButton() {
        return submitButton;
    }
}
