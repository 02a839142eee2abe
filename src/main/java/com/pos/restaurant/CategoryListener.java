package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a category choice to the panel, which asks before clearing the lines.
 */
final class CategoryListener implements ActionListener {

    private KOTPanel panel;

    CategoryListener(KOTPanel owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.categoryChanged();
    }
}
