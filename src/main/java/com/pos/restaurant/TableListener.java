package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Table button clicks to the panel's table search.
 */
final class TableListener implements ActionListener {

    private KOTPanel panel;

    TableListener(KOTPanel owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.searchTable();
    }
}
