/*
 * Passes every action event unchanged to onQuaternaryAction on the RoomAllocationDialog it was
 * built with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormQuaternaryActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormQuaternaryActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onQuaternaryAction(e);
    }
}
