/*
 * Forwards each action event unchanged to the owning BarcodePrintDialog's
 * cancelButtonActionPerformed method, holding only that dialog reference.
 */
package com.garlebex.services;

final class OtherDialogAction3Listener implements java.awt.event.ActionListener {
    private BarcodePrintDialog owner;

    OtherDialogAction3Listener(BarcodePrintDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.cancelButtonActionPerformed(evt);
    }
}
