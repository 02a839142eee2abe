/*
 * Forwards a window's closed event to the DialogFactory's resetAfterDialogClosed, passing null
 * instead of the event itself.
 */
package com.garlebex.hotel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogClosedResetAdapter extends WindowAdapter {

    private DialogFactory dialog;

    DialogClosedResetAdapter(DialogFactory dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosed(WindowEvent evt) {
        this.dialog.resetAfterDialogClosed(null);
    }
}
