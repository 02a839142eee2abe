/*
 * Action listener that passes each action, with its IpdFileDialog owner, to IpdFileDialog's static
 * editClicked handler.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecordTypeEditListener implements ActionListener {

    private IpdFileDialog owner;

    RecordTypeEditListener(IpdFileDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        IpdFileDialog.editClicked(owner, e);
    }
}
