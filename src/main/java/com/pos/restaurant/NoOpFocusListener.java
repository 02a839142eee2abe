/*
 * Focus listener built with a KOTPanel2 panel whose focus-gained and focus-lost handlers are both
 * empty, so focus changes trigger nothing.
 */
package com.pos.restaurant;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusListener extends FocusAdapter {

    private KOTPanel2 owner;

    NoOpFocusListener(KOTPanel2 panel) {
        owner = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) { }

    @Override
    public final void focusLost(FocusEvent event) { }
}
