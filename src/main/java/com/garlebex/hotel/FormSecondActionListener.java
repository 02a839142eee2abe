/*
 * Passes every action event unchanged to onSecondAction on the RoomAllocationDialog it was built
 * with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormSecondActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormSecondActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onSecondAction(e);
    }
}
