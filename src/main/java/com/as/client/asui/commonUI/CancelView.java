/*
 * A dialog over the main window that lays out a heading, an info line, a Room selector and a
 * remarks row in numbered FormRows rows, with Submit and Close at the bottom right. It holds no
 * cancel logic: the owner reads the parts through the getters and does the work in
 * listener.submit. Closing disposes the dialog, which tells the listener to clear its instance.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.interfaces.CancelViewListener;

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
 * The cancel dialog: a choice, remarks and the Submit/Close buttons; Submit hands over to the
 * owner.
 */
public class CancelView extends JDialog {

    private static final long serialVersionUID = 1L;

    /** The remarks row: its text field is the remarks. */
    public static final class RemarksPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        /**
         * Public, so the owner reads the remarks straight from this field.
         */
        public final JTextField inputField = new JTextField(20);

        RemarksPanel() {
            add(new JLabel("Remarks"));
            add(inputField);
        }
    }

    private final JPanel mainPanel = FormRows.panel();
    private final JLabel headingLabel = new JLabel();
    private final JLabel infoLabel = new JLabel();
    private final ComboSelector combo = new ComboSelector();
    private final RemarksPanel remarksPanel = new RemarksPanel();
    private final JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    public CancelView(CancelViewListener listener) {
        super(AppContext.getInstance().getMainFrame());
        // Disposing on close is what fires windowClosed below; a dialog that was only hidden would
        // not reach it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        FormRows.row(mainPanel, 0, headingLabel);
        FormRows.row(mainPanel, 1, infoLabel);
        FormRows.row(mainPanel, 2, new JLabel("Room"), combo);
        FormRows.row(mainPanel, 3, remarksPanel);
        // Submit leaves the dialog open; closing after a submit is up to the listener.
        actionPanel.add(FormRows.button("Submit", e -> listener.submit()));
        actionPanel.add(FormRows.button("Close", e -> closeView()));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(actionPanel, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Runs after any dispose, whether it came from the Close button or the window's
                // own close control.
                listener.clearInstance();
            }
        });
        // Sizes the dialog once, at construction, before the owner fills the labels.
        pack();
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JLabel getHeadingLabel() {
        return headingLabel;
    }

    public JLabel getInfoLabel() {
        return infoLabel;
    }

    public ComboSelector getCombo() {
        return combo;
    }

    public RemarksPanel getRemarksPanel() {
        return remarksPanel;
    }

    public JPanel getActionPanel() {
        return actionPanel;
    }

    public void closeView() {
        dispose();
    }
}
