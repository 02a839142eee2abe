package com.garlebex.hotel;

import com.as.common.Message;

/**
 * The room allocation data window (GET_ROOM_ALLOC_DATA reply); a ROOM_ALLOC reply empties it when
 * the allocation succeeded.
 */
public final class Allocation_Top_Component extends HotelReportWindow {

    private static Allocation_Top_Component instance;

    private Allocation_Top_Component() {
        super("Room Allocation", "S/No", "Room Name", "Status", "Member Count");
    }

    public static synchronized Allocation_Top_Component findInstance() {
        if (instance == null) {
            instance = new Allocation_Top_Component();
        }
        return instance;
    }

    public void setDataList(Message message) {
        setResponse(message);
    }

    public void clear() {
        model.getRows().clear();
        model.refreshTable();
    }

    /** The allocation failed: the rows stay for another try. */
    public void setButtonEnabled() {
        model.refreshTable();
    }
}
