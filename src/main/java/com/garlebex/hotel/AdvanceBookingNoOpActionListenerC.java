/*
 * Receives actions for the advance booking dialog but does nothing with them; the owner it keeps
 * is never read.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** No-op ActionListener. */
final class AdvanceBookingNoOpActionListenerC implements ActionListener {
    private AdvanceBookingDialog owner;

    AdvanceBookingNoOpActionListenerC(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {}
}
