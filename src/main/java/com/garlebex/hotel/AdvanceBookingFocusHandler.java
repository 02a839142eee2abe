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
     * Gains go to daysFieldFocusGained and losses to daysFieldFocusLost, so the owner sees focus move both ways.
     */
    @Override
    public final void focusGained(FocusEvent evt) {
        owner.daysFieldFocusGained(evt);
    }

    @Override
    public final void focusLost(FocusEvent evt) {
        owner.daysFieldFocusLost(evt);
    }
}
