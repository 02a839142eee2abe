/*
 * Hosts a ReportPanel filled by a HotelListTable given no list key, so the window opens empty and
 * shows only the rows of messages passed to setResponse; PERSISTENCE_NEVER keeps it out of saved
 * window layouts.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.ReportPanel;
import com.as.common.Message;

import java.awt.BorderLayout;

import org.openide.windows.TopComponent;

/**
 * A hotel window that lists the rows of the replies it is given.
 */
class HotelReportWindow extends TopComponent {

    final ReportPanel panel = new ReportPanel();
    final HotelListTable model;

    HotelReportWindow(String name, String... columns) {
        setName(name);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        model = new HotelListTable(panel, name, null, columns);
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    public void setResponse(Message message) {
        model.onMessage(message);
    }
}
