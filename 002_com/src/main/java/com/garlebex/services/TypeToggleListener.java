package com.garlebex.services;

import com.as.common.utils.Settings;

/**
 * Saves the Type checkbox to P_TYPE on each click; the constructor restores it.
 */
final class TypeToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    TypeToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        Settings.getInstance().setBoolean("P_TYPE", dialog.typeBox.isSelected());
    }
}
