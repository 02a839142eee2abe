package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;

/**
 * Opens a hotel master list (the floors) for editing from the dashboard.
 */
final class FloorEditor {

    private static FloorEditor instance;

    static FloorEditor getInstance() {
        if (instance == null) {
            instance = new FloorEditor();
        }
        return instance;
    }

    /** Opens the report window of the master list, reusing an open one. */
    void openMaster(String key) {
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent(key);
        if (window == null) {
            window = new AsuiReportPanelTopComponent();
            window.setReportType(key);
        }
        window.open();
        window.requestActive();
    }
}
