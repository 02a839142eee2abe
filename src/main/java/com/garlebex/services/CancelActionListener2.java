/*
 * Passes the cancel button's click to the dialog's submitOrClose, which submits asset attributes
 * or asks before closing, depending on the mode.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener2 implements ActionListener {
    private CompanyAttributeDialog dialog;

    CancelActionListener2(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.submitOrClose();
    }
}
