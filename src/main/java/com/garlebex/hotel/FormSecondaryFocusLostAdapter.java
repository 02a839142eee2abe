/*
 * Passes every focus-lost event unchanged to onSecondaryFocusLost on the RoomAllocationDialog it
 * was built with.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FormSecondaryFocusLostAdapter extends FocusAdapter {

    private RoomAllocationDialog form;

    FormSecondaryFocusLostAdapter(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void focusLost(FocusEvent ev) {
        this.form.onSecondaryFocusLost(ev);
    }
}
