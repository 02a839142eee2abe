/*
 * Forwards each Add button click, with its event, to the owning KOT panel's
 * addButtonActionPerformed handler.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Add button clicks to the panel.
 */
final class AddButtonListener implements ActionListener {

    /**
     * Set only by the constructor; a null owner makes each click throw NullPointerException.
     */
    private KOTPanel2 panel;

    AddButtonListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.addButtonActionPerformed(evt);
    }
}
