/*
 * Calls refreshButtons on the IpdFileDialog it was built for each time its source fires an action,
 * ignoring the event's contents.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecordTypeRefreshListener implements ActionListener {

    private IpdFileDialog owner;

    RecordTypeRefreshListener(IpdFileDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // Has the owner refill its type buttons.
        owner.refreshButtons();
    }
}
