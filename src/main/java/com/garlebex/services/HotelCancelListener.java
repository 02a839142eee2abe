/*
 * Cancel action for the detail dialog that disposes it and clears HotelDetailDialog's shared
 * instance, so the next getInstance call builds a new dialog.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HotelCancelListener implements ActionListener {

    private HotelDetailDialog owner;

    HotelCancelListener(HotelDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.dispose();
        HotelDetailDialog.instance = null;
    }
}
