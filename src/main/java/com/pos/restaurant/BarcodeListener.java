package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a scanned barcode (Enter in the barcode field) to the panel of either KOT form.
 */
final class BarcodeListener implements ActionListener {

    private KOTPanel panel;
    private KOTPanel2 form;

    BarcodeListener(KOTPanel owner) {
        panel = owner;
    }

    BarcodeListener(KOTPanel2 owner) {
        form = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        if (panel != null) {
            panel.barcodeEntered();
        } else {
            form.barcodeFieldActionPerformed(evt);
        }
    }
}
