package com.garlebex.services;

import com.as.common.utils.Settings;

final class QtyToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    QtyToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Saves the Qty checkbox to P_QTY on each click; the constructor restores it.
        Settings.getInstance().setBoolean("P_QTY", dialog.qtyBox.isSelected());
    }
}
