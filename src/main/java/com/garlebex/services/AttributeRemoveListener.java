/*
 * Action listener that passes each action, with its owner dialog, to
 * HotelCheckListDialog.submitButtonActionPerformed, without moving focus first.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttributeRemoveListener implements ActionListener {

    private HotelCheckListDialog owner;

    AttributeRemoveListener(HotelCheckListDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        HotelCheckListDialog.submitButtonActionPerformed(owner, e);
    }
}
