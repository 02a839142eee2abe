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
}
