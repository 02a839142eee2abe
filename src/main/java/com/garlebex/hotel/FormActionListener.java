/*
 * Passes every action event unchanged to onFormAction on the RoomAllocationDialog it was built
 * with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onFormAction(e);
    }
}
