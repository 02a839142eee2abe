/*
 * Forwards action events from a WhatsAppPanel control to the panel's static
 * templateActionPerformed handler, passing the panel and the event.
 */
package com.lanvedor.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatcherThree implements ActionListener {
    private WhatsAppPanel target;

    ActionDispatcherThree(WhatsAppPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WhatsAppPanel.templateActionPerformed(target, event);
    }
}
