/*
 * Shows a room-status form (status, date, remarks) with an empty panel in a fourth row for the
 * handler to fill; the handler reads every value through the getters. Save only calls
 * handler.save() and leaves the dialog open. Any close disposes the dialog, and that calls
 * handler.clearInstance.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePickerField;
import com.as.interfaces.StatusFormHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The status of a room: a status, a date and remarks; Save hands them to the handler.
 */
public class StatusDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JPanel formPanel = FormRows.panel();
    /**
     * An empty slot for extra content; the dialog is packed before anything is added, so later
     * content does not enlarge it unless it is packed again.
     */
    private final JPanel detailsPanel = new JPanel();
    private final ComboSelector statusCombo = new ComboSelector();
    private final DatePickerField dateChooser = new DatePickerField();
    private final JTextField remarksField = new JTextField(20);

    public StatusDialog(StatusFormHandler handler) {
        super(AppContext.getInstance().getMainFrame());
        // Disposing rather than hiding makes windowClosed, and so clearInstance, run on a
        // title-bar close as well.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        FormRows.row(formPanel, 0, new JLabel("Status"), statusCombo);
        FormRows.row(formPanel, 1, new JLabel("Date"), dateChooser);
        FormRows.row(formPanel, 2, new JLabel("Remarks"), remarksField);
        FormRows.row(formPanel, 3, detailsPanel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Save does not close the dialog.
        buttons.add(FormRows.button("Save", e -> handler.save()));
        buttons.add(FormRows.button("Close", e -> close()));
        getContentPane().add(formPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Reached after close() or a title-bar close, since both dispose the dialog.
                handler.clearInstance();
            }
        });
        pack();
    }

    public JPanel getFormPanel() {
        return formPanel;
    }

    public JPanel getDetailsPanel() {
        return detailsPanel;
    }

    public ComboSelector getStatusCombo() {
        return statusCombo;
    }

    public DatePickerField getDateChooser() {
        return dateChooser;
    }

    public JTextField getRemarksField() {
        return remarksField;
    }

    public void close() {
        dispose();
    }
}
