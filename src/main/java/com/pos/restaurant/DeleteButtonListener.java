/*
 * Forwards each Delete button click, with its event, to the owning KOT panel's
 * deleteButtonActionPerformed handler.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Delete button clicks to the panel.
 */
final class DeleteButtonListener implements ActionListener {

    /**
     * Set only by the constructor; a null owner makes each click throw NullPointerException.
     */
    private KOTPanel2 panel;

    DeleteButtonListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.deleteButtonActionPerformed(evt);
    }
}
