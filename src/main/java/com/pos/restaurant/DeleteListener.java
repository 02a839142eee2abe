/*
 * Forwards a button press to the panel's deleteRow, which removes the selected table row or asks
 * for a selection first.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteListener implements ActionListener {

    private KOTPanel panel;

    DeleteListener(KOTPanel kotPanel) {
        panel = kotPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.deleteRow();
    }
}
