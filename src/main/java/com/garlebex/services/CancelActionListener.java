/*
 * Routes the sticker dialog's Cancel button to closeDialog, which asks for confirmation before
 * disposing the dialog.
 */
package com.garlebex.services;

final class CancelActionListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    CancelActionListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        dialog.closeDialog();
    }
}
