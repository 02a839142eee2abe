package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ActionListener that forwards events to the advance booking dialog. */
final class AdvanceBookingActionListenerC implements ActionListener {
    private AdvanceBookingDialog owner;

    AdvanceBookingActionListenerC(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Every action event is handed unchanged to cashCheckBoxActionPerformed on the owner, with no filtering here.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.cashCheckBoxActionPerformed(evt);
    }
}
