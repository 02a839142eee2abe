/*
 * Focus listener for a WhatsAppPanel component whose focus-lost callback ignores the event, as do
 * the inherited FocusAdapter callbacks.
 */
package com.lanvedor.report;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class EmptyFocusLostAdapter extends FocusAdapter {
    private WhatsAppPanel target;

    EmptyFocusLostAdapter(WhatsAppPanel panel) {
        target = panel;
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
