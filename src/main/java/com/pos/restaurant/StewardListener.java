package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Steward button clicks to the panel's steward search.
 */
final class StewardListener implements ActionListener {

    private KOTPanel panel;

    StewardListener(KOTPanel owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.searchSteward();
    }
}
