package com.garlebex.services;

import com.as.common.utils.SettingsStore;

/**
 * Saves the UID checkbox to P_UID on each click; the constructor restores it.
 */
final class UidToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    UidToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_UID", dialog.uidBox.isSelected());
    }
}
