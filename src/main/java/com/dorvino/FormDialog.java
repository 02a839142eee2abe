/*
 * Builds a dialog from two lists of labels: each label gets a text field in a two-column grid, and
 * each button label gets a button whose press reaches the subclass's onAction. Fields are stored
 * by their label, so subclasses read and fill them with the same strings they passed in, through
 * text, number, amount, date and set. Dates are written and parsed with one dd-MM-yyyy pattern, so
 * a date put in by set reads back through date.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.WindowPlacement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The clinic's entry forms: a column of labelled text fields and a row of buttons, each button
 * handed to the form by its label. Dates are typed as dd-MM-yyyy, times as HHmm.
 */
abstract class FormDialog extends JDialog {

    /**
     * Insertion order matches the grid rows; a repeated label keeps only its last field here,
     * though both rows are drawn.
     */
    private final Map<String, JTextField> fields = new LinkedHashMap<>();
    private final JPanel fieldPanel = new JPanel(new GridBagLayout());

    FormDialog(String title, String[] labels, String... buttons) {
        super(AppContext.getInstance().getMainFrame(), title);
        initComponents(labels, buttons);
    }

    private void initComponents(String[] labels, String[] buttons) {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        GridBagConstraints cell = new GridBagConstraints();
        cell.insets = new Insets(2, 4, 2, 4);
        cell.anchor = GridBagConstraints.WEST;
        cell.gridy = 0;
        for (String label : labels) {
            JTextField field = new JTextField(22);
            fields.put(label, field);
            cell.gridx = 0;
            fieldPanel.add(new JLabel(label), cell);
            cell.gridx = 1;
            fieldPanel.add(field, cell);
            cell.gridy++;
        }
        for (String label : buttons) {
            JButton button = new JButton(label);
            // A JButton with no action command set reports its text, so onAction receives the
            // button's label.
            button.addActionListener((ActionEvent evt) -> onAction(evt.getActionCommand()));
            buttonPanel.add(button);
        }
        fieldPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 4, 8));
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Packing first gives the real size, which the centring placement needs.
        pack();
        setLocation(WindowPlacement.centerLocation(getSize()));
    }

    /** A button of the form was pressed. */
    abstract void onAction(String command);

    final String text(String label) {
        // The label must be one passed to the constructor; any other gives a null field and a
        // NullPointerException.
        return fields.get(label).getText().trim();
    }

    final long number(String label) {
        return text(label).isEmpty() ? 0L : DisplayFormatter.toLong(text(label));
    }

    final BigDecimal amount(String label) {
        return DisplayFormatter.parseAmount(text(label));
    }

    /** The date typed in the field, or null when it is empty or not a date. */
    final java.sql.Date date(String label) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            // Strict parsing rejects out-of-range parts such as month 13 instead of rolling them
            // over. A new formatter is made on each call, so no parsing state is shared.
            format.setLenient(false);
            return text(label).isEmpty() ? null : new java.sql.Date(format.parse(text(label)).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    final void set(String label, Object value) {
        fields.get(label).setText(value == null ? "" : value instanceof java.util.Date
                ? new SimpleDateFormat("dd-MM-yyyy").format(value) : value.toString());
    }

    final void showField(String label, boolean shown) {
        JTextField field = fields.get(label);
        field.setVisible(shown);
        // Each label was added just before its field, so the component one place earlier is that
        // label: the third row's field sits at index 5 and its label at 4.
        fieldPanel.getComponent(fieldPanel.getComponentZOrder(field) - 1).setVisible(shown);
    }
}
