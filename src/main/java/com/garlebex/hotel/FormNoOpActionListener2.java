/*
 * Keeps a RoomAllocationDialog reference, but actionPerformed does nothing, so every action event
 * is ignored.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormNoOpActionListener2 implements ActionListener {

    private RoomAllocationDialog form;

    FormNoOpActionListener2(RoomAllocationDialog form) {
        this.form = form;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
