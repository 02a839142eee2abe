package com.as.coordinator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The caller contact report's Attach item: the selected contacts go to a user.
 */
final class AttachCallerContactListener implements ActionListener {

    private final CallerContactTableModel report;

    AttachCallerContactListener(CallerContactTableModel report) {
        this.report = report;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        report.attachSelectedContacts();
    }
}
