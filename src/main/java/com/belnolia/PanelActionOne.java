/*
 * Forwards every action event unchanged to the held panel's playerMove, letting a component
 * register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionOne implements ActionListener {
    private JobPanel panel;

    PanelActionOne(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        panel.playerMove(actionevent);
    }

}
