package com.as.interfaces.UiFiles;

import java.awt.event.FocusEvent;

import javax.swing.JDialog;

/**
 * A form shown in a dialog of its own that closes when the form loses the focus.
 */
class DialogForm {

    JDialog dialog;

    static void handleFocusLost(DialogForm form, FocusEvent e) {
        form.dialog.setVisible(false);
    }
}
