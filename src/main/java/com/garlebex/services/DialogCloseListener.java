/*
 * Clears the sticker dialog's static instance once its window has closed, so getInstance builds a
 * new dialog.
 */
package com.garlebex.services;

final class DialogCloseListener extends java.awt.event.WindowAdapter {
    DialogCloseListener(StickerPrintDialog owner) {
    }

    public final void windowClosed(java.awt.event.WindowEvent evt) {
        StickerPrintDialog.instance = null;
    }
}
