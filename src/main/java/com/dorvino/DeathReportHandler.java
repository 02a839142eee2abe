package com.dorvino;

import com.as.client.asui.common.ReportPanel;

import java.awt.event.ActionEvent;
import java.util.function.IntConsumer;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * The print choice of a clinic report (the death report's and the others'): a list of the
 * model's prints and a Print button on the report's tool bar; Print runs the chosen one.
 */
final class DeathReportHandler {

    private final JComboBox reports;
    private final IntConsumer printer;

    DeathReportHandler(ReportPanel panel, ComboBoxModel prints, IntConsumer printer) {
        this.reports = prints != null ? new JComboBox(prints) : new JComboBox();
        this.printer = printer;
        if (prints != null) {
            JButton print = new JButton("Print");
            print.addActionListener(new ForwardingActionListener(this));
            reports.setMaximumSize(reports.getPreferredSize());
            panel.getTable().getToolBar().add(reports);
            panel.getTable().getToolBar().add(print);
        }
    }

    void print(ActionEvent event) {
        if (reports.getSelectedIndex() >= 0) {
            printer.accept(reports.getSelectedIndex());
        }
    }
}
