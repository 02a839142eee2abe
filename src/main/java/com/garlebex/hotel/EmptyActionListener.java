/*
 * Accepts action events and does nothing with them, while holding the RoomServiceKotPanel it was
 * constructed with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {

    private RoomServiceKotPanel panel;

    EmptyActionListener(final RoomServiceKotPanel hotelKOTMainPanel) {
        this.panel = hotelKOTMainPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
    }
}
