package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecordTypeCloseButtonListener implements ActionListener {

    private IpdFileDialog owner;

    RecordTypeCloseButtonListener(IpdFileDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // Delegates to the owner's static close handler and passes the event on.
        IpdFileDialog.closeClicked(owner, e);
    }
}
