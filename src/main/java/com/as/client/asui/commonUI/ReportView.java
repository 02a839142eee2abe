/*
 * Shows a report's parameter form and leaves every value to its listener, which fills and reads
 * the components through the getters. The form has six rows: a heading, two labelled selectors,
 * from and to dates, and a check box, with a right-aligned Submit and Close bar below. Submit only
 * calls listener.submit() and keeps the dialog open. The listener learns of the lifecycle from
 * window events: onOpen on first showing and clearInstance once the dialog is disposed. closeView
 * adds onClose first, so the Close button yields onClose then clearInstance, while the title-bar
 * close yields clearInstance alone.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePickerField;
import com.as.interfaces.ReportViewListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The parameter dialog of a report: two choices, a period and a check box; Submit hands the
 * values to the owner.
 */
public class ReportView extends JDialog {

    private static final long serialVersionUID = 1L;

    private final ReportViewListener listener;
    /**
     * The panel that setHeading gives a titled border.
     */
    private final JPanel mainPanel = FormRows.panel();
    private final JLabel headingLabel = new JLabel();
    private final JLabel primaryLabel = new JLabel();
    private final JLabel secondaryLabel = new JLabel();
    /**
     * Only these two labels have fixed text; the heading, primary and secondary labels stay empty
     * until the listener sets them.
     */
    private final JLabel fromDateLabel = new JLabel("From");
    private final JLabel toDateLabel = new JLabel("To");
    private final ComboSelector primaryCombo = new ComboSelector();
    private final ComboSelector secondaryCombo = new ComboSelector();
    private final DatePickerField fromDateField = new DatePickerField();
    private final DatePickerField toDateField = new DatePickerField();
    private final JCheckBox checkBox = new JCheckBox();

    public ReportView(ReportViewListener listener) {
        super(AppContext.getInstance().getMainFrame());
        this.listener = listener;
        // Disposing rather than the JDialog default of hiding is what makes windowClosed fire on a
        // title-bar close, so clearInstance runs on that path too.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The row indexes 0 to 5 fix the top-to-bottom order of the form.
        FormRows.row(mainPanel, 0, headingLabel);
        FormRows.row(mainPanel, 1, primaryLabel, primaryCombo);
        FormRows.row(mainPanel, 2, secondaryLabel, secondaryCombo);
        FormRows.row(mainPanel, 3, fromDateLabel, fromDateField);
        FormRows.row(mainPanel, 4, toDateLabel, toDateField);
        FormRows.row(mainPanel, 5, checkBox);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Submit does not close the dialog; whether it closes after a submit is up to the
        // listener.
        buttons.add(FormRows.button("Submit", e -> listener.submit()));
        buttons.add(FormRows.button("Close", e -> closeView()));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Fires the first time the dialog becomes visible, so the listener can fill the
                // selectors just before the user sees them.
                listener.onOpen();
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // Fires after dispose(), whether that came from closeView or from the title-bar
                // close.
                listener.clearInstance();
            }
        });
        // Sizes the dialog to the components as they are now, so labels or items the listener sets
        // later do not resize it unless it is packed again.
        pack();
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JLabel getHeadingLabel() {
        return headingLabel;
    }

    public JLabel getPrimaryLabel() {
        return primaryLabel;
    }

    public JLabel getSecondaryLabel() {
        return secondaryLabel;
    }

    public JLabel getFromDateLabel() {
        return fromDateLabel;
    }

    public JLabel getToDateLabel() {
        return toDateLabel;
    }

    public ComboSelector getPrimaryCombo() {
        return primaryCombo;
    }

    public ComboSelector getSecondaryCombo() {
        return secondaryCombo;
    }

    public DatePickerField getFromDateField() {
        return fromDateField;
    }

    public DatePickerField getToDateField() {
        return toDateField;
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public void setHeading(String heading) {
        // Sets the panel's border title and leaves headingLabel untouched; that label changes only
        // through its getter.
        mainPanel.setBorder(AppContext.getInstance().createBorder(heading));
    }

    /** Tells the owner and closes; the owner then builds a new dialog for the next report. */
    public void closeView() {
        // onClose runs while the dialog is still displayable, and dispose() then fires
        // windowClosed, so the listener sees onClose before clearInstance.
        listener.onClose();
        dispose();
    }
}
