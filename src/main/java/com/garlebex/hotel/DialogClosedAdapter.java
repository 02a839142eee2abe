/*
 * Forwards a window's closed event to the DialogFactory's handleDialogClosed, passing null instead
 * of the event itself.
 */
package com.garlebex.hotel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogClosedAdapter extends WindowAdapter {

    private DialogFactory dialog;

    DialogClosedAdapter(DialogFactory dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosed(WindowEvent evt) {
        this.dialog.handleDialogClosed(null);
    }
}
