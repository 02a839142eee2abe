/*
 * Forwards each action event unchanged to the owning BarcodePrintDialog's printPager method,
 * holding only that dialog reference.
 */
package com.garlebex.services;

final class OtherDialogAction2Listener implements java.awt.event.ActionListener {
    private BarcodePrintDialog owner;

    OtherDialogAction2Listener(BarcodePrintDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.printPager(evt);
    }
}
