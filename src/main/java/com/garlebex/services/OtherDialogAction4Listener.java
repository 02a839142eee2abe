/*
 * Forwards each action event unchanged to the owning BarcodePrintDialog's checkBoxActionPerformed
 * method, holding only that dialog reference.
 */
package com.garlebex.services;

final class OtherDialogAction4Listener implements java.awt.event.ActionListener {
    private BarcodePrintDialog owner;

    OtherDialogAction4Listener(BarcodePrintDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.checkBoxActionPerformed(evt);
    }
}
