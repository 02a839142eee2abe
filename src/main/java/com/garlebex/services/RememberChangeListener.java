/*
 * Saves the remember box's state under AttributeRemember on every change event, so setMode can
 * restore the box the next time asset mode opens.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RememberChangeListener implements ChangeListener {
    private CompanyAttributeDialog dialog;

    RememberChangeListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        SettingsStore.getInstance().saveBoolean("AttributeRemember", dialog.rememberCheckBox.isSelected());
    }
}
