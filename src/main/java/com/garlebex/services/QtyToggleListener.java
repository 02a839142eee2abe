/*
 * Saves the quantity checkbox state under the P_QTY setting each time it is toggled, so the
 * sticker dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class QtyToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    QtyToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_QTY", dialog.qtyBox.isSelected());
    }
}
