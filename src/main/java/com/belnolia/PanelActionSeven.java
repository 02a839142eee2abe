/*
 * Forwards every action event unchanged to the held panel's actionBoardDimension, so a component
 * can register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionSeven implements ActionListener {
    private JobPanel panel;

    PanelActionSeven(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        panel.actionBoardDimension(actionevent);
    }

}
