/*
 * Forwards focus-lost events from a WhatsAppPanel component to the panel's static
 * fileNameFocusLost handler, passing the panel and the event.
 */
package com.lanvedor.report;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostDispatcher extends FocusAdapter {
    private WhatsAppPanel target;

    FocusLostDispatcher(WhatsAppPanel panel) {
        target = panel;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        WhatsAppPanel.fileNameFocusLost(target, event);
    }
}
