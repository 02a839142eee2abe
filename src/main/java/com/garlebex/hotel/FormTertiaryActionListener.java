/*
 * Passes every action event unchanged to onTertiaryAction on the RoomAllocationDialog it was built
 * with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormTertiaryActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormTertiaryActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onTertiaryAction(e);
    }
}
