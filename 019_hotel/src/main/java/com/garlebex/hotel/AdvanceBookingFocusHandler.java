package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** FocusListener that forwards focus events to the advance booking dialog. */
final class AdvanceBookingFocusHandler extends FocusAdapter {
    private AdvanceBookingDialog owner;

    AdvanceBookingFocusHandler(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Gains go to access$500 and losses to access$600, so the owner sees focus move both ways.
     */
    @Override
    public final void focusGained(FocusEvent evt) {
        AdvanceBookingDialog.access$500(owner, evt);
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        AdvanceBookingDialog.access$600(owner, evt);
    }
}
