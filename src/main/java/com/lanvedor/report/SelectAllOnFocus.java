/*
 * Selects the whole text of the given field each time it gains focus, so typing replaces the
 * current contents instead of adding to them.
 */
package com.lanvedor.report;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class SelectAllOnFocus extends FocusAdapter {
    private JTextField textField;

    SelectAllOnFocus(WhatsAppPanel panel, JTextField field) {
        textField = field;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        textField.selectAll();
    }
}
