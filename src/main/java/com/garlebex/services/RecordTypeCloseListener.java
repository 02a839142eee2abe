/*
 * Hands windowClosed, which AWT fires after the IpdFileDialog is disposed, to that dialog's
 * formWindowClosed; other window events keep WindowAdapter's empty defaults.
 */
package com.garlebex.services;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RecordTypeCloseListener extends WindowAdapter {

    private IpdFileDialog owner;

    RecordTypeCloseListener(IpdFileDialog owner) {
        this.owner = owner;
    }

 public final void windowClosed(WindowEvent arg0) {
owner.formWindowClosed(arg0);    
    }
}
