/*
 * A spinner over a date model, shown as dd/MM/yyyy, with a typed Date getter and setter.
 */
package com.as.client.asui.common;

import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** A date chooser (day, month and year in a spinner). */
public class TimePicker extends JSpinner {

    private static final long serialVersionUID = 1L;

    public TimePicker() {
        super(new SpinnerDateModel());
        setEditor(new JSpinner.DateEditor(this, "dd/MM/yyyy"));
    }

    public Date getDate() {
        return (Date) getValue();
    }

    /**
     * A null date is ignored, so the spinner keeps the value it already shows.
     */
    public void setDate(Date date) {
        if (date != null) {
            setValue(date);
        }
    }
}
