/*
 * Forwards every action event it receives to approveRoomNoList on the HotelBillGenDialog passed to
 * its constructor.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener {
    private HotelBillGenDialog dialog;

    DelegatingActionListener(final HotelBillGenDialog hotelBillGenDialog) {
        this.dialog = hotelBillGenDialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.approveRoomNoList(e);
    }
}
