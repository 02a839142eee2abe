/*
 * Adapts a RoomServiceKotPanel to ActionListener by passing every action event, unchanged, to that
 * panel's btnDeleteActionPerformed method.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's onModuleAction handler.
 */
final class ModulePanelActionListener implements ActionListener {

    /**
     * Set once in the constructor. If it is null, actionPerformed throws NullPointerException.
     */
    private RoomServiceKotPanel panel;

    ModulePanelActionListener(RoomServiceKotPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.btnDeleteActionPerformed(e);
    }
}
