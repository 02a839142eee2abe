/*
 * Forwards every action event unchanged to the held panel's actionPlayersVsPlayers, so a component
 * can register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionEight implements ActionListener {
    private JobPanel panel;

    PanelActionEight(JobPanel jobpanel) {
        panel = jobpanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent) {
        // The panel is dereferenced on each event, so a null panel makes this throw
        // NullPointerException.
        panel.actionPlayersVsPlayers(actionevent);
    }

}
