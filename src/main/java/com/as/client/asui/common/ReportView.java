package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The container a report model is built on inside a report window: the report table, a filter
 * box the model may show, and the window itself, whose name and tool tip the model sets. The other
 * container names (ReportContainer, BillingPanel, ClinicTablePanel, ReportWindow, TableContainer,
 * ReportPanel) are this class; the window creates the last of them, ReportPanel.
 */
public class ReportView extends JPanel {

    private final ReportTable table = new ReportTable();
    private final JCheckBox filter = new JCheckBox();
    private final JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private JComponent view = this;
    private JDialog dialog;

    public ReportView() {
        super(new BorderLayout());
        filter.setVisible(false);
        filter.addActionListener(e -> table.filterChanged(filter.isSelected()));
        filterPanel.add(filter);
        add(filterPanel, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    /**
     * The window showing this container, and its dialog when it is one.
     */
    void setHost(JComponent view, JDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    public ReportTable getTable() {
        return table;
    }

    public ReportTable getTablePanel() {
        return table;
    }

    public ReportTable getReportTable() {
        return table;
    }

    public ReportTable getController() {
        return table;
    }

    public ReportTable getTableModel() {
        return table;
    }

    public JComponent getView() {
        return view;
    }

    public JComponent getPanel() {
        return view;
    }

    public JComponent getHeader() {
        return view;
    }

    public JComponent getContentPanel() {
        return view;
    }

    public JDialog getDialog() {
        return dialog;
    }

    public JCheckBox getFilterCheckBox() {
        return filter;
    }

    public JCheckBox getFilterToggle() {
        return filter;
    }

    public JCheckBox getUnbilledFilter() {
        return filter;
    }

    public JCheckBox getRemoveCheckBox() {
        return filter;
    }

    public JPanel getFilterPanel() {
        return filterPanel;
    }

    public JButton getAddButton() {
        return table.addButton;
    }

    public void setHeading(String heading) {
        table.setHeading(heading);
    }

    public void setTitle(String title) {
        table.setHeading(title);
    }

    public void setReportTitle(String title) {
        table.setHeading(title);
    }
}
