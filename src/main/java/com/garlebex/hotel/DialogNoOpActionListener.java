package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * No-op action listener for the room allocation dialog.
 */
final class DialogNoOpActionListener implements ActionListener {
    private RoomAllocationDialog owner;

    DialogNoOpActionListener(RoomAllocationDialog owner) {
        this.owner = owner;
    }

    /**
     * Registering this listener adds no behaviour to whatever fires the action.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {}
}
