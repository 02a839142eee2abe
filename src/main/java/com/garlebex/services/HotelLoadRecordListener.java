/*
 * Loads a stored IpdFile into the detail dialog when a key is chosen in its dateField. The record
 * comes from the grouped items of the IPD IpdFileDialog, where the dialog's itemId maps to a
 * Hashtable from key to IpdFile.
 */
package com.garlebex.services;

import com.as.common.messages.IpdFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

final class HotelLoadRecordListener implements ActionListener {

    private HotelDetailDialog owner;

    HotelLoadRecordListener(HotelDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        IpdFileDialog ipdDialog = IpdFileDialog.getInstance("IPD");
        // The selected key is trimmed before the lookup.
        IpdFile ipdFile = (IpdFile) ((Hashtable) ipdDialog.getGroupedItems().get(owner.itemId)).get(owner.dateField.getSelectedValue().trim());
        owner.itemCombo.setValue(ipdFile.getDate());
        // Date and time are locked so that only the note can change, and the button is relabeled
        // Modify.
        owner.itemCombo.setEnabled(false);
        owner.itemCombo.setButtonEnabled(false);
        owner.timeField.setValue(ipdFile.getTime());
        owner.timeField.setEditable(false);
        // If the box was checked, clearing it fires the change listener, which stores false as
        // this category's ignore-time choice.
        owner.ignoreTimeCheckBox.setSelected(false);
        owner.ignoreTimeCheckBox.setEnabled(false);
        owner.textArea.setText(ipdFile.getNote());
        owner.submitButton.setText("Modify");
    }
}
