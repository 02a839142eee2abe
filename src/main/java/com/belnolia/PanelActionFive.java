/*
 * Forwards every action event unchanged to the held panel's actionLegalMovesDisplay, so a
 * component can register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionFive implements ActionListener {
    private JobPanel panel;

    PanelActionFive(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        // The event object passes through as received, and the panel reads its fields.
        panel.actionLegalMovesDisplay(actionevent);
    }

}
