/*
 * Forwards every action event unchanged to the held panel's actionThoughtProcess, so a component
 * can register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionSix implements ActionListener {
    private JobPanel panel;

    PanelActionSix(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        panel.actionThoughtProcess(actionevent);
    }

}
