package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action event to RoomServiceKotPanel.btnSubmitActionPerformed along with the panel given at
 * construction.
 */
final class ActionForwarderA implements ActionListener
{
    private RoomServiceKotPanel owner;
    
    ActionForwarderA(final RoomServiceKotPanel owner1) {
        this.owner = owner1;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.btnSubmitActionPerformed(actionEvent);
    }
}
