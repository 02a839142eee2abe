package com.pos.restaurant;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Recomputes the charges from quantity and rate when the charges field gets focus.
 */
final class ChargesFocusListener extends FocusAdapter {

    private KOTPanel2 panel;

    ChargesFocusListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        panel.recalculateOnFocus(evt);
    }
}
