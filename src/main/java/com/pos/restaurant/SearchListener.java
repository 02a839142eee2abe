package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Search button clicks to the panel's item search.
 */
final class SearchListener implements ActionListener {

    private KOTPanel panel;

    SearchListener(KOTPanel owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.searchItem();
    }
}
