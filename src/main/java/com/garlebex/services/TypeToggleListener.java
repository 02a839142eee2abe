/*
 * Saves the type checkbox state under the P_TYPE setting each time it is toggled, so the sticker
 * dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class TypeToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    TypeToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_TYPE", dialog.typeBox.isSelected());
    }
}
