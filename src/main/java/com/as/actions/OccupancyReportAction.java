package com.as.actions;

/**
 * The hotel's "Occupancy Report" toolbar action (the tree node of the same name).
 */
public final class OccupancyReportAction extends NodeAction {

    private static final long serialVersionUID = 1L;

    public OccupancyReportAction() {
        super(5006, 164, "Occupancy Report");
    }
}
