package com.as.interfaces.UiFiles;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener that passes a focus loss on to its form while the form's
 * dialog is visible.
 */
final class DialogFocusListener extends FocusAdapter {
    private DialogForm owner;


    /**
     * The form's dialog must exist before the first focus loss arrives.
     */
    DialogFocusListener(DialogForm r) {
        owner =r;
    }
    @Override
    public final void focusLost(FocusEvent e) {
        final DialogForm r = owner;
        // Focus losses while the dialog is hidden are ignored.
        if (r.dialog.isVisible()) {
            DialogForm.handleFocusLost(r, e);
        }
    }

    /**
     * Gaining focus needs no handling.
     */
    @Override
    public final void focusGained(FocusEvent e) {
    }
}
