package com.as.client.asui.common;

import com.as.common.Message;

import javax.swing.JDialog;

/**
 * The modal twin of the report window: a dialog over the main window holding a report container,
 * whose model takes each response the dialog is given.
 */
public class AsuiReportDialog extends JDialog {

    private final ReportPanel container = new ReportPanel();
    private Object report;

    public AsuiReportDialog() {
        super(AppContext.getInstance().getMainFrame(), true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(container);
        container.setHost(container, this);
    }

    public void setReportType(String key) {
        setTitle(key);
        report = AsuiReportPanelTopComponent.createReport(key, container);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void setResponse(Message message) {
        AsuiReportPanelTopComponent.forward(report, message);
    }
}
