/*
 * Saves the style checkbox state under the P_STYLE setting each time it is toggled, so the sticker
 * dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class StyleToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    StyleToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_STYLE", dialog.styleBox.isSelected());
    }
}
