package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Cancel button clicks to the panel, which asks before closing.
 */
final class CancelButtonListener implements ActionListener {

    private KOTPanel2 panel;

    CancelButtonListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.cancelButtonActionPerformed(evt);
    }
}
