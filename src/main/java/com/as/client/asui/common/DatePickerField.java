/*
 * Keeps a date in a formatted field parsed as dd/MM/yyyy, beside a button that asks for the date
 * as text in a dialog. Pressing Enter in the field or confirming the dialog runs commit. commit
 * parses the text, restores the last valid date when parsing fails, and then tells each selection
 * listener the field's text. getDate also commits pending text first and returns the day with its
 * time cut to midnight.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.DateFormatter;

/**
 * A date typed as dd/MM/yyyy beside a button that asks for one; the selection listeners hear of
 * each date entered.
 */
public class DatePickerField extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final String PATTERN = "dd/MM/yyyy";

    public final JFormattedTextField dateField = new JFormattedTextField(new DateFormatter(new SimpleDateFormat(PATTERN)));
    private final JButton pickButton = new JButton("...");
    private final List<ActionListener> listeners = new ArrayList<>();

    public DatePickerField() {
        super(new BorderLayout());
        dateField.setColumns(9);
        setDate(new Date());
        add(dateField, BorderLayout.CENTER);
        add(pickButton, BorderLayout.EAST);
        pickButton.addActionListener(e -> {
            // The dialog starts from the current text; Cancel returns null, which leaves the field
            // untouched.
            String text = JOptionPane.showInputDialog(this, "Date (" + PATTERN + ")", dateField.getText());
            if (text != null) {
                dateField.setText(text);
                commit();
            }
        });
        dateField.addActionListener(e -> commit());
    }

    private void commit() {
        try {
            dateField.commitEdit();
        } catch (ParseException e) {
            // Setting the held value again rewrites the text from it, so "abc" typed over
            // 05/03/2024 shows 05/03/2024 again; listeners are still told afterwards.
            dateField.setValue(dateField.getValue());
        }
        // Each listener gets an event with this panel as source, id 0 and the field's text as
        // command, not a Date.
        listeners.forEach(l -> l.actionPerformed(new java.awt.event.ActionEvent(this, 0, dateField.getText())));
    }

    /** The date shown, at the start of its day; null when the field is empty. */
    public Date getDate() {
        try {
            dateField.commitEdit();
        } catch (ParseException e) {
            // the last valid date stays
        }
        Date date = (Date) dateField.getValue();
        if (date == null) {
            return null;
        }
        // The constructor stores the current moment, time of day included, so a value of
        // 05/03/2024 14:30 comes back as 05/03/2024 00:00:00.000 in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public void setDate(Date date) {
        dateField.setValue(date);
    }

    public Date getValue() {
        return getDate();
    }

    public void setValue(Date date) {
        setDate(date);
    }

    public String getSelectedValue() {
        return dateField.getText();
    }

    public void setDateEditable(boolean editable) {
        dateField.setEditable(editable);
    }

    public void setPickerEnabled(boolean enabled) {
        pickButton.setEnabled(enabled);
    }

    public void setButtonEnabled(boolean enabled) {
        setPickerEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dateField.setEnabled(enabled);
        pickButton.setEnabled(enabled);
    }

    @Override
    public void requestFocus() {
        dateField.requestFocus();
    }

    public void addSelectionListener(ActionListener listener) {
        listeners.add(listener);
    }
}
