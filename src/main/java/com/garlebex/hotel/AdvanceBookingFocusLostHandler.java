package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** FocusListener that forwards focus-lost events to the advance booking dialog. */
final class AdvanceBookingFocusLostHandler extends FocusAdapter {
    private AdvanceBookingDialog owner;

    AdvanceBookingFocusLostHandler(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Only focus loss reaches the owner, via checkOutTimeFocusLost. Gains fall through to FocusAdapter's
     * empty default.
     */
    @Override
    public final void focusLost(FocusEvent evt) {
        owner.checkOutTimeFocusLost(evt);
    }
}
