/*
 * Asks for confirmation when Cancel is clicked, and disposes the dialog only when the confirm
 * prompt returns 0.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private WhatsAppUsersDialog dialog;

    CancelListener(WhatsAppUsersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (0 == Dialogs.showConfirm(null, "Are you sure?", "Confirm")) {
            // Disposing fires windowClosed, so ResetOnCloseListener then clears the form and the
            // shared singleton slot.
            dialog.dispose();
        }
    }

}
