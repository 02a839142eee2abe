package com.as.client.asui.common;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * Checks and fills the entry fields of a form.
 */
public final class InputHelper {

    /**
     * True when the field holds text; otherwise says the entry is needed and puts the focus there.
     */
    public static boolean checkRequired(SuggestionField field, String name) {
        if (field.getText().trim().isEmpty()) {
            MessageDialogs.showWarning(field, name + " cannot be left empty");
            field.requestFocus();
            return false;
        }
        return true;
    }

    public static void setDecimal(JTextField field, BigDecimal value) {
        field.setText(DisplayFormatter.zeroIfNull(value).toPlainString());
    }

    public static BigDecimal getDecimal(JTextField field) {
        return DisplayFormatter.parseDecimal(field.getText());
    }
}
