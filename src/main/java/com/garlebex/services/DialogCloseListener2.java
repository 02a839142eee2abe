/*
 * Clears AssignWorkDialog's shared instance once its window has closed.
 */
package com.garlebex.services;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener2 extends WindowAdapter {

    @Override
    public final void windowClosed(final WindowEvent we) {
        AssignWorkDialog.instance = null;
    }
}
