/*
 * Forwards each action event unchanged to the owning BarcodePrintDialog's
 * printButtonActionPerformed method, holding only that dialog reference.
 */
package com.garlebex.services;

final class OtherDialogAction1Listener implements java.awt.event.ActionListener {
    private BarcodePrintDialog owner;

    OtherDialogAction1Listener(BarcodePrintDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.printButtonActionPerformed(evt);
    }
}
