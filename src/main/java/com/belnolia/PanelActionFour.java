/*
 * Forwards every action event unchanged to the held panel's actionBoardSize, letting a component
 * register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionFour implements ActionListener {
    private JobPanel panel;

    PanelActionFour(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        panel.actionBoardSize(actionevent);
    }
}
