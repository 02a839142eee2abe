/*
 * Forwards every action event unchanged to the held panel's playerOverride, so a component can
 * register this listener for that single handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionThree implements ActionListener {
    private JobPanel panel;

    PanelActionThree(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        panel.playerOverride(actionevent);
    }

}
