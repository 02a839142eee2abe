/*
 * Listens on the sticker dialog's copies field; its handler takes no action when Enter is pressed
 * there.
 */
package com.garlebex.services;

final class CopiesActionListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    CopiesActionListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
    }
}
