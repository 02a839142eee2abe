/*
 * Saves the remarks checkbox state under the P_REMARKS setting each time it is toggled, so the
 * sticker dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class RemarksToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    RemarksToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_REMARKS", dialog.remarksBox.isSelected());
    }
}
