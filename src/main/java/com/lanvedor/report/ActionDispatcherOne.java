/*
 * Forwards action events from a WhatsAppPanel control to the panel's static acNameActionPerformed
 * handler, passing the panel and the event.
 */
package com.lanvedor.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatcherOne implements ActionListener {
    private WhatsAppPanel target;

    ActionDispatcherOne(WhatsAppPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WhatsAppPanel.acNameActionPerformed(target, event);
    }
}
