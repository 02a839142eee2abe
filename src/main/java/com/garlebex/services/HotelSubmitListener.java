/*
 * Wired to the detail dialog's submit button; the Ctrl+S shortcut reaches the same submit method
 * through a separate listener.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Runs the dialog's submit operation. */
final class HotelSubmitListener implements ActionListener {

    private HotelDetailDialog owner;

    HotelSubmitListener(HotelDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.submit();
    }
}
