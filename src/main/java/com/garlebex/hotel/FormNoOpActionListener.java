/*
 * Keeps a HotelBillGenDialog reference, but actionPerformed does nothing, so every action event is
 * ignored.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormNoOpActionListener implements ActionListener {

    private HotelBillGenDialog panel;

    FormNoOpActionListener(HotelBillGenDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
