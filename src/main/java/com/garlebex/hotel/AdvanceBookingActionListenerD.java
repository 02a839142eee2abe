package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ActionListener that forwards events to the advance booking dialog. */
final class AdvanceBookingActionListenerD implements ActionListener {
    private AdvanceBookingDialog owner;

    AdvanceBookingActionListenerD(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Every action event is handed unchanged to currentTimeCheckBoxActionPerformed on the owner, with no filtering here.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.currentTimeCheckBoxActionPerformed(evt);
    }
}
