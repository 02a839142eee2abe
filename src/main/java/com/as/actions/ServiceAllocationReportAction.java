package com.as.actions;

/**
 * The hotel's "Service Allocation Report" toolbar action (the tree node of the same name).
 */
public final class ServiceAllocationReportAction extends NodeAction {

    private static final long serialVersionUID = 1L;

    public ServiceAllocationReportAction() {
        super(5006, 167, "Service Allocation Report");
    }
}
