package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.TableDataProvider;

import java.awt.BorderLayout;

import org.openide.windows.TopComponent;

/**
 * A report window: set to a report key, it registers under the key, names itself after it and
 * builds the report model of the first module that has a report of that key on its container;
 * each response it is given goes to that model.
 */
public class AsuiReportPanelTopComponent extends TopComponent {

    private final ReportPanel container = new ReportPanel();
    private String reportType;
    private Object report;

    public AsuiReportPanelTopComponent() {
        setLayout(new BorderLayout());
        add(container, BorderLayout.CENTER);
        container.setHost(this, null);
    }

    public void setReportType(String key) {
        reportType = key;
        setName(key);
        AppContext.getInstance().registerWindow(key, this);
        report = createReport(key, container);
    }

    public void setResponse(Message message) {
        forward(report, message);
    }

    /**
     * Has the report model reload its rows.
     */
    public void refresh() {
        if (report instanceof TableDataProvider) {
            ((TableDataProvider) report).refreshTable();
        }
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    @Override
    protected void componentClosed() {
        AppContext.getInstance().unregisterWindow(reportType);
    }

    /**
     * The report model of the first module that has a report of this key, or null.
     */
    static Object createReport(String key, ReportPanel container) {
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            Object report = module.createReport(key, container);
            if (report != null) {
                return report;
            }
        }
        return null;
    }

    static void forward(Object report, Message message) {
        if (report instanceof TableDataProvider) {
            ((TableDataProvider) report).onMessage(message);
        }
    }
}
