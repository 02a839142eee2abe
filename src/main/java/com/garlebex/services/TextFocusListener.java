/*
 * Selects all text in the dialog's label field each time it gains focus, so typing replaces the
 * current value.
 */
package com.garlebex.services;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextFocusListener extends FocusAdapter {
    private CompanyAttributeDialog dialog;

    TextFocusListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        dialog.labelDisplayField.selectAll();
    }
}
