/*
 * Passes every focus-lost event unchanged to onFormFocusLost on the RoomAllocationDialog it was
 * built with.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FormFocusLostAdapter extends FocusAdapter {

    private RoomAllocationDialog form;

    FormFocusLostAdapter(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void focusLost(FocusEvent ev) {
        this.form.onFormFocusLost(ev);
    }
}
