package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** FocusListener that forwards focus-lost events to the advance booking dialog. */
final class AdvanceBookingFocusLostHandlerB extends FocusAdapter {
    private AdvanceBookingDialog owner;

    AdvanceBookingFocusLostHandlerB(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Only focus loss reaches the owner, via access$800. Gains fall through to FocusAdapter's
     * empty default.
     */
    @Override
    public final void focusLost(FocusEvent evt) {
        AdvanceBookingDialog.access$800(owner, evt);
    }
}
