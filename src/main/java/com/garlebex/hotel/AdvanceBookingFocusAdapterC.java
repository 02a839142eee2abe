/*
 * Ignores focus events for the advance booking dialog: both the gain and the loss handlers are
 * empty, and the stored owner is never read.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener that ignores focus events.
 */
final class AdvanceBookingFocusAdapterC extends FocusAdapter {
    private AdvanceBookingDialog owner;

    AdvanceBookingFocusAdapterC(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {}

    @Override
    public final void focusLost(FocusEvent evt) {}
}
