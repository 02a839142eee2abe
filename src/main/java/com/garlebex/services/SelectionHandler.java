package com.garlebex.services;

/**
 * Picking a format in the list has no effect of its own; the format is read only on Submit.
 */
final class SelectionHandler implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    SelectionHandler(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
    }
}
