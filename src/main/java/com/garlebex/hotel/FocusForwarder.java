/*
 * Passes each focus gained and lost event it receives straight on to the matching guest-name focus
 * handler of one RoomAllocationDialog.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusForwarder extends FocusAdapter {

    /**
     * Set only by the constructor; if it is null, both handlers throw a NullPointerException.
     */
    private RoomAllocationDialog target;

    FocusForwarder(RoomAllocationDialog dialog) {
        target = dialog;
    }

    @Override
    public final void focusGained(FocusEvent fe) {
        target.guestNameFieldFocusGained(fe);
    }

    @Override
    public final void focusLost(FocusEvent fe) {
        target.guestNameFieldFocusLost(fe);
    }

}
