/*
 * Saves the MRP checkbox state under the P_MRP setting each time it is toggled, so the sticker
 * dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class MrpToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    MrpToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_MRP", dialog.mrpBox.isSelected());
    }
}
