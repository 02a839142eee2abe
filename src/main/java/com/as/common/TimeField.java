package com.as.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/** A text field holding a time of day as "HH:mm". */
public class TimeField extends JTextField {
    private static final long serialVersionUID = 1L;

    public TimeField() {
        super(5);
    }

    /** Shows the time of day of the given date, for example "09:30"; null clears the field. */
    public void setTime(Date time) {
        setText(time == null ? "" : new SimpleDateFormat("HH:mm").format(time));
    }

    public void setValue(Date time) {
        setTime(time);
    }

    /** Shows a time held as the number hhmm, for example 930 as "09:30". */
    public void setValue(long hhmm) {
        setText(String.format("%02d:%02d", hhmm / 100, hhmm % 100));
    }
}
