/*
 * Action listener that first moves focus to its HotelCheckListDialog's submit button, then calls
 * that class's static submitButtonActionPerformed handler with the event.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttributeFocusListener implements ActionListener {
    private HotelCheckListDialog owner;
    AttributeFocusListener(HotelCheckListDialog owner) {
        this.owner=owner;
    }public final void actionPerformed(ActionEvent e) {
owner.submitButton.requestFocus();
                HotelCheckListDialog.submitButtonActionPerformed(owner, e);        }
}
