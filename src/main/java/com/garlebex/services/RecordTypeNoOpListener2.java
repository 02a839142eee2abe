/*
 * Action listener built with an IpdFileDialog owner; performing an action on it runs no code.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecordTypeNoOpListener2 implements ActionListener {

    private IpdFileDialog owner;

    RecordTypeNoOpListener2(IpdFileDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
    }
}
