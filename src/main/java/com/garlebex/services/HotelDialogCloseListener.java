/*
 * Clears HotelDetailDialog's shared instance once the dialog window has closed, so getInstance
 * builds a new one on the next call.
 */
package com.garlebex.services;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class HotelDialogCloseListener extends WindowAdapter {

    private HotelDetailDialog owner;

    HotelDialogCloseListener(HotelDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        HotelDetailDialog.instance = null;
    }
    }
