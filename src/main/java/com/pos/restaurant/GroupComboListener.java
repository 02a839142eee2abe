package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a group choice to the panel, which lists the group's items.
 */
final class GroupComboListener implements ActionListener {

    private KOTPanel2 panel;

    GroupComboListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.groupComboActionPerformed(evt);
    }
}
