/*
 * Window listener that passes each closed event of a HotelCheckListDialog, together with that
 * dialog, to its static formWindowClosed handler.
 */
package com.garlebex.services;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AttributeDialogCloseListener extends WindowAdapter {

    private HotelCheckListDialog owner;

    AttributeDialogCloseListener(HotelCheckListDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        HotelCheckListDialog.formWindowClosed(owner, e);
    }
}
