package com.garlebex.services;

import com.as.common.utils.Settings;

/**
 * Saves the Style checkbox to P_STYLE on each click; the constructor restores it.
 */
final class StyleToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    StyleToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        Settings.getInstance().setBoolean("P_STYLE", dialog.styleBox.isSelected());
    }
}
