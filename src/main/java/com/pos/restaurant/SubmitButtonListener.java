/*
 * Forwards each Submit button click, with its event, to the owning KOT panel's
 * submitButtonActionPerformed handler.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Submit button clicks to the panel.
 */
final class SubmitButtonListener implements ActionListener {

    /**
     * Set only by the constructor; a null owner makes each click throw NullPointerException.
     */
    private KOTPanel2 panel;

    SubmitButtonListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.submitButtonActionPerformed(evt);
    }
}
