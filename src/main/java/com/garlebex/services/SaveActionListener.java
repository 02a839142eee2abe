/*
 * Passes the submit button's click to the dialog's save, which sends the selected category and
 * value and then disables the button.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {
    private CompanyAttributeDialog dialog;

    SaveActionListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.save();
    }
}
