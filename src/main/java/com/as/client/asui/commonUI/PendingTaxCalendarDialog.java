/*
 * A dialog frame for a tax calendar report whose content is driven from outside: the model and
 * other callers reach the report table, the choice panels and the buttons through getters, and
 * fill or show them as a mode needs. Search and Submit both only ask the model to refresh, and the
 * dialog holds no data of its own. setMode titles the window and setStatusText writes the status
 * line under the table.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.DatePicker;
import com.as.client.asui.common.ReportTable;
import com.as.interfaces.StateChangeListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog listing tax calendar entries in a report table, above it the choices a mode may show
 * (company, from and to date, period, filter, options, Search) and below it a status line and
 * Submit, which asks its view model to refresh.
 */
public class PendingTaxCalendarDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final StateChangeListener model;
    private final ReportTable reportTable = new ReportTable();
    /**
     * Each choice panel wraps a label and a fresh input that no field keeps, so callers reach the
     * input through the panel's components: the label first, the input second.
     */
    private final JPanel companyPanel = panel("Company", new ComboSelector());
    private final JPanel fromDatePanel = panel("From", new DatePicker());
    private final JPanel toDatePanel = panel("To", new DatePicker());
    private final JPanel periodPanel = panel("Period", new ComboSelector());
    /**
     * Filter and options start empty for callers to fill.
     */
    private final JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JButton searchButton = new JButton("Search");
    private final JButton submitButton = new JButton("Submit");
    private final JLabel statusLabel = new JLabel();

    public PendingTaxCalendarDialog(StateChangeListener model) {
        super(AppContext.getInstance().getMainFrame());
        this.model = model;
        initComponents();
    }

    /**
     * Static so the field initializers above can call it before the constructor runs.
     */
    private static JPanel panel(String name, java.awt.Component input) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel(name));
        panel.add(input);
        return panel;
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel choices = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The choices flow left to right in this order, with Search last.
        for (JPanel p : new JPanel[] {companyPanel, fromDatePanel, toDatePanel, periodPanel, filterPanel, optionsPanel}) {
            choices.add(p);
        }
        choices.add(searchButton);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(statusLabel, BorderLayout.CENTER);
        bottom.add(submitButton, BorderLayout.EAST);
        // Submit and Search do the same thing: each asks the model to refresh.
        submitButton.addActionListener(e -> model.refresh());
        searchButton.addActionListener(e -> model.refresh());
        getContentPane().add(choices, BorderLayout.NORTH);
        getContentPane().add(reportTable, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        // Sized once here, to the contents present at construction.
        pack();
    }

    /** The mode the dialog shows; it titles the dialog. */
    public final void setMode(String mode) {
        // Only the title changes; the mode is not stored.
        setTitle(mode);
    }

    public final void setStatusText(String text) {
        statusLabel.setText(text);
    }

    public final ReportTable getReportTable() {
        return reportTable;
    }

    public final JPanel getCompanyPanel() {
        return companyPanel;
    }

    public final JPanel getFromDatePanel() {
        return fromDatePanel;
    }

    public final JPanel getToDatePanel() {
        return toDatePanel;
    }

    public final JPanel getPeriodPanel() {
        return periodPanel;
    }

    public final JPanel getFilterPanel() {
        return filterPanel;
    }

    public final JPanel getOptionsPanel() {
        return optionsPanel;
    }

    public final JButton getSearchButton() {
        return searchButton;
    }

    public final JButton getSubmitButton() {
        return submitButton;
    }
}
