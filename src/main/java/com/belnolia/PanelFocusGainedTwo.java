/*
 * Forwards focus-gained events to the held panel's jtBlackName_FocusGained, while focus loss is
 * handled by an empty method.
 */
package com.belnolia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PanelFocusGainedTwo extends FocusAdapter {
    private JobPanel panel;

    PanelFocusGainedTwo(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override public final void focusGained(FocusEvent focusevent) {
        panel.jtBlackName_FocusGained(focusevent);
    }

    /**
     * With an empty body here, losing focus has no effect on the panel.
     */
    @Override public final void focusLost(FocusEvent focusevent) {
    }
}
