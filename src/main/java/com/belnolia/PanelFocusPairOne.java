/*
 * Routes both focus gain and focus loss to the held panel's jtPly_FocusGained and jtPly_FocusLost,
 * passing each event unchanged.
 */
package com.belnolia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PanelFocusPairOne extends FocusAdapter {
    PanelFocusPairOne(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override public final void focusGained(FocusEvent focusevent) {
        panel.jtPly_FocusGained(focusevent);
    }

    @Override public final void focusLost(FocusEvent focusevent) {
        panel.jtPly_FocusLost(focusevent);
    }

    /**
     * Set only in the constructor, and dereferenced by both handlers.
     */
    private JobPanel panel;
}
