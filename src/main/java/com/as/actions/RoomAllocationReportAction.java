package com.as.actions;

/**
 * The hotel's "Room Allocation Report" toolbar action (the tree node of the same name).
 */
public final class RoomAllocationReportAction extends NodeAction {

    private static final long serialVersionUID = 1L;

    public RoomAllocationReportAction() {
        super(5006, 166, "Room Allocation Report");
    }
}
