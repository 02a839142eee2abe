/*
 * Forwards a button press to the panel's closeForm, which asks for confirmation before it closes
 * the panel's owner.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private KOTPanel panel;

    CancelListener(KOTPanel kotPanel) {
        panel = kotPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.closeForm();
    }
}
