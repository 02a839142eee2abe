package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to KOTPanel2's static handler together with the owning panel.
 */
final class ItemBatchActionListener implements ActionListener {

    private KOTPanel2 owner;

    ItemBatchActionListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        KOTPanel2.handleItemBatchAction(owner, event);
    }
}
