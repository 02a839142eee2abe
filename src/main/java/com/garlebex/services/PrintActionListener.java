/*
 * Connects the sticker dialog's Submit button to printStickers, which checks the copy count and
 * then starts the print job.
 */
package com.garlebex.services;

final class PrintActionListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    PrintActionListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        dialog.printStickers();
    }
}
