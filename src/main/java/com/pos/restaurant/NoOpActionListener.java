/*
 * Action listener built with a KOTPanel2 panel whose handler is empty, so action events trigger
 * nothing.
 */
package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

    private KOTPanel2 owner;

    NoOpActionListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) { }
}
