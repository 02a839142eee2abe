/*
 * Shows a date in one text field as "dd-MMM-yyyy", today at first. setDate writes through
 * DisplayFormatter.formatDate, whose display pattern matches the one getDate parses, so a set date
 * reads back as that day at midnight.
 */
package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** A date entered as text ("dd-MMM-yyyy"), today at first; a date that does not parse is none. */
public class DatePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public final JTextField dateField = new JTextField();

    public DatePanel() {
        super(new BorderLayout());
        add(dateField, BorderLayout.CENTER);
        setDate(new Date());
    }

    public Date getDate() {
        try {
            // Text that does not parse gives null, including the empty text that setDate(null)
            // leaves.
            return new SimpleDateFormat("dd-MMM-yyyy").parse(dateField.getText().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setDate(Date date) {
        dateField.setText(DisplayFormatter.formatDate(date));
    }

    public void setEditable(boolean editable) {
        dateField.setEditable(editable);
    }
}
