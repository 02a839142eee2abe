/*
 * Passes every focus-lost event unchanged to onPrimaryFocusLost on the RoomAllocationDialog it was
 * built with.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FormPrimaryFocusLostAdapter extends FocusAdapter {

    private RoomAllocationDialog form;

    FormPrimaryFocusLostAdapter(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void focusLost(FocusEvent ev) {
        this.form.onPrimaryFocusLost(ev);
    }
}
