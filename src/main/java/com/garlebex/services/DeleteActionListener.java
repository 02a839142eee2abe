package com.garlebex.services;

import com.as.client.asui.common.Dialogs;
import com.as.common.AttributeRow;
import com.as.common.messages.CompanyAttributeMessage;
import com.as.common.utils.FeatureFlags;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

/**
 * Sends DELETE_ATTRI_INFO for the selected row. The index is the row name's position in
 * the feature names, or -1 if the name is not there. Rows are cast to AttributeRow, so this expects
 * company mode.
 */
final class DeleteActionListener implements ActionListener {
    private CompanyAttributeDialog dialog;

    DeleteActionListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int selectedRow = dialog.attributeTable.getTable().getSelectedRow();
        // getSelectedRow returns -1 when no row is selected, which leads to the prompt below.
        AttributeRow attributeRow = selectedRow >= 0 ? (AttributeRow) dialog.rows.get(selectedRow) : null;
        if (attributeRow != null) {
            CompanyAttributeMessage caMessage = new CompanyAttributeMessage();

            caMessage.setCompanyId(dialog._companyId);

            String attributeLabel = attributeRow.getName();
            List<String> attributeList = Arrays.asList(FeatureFlags.getFeatureNames());
            caMessage.setAttributeIndex(attributeList.indexOf(attributeLabel));

            caMessage.setCommand("DELETE_ATTRI_INFO");

            dialog.client.sendMessage(caMessage);
        } else {
            Dialogs.showMessage(null, "Please select a row first");
        }
    }
}
