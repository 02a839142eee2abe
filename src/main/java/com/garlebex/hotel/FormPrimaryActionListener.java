/*
 * Passes every action event unchanged to onPrimaryAction on the RoomAllocationDialog it was built
 * with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormPrimaryActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormPrimaryActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onPrimaryAction(e);
    }
}
