package com.as.client.asui.common;

import com.as.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;

/**
 * A date typed in the display form (dd-MMM-yyyy); getDate is null while the text is no date.
 */
public class DatePicker extends JTextField {

    private static final long serialVersionUID = 1L;

    public DatePicker() {
        super(11);
        setDate(new Date());
    }

    public Date getDate() {
        try {
            return DateUtils.getDateFormat().parse(getText().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setDate(Date date) {
        setText(date == null ? "" : DateUtils.getDateFormat().format(date));
    }
}
