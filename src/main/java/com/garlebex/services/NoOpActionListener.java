/*
 * Listens to the value combo but does nothing, so choosing a value changes no other component
 * until Submit is pressed.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    private CompanyAttributeDialog dialog;

    NoOpActionListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
