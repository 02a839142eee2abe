package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to showSelectedBooking. The event itself is not passed on.
 */
final class ReportPanelActionListener implements ActionListener {

    private HotelBookingTableController panel;

    ReportPanelActionListener(HotelBookingTableController panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.showSelectedBooking();
    }
}
