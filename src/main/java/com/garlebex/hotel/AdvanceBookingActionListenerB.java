package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** ActionListener that forwards events to the advance booking dialog. */
final class AdvanceBookingActionListenerB implements ActionListener {
    private AdvanceBookingDialog owner;

    AdvanceBookingActionListenerB(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Every action event is handed unchanged to advanceButtonActionPerformed on the owner, with no filtering here.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.advanceButtonActionPerformed(evt);
    }
}
