/*
 * Disposes the IpdFileDialog it was built for whenever its source fires an action, without looking
 * at the event.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecordTypeCloseButtonListener implements ActionListener {

    private IpdFileDialog owner;

    RecordTypeCloseButtonListener(IpdFileDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // Closes the owner.
        owner.dispose();
    }
}
