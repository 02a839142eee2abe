/*
 * Shows the session's company profile and two application settings as a read-only, two-column
 * table in a dialog owned by the main frame.
 */
package com.as.client.asui.common;

import com.as.common.messages.AppSettings;
import com.as.common.messages.CompanyProfile;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The session's company and its settings, to read.
 */
public class SettingsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public SettingsDialog(AppContext context) {
        super(context.getMainFrame(), "Company Info");
        CompanyProfile company = context.getCompany();
        AppSettings settings = context.getSettings();
        // Each row pairs a label with a value read from the company or the settings; a null value
        // shows as an empty cell.
        Object[][] rows = {{"Comp Id", company.getCompId()}, {"Company", company.getName()}, {"Address", company.getAddress()},
            {"City", company.getCity()}, {"Zip", company.getZip()}, {"Mobile", company.getMobile()}, {"Email", company.getEmail()},
            {"Country", settings.getCountryCode()}, {"Decimal Places", settings.getDecimalPlaces()}};
        JTable table = new JTable(rows, new Object[] {"Setting", "Value"});
        // Disabling the table blocks editing and selection, so the values can only be read.
        table.setEnabled(false);
        getContentPane().add(new JScrollPane(table));
        pack();
    }
}
