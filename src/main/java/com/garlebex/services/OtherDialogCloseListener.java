/*
 * Sets BarcodePrintDialog's static instance to null once that dialog's window has closed, dropping
 * the shared reference to it.
 */
package com.garlebex.services;

final class OtherDialogCloseListener extends java.awt.event.WindowAdapter {
    OtherDialogCloseListener(BarcodePrintDialog owner) {
    }

    public final void windowClosed(java.awt.event.WindowEvent evt) {
        BarcodePrintDialog.instance = null;
    }
}
