package com.pos.restaurant;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the rate on focus, so typing replaces it.
 */
final class RateFocusListener extends FocusAdapter {

    private KOTPanel2 panel;

    RateFocusListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
        panel.selectRateText(evt);
    }
}
