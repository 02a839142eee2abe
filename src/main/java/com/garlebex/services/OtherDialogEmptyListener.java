/*
 * Action listener bound to a BarcodePrintDialog that keeps the dialog reference but whose handler
 * performs no action.
 */
package com.garlebex.services;

final class OtherDialogEmptyListener implements java.awt.event.ActionListener {
    private BarcodePrintDialog owner;

    OtherDialogEmptyListener(BarcodePrintDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
    }
}
