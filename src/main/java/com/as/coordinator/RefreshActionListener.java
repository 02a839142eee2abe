package com.as.coordinator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The call services report's Refresh item: it asks the server for the list again.
 */
final class RefreshActionListener implements ActionListener {

    private final CallServicesConfigReport report;

    RefreshActionListener(CallServicesConfigReport report) {
        this.report = report;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        report.refreshTable();
    }
}
