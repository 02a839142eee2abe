package com.pos.restaurant;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards the quantity field's focus gain and loss to the owning panel.
 */
final class ItemBatchFocusListener extends FocusAdapter {

    private KOTPanel2 owner;

    ItemBatchFocusListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.selectQtyText(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        owner.recalculateAndFocusRemarks(event);
    }

}
