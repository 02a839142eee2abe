/*
 * Reacts to a new category choice by refilling the value combo and deciding whether the value
 * combo or the text field is enabled. A first pass gives index 0 a list of company types and any
 * other index True/False. A second pass then matches the hour and sale-return categories by label
 * and gives each its own list. Any other non-zero index enables one of the two inputs based on its
 * position.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

final class CategoryChangeListener implements ActionListener {
    private CompanyAttributeDialog dialog;

    CategoryChangeListener(CompanyAttributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (dialog.categoryCombo.getSelectedIndex() == 0) {
            String[] companyTypeLabels = new String[]{"Finance Company", "Trading Company", "Automobile Company",
                "Society Company", "Service Company", "Banker Company", "Banker Company", "SPA Company", "GST Company",
                "Association Company", "Municipal Corporation"};
            dialog.valueCombo.setModel(new DefaultComboBoxModel<String>(companyTypeLabels));
            dialog.valueCombo.setEnabled(true);
            dialog.labelDisplayField.setEnabled(false);
        } else {
            // For non-zero indices the enabled states are left alone here, since one of the three
            // branches below always sets them.
            String[] booleanLabels = CompanyAttributeDialog.getTrueFalseOptions();
            dialog.valueCombo.setModel(new DefaultComboBoxModel<String>(booleanLabels));
            dialog.valueCombo.updateUI();
        }

        // Categories are matched by label without case, so these two get their own lists wherever
        // they sit in the combo; for example, Hotel/Restaurant Closing gets the 24 hour strings
        // "0" to "23".
        if (dialog.categoryCombo.getSelectedItem().toString().equalsIgnoreCase("Hotel/Restaurant Closing")) {
            dialog.valueCombo.setModel(new DefaultComboBoxModel<String>(CompanyAttributeDialog.getHourOptions()));
            dialog.valueCombo.updateUI();
            dialog.valueCombo.setEnabled(true);
            dialog.labelDisplayField.setEnabled(false);
        } else if (dialog.categoryCombo.getSelectedItem().toString().equalsIgnoreCase("Sale Return Circle")) {
            String[] saleReturnCircleLabels = new String[]{"Every Day", "Every Month", "Every Week", "Every Year",
                "Forever"};
            dialog.valueCombo.setModel(new DefaultComboBoxModel<String>(saleReturnCircleLabels));
            dialog.valueCombo.updateUI();
            dialog.valueCombo.setEnabled(true);
            dialog.labelDisplayField.setEnabled(false);
        } else if (dialog.categoryCombo.getSelectedIndex() != 0) {
            int defaultIndex = -1;

            try {
                // This branch runs only for a non-zero index, so case 0 is never taken here.
                // Indices 13, 24, 28 and 2 enable the text field and disable the value combo, and
                // every other index does the reverse.
                switch (dialog.categoryCombo.getSelectedIndex()) {
                    case 13:
                        defaultIndex = 0;
                        break;
                    case 24:
                    case 28:
                    case 0:
                    case 2:
                        defaultIndex = 1;
                        break;
                    default:
                        defaultIndex = -1;
                }

                // Both non-negative results give the same state, so the value only separates
                // text-field indices from value-combo ones; for example, index 13 gives 0, index
                // 24 gives 1, and both enable the text field.
                if (defaultIndex > 0) {
                    dialog.labelDisplayField.setEnabled(true);
                    dialog.valueCombo.setEnabled(false);
                } else if (defaultIndex == 0) {
                    dialog.labelDisplayField.setEnabled(true);
                    dialog.valueCombo.setEnabled(false);
                } else {
                    dialog.valueCombo.setEnabled(true);
                    dialog.labelDisplayField.setEnabled(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
