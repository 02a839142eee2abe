package com.garlebex.hotel;

import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.cellRenderer.RoomCell;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.openide.windows.TopComponent;

/**
 * The hotel dashboard window: the room grid and the pending invoices of HotelReportPanel.
 */
public final class ReportTopComponent extends TopComponent {

    private static ReportTopComponent instance;

    private final HotelReportPanel panel = new HotelReportPanel(HotelMessageHandler.getInstance());
    private Vector rooms;

    public ReportTopComponent() {
        setName("Hotel Dashboard");
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    public static synchronized ReportTopComponent getDefault() {
        if (instance == null) {
            instance = new ReportTopComponent();
        }
        return instance;
    }

    public static ReportTopComponent findInstance() {
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    /** The dashboard data (CONTROLLER reply) for the given rooms. */
    public void setTableInfo(ReportRequest report, Vector rooms) {
        this.rooms = rooms;
        panel.loadReport(report, null);
    }

    /** The pending invoices (PENDING_INVOICE_HOTEL reply). */
    public void setUserAccountInfo(ClinicRequest request) {
        panel.setReportData(request);
    }

    /** A room's occupancy details or status changed: the grid is asked again. */
    public void setTreeInfo(RoomRequest request) {
        HotelReportPanel.reloadRooms(panel, null);
    }

    public void setStatus(RoomRequest request) {
        setTreeInfo(request);
    }

    /** Each room of the hotel with its status (1158 when occupied). */
    public Map<RoomCell, String> getRoomsStatus() {
        Map<RoomCell, String> status = new LinkedHashMap<>();
        for (Object o : HotelMessageHandler.getInstance().getRoomList()) {
            RoomInfo room = (RoomInfo) o;
            com.as.common.messages.RoomStatusMessage state = com.as.client.asui.common.ClientCache.getInstance().getRoomStatuses().get(room.getId());
            String text = state == null ? "" : state.getStatus();
            status.put(new RoomCell(room.getName(), "Occupied".equals(text) ? 1158L : 0L), text);
        }
        return status;
    }
}
