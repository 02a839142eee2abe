/*
 * Passes focus gains to the room allocation dialog by calling its static access$1400 with the
 * owner and the event, and ignores focus losses.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * FocusListener that forwards focus-gained events to the room allocation dialog.
 */
final class FocusGainHandler extends FocusAdapter {
    private RoomAllocationDialog owner;

    FocusGainHandler(RoomAllocationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        RoomAllocationDialog.access$1400(owner, evt);
    }

    @Override
    public final void focusLost(FocusEvent evt) {}
}
