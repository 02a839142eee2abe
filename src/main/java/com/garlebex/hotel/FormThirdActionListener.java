/*
 * Passes every action event unchanged to onThirdAction on the RoomAllocationDialog it was built
 * with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormThirdActionListener implements ActionListener {

    private RoomAllocationDialog form;

    FormThirdActionListener(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.form.onThirdAction(e);
    }
}
