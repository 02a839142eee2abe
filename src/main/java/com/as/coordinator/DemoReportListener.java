/*
 * Routes a button press to the DemoCompanyReport static action that matches the button's command,
 * passing along the report this listener was made for.
 */
package com.as.coordinator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The demo company report's buttons: attach a company, delete orders, register a company.
 */
final class DemoReportListener implements ActionListener {

    private final DemoCompanyReport report;

    DemoReportListener(DemoCompanyReport report) {
        this.report = report;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Matches the exact action command text, so a button whose command differs from all three
        // strings falls to the default and does nothing.
        switch (e.getActionCommand()) {
            case "Attach Company":
                DemoCompanyReport.attachCompany(report);
                break;
            case "Delete":
                DemoCompanyReport.deleteDemoCompanies(report);
                break;
            case "Register":
                DemoCompanyReport.openRegistrationForm(report);
                break;
            default:
                break;
        }
    }
}
