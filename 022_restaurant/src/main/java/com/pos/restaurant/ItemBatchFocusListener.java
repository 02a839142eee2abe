package com.pos.restaurant;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gain and loss to KOTPanel2's static handlers, passing the owning panel.
 */
final class ItemBatchFocusListener extends FocusAdapter {

    private KOTPanel2 owner;

    ItemBatchFocusListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        KOTPanel2.handleItemBatchFocusGained(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        KOTPanel2.handleItemBatchFocusLost(owner, event);
    }

}
