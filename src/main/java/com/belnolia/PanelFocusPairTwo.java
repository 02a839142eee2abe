/*
 * Routes both focus gain and focus loss to the held panel's jtPlyType_FocusGained and
 * jtPlyType_FocusLost, passing each event unchanged.
 */
package com.belnolia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PanelFocusPairTwo extends FocusAdapter {
    PanelFocusPairTwo(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override public final void focusGained(FocusEvent focusevent) {
        panel.jtPlyType_FocusGained(focusevent);
    }

    @Override public final void focusLost(FocusEvent focusevent) {
        panel.jtPlyType_FocusLost(focusevent);
    }

    /**
     * Set only in the constructor, and dereferenced by both handlers.
     */
    private JobPanel panel;
}
