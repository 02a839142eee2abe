package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the item combo's selection to the owning panel.
 */
final class ItemBatchActionListener implements ActionListener {

    private KOTPanel2 owner;

    ItemBatchActionListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.itemComboActionPerformed(event);
    }
}
