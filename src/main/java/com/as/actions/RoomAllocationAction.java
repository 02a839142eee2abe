package com.as.actions;

/**
 * The hotel's "Room Allocation" toolbar action (the tree node of the same name).
 */
public final class RoomAllocationAction extends NodeAction {

    private static final long serialVersionUID = 1L;

    public RoomAllocationAction() {
        super(5006, 162, "Room Allocation");
    }
}
