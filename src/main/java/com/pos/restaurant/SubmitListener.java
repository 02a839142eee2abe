/*
 * Forwards a button press to the panel's submit, which validates the entry and sends it as a print
 * request.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener {

    private KOTPanel panel;

    SubmitListener(KOTPanel kotPanel) {
        panel = kotPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.submit();
    }
}
