/*
 * Carries four raw Vectors of invoices and professionals with no setters declared here; each
 * getter returns the held list, which reads null when nothing filled it.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Invoices and professionals the server sends the coordinator.
 */
public class CoordinatorDataMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private Vector invoices;
    private Vector assignedProfessionals;
    private Vector unassignedProfessionals;
    private Vector professionals;

    /**
     * Elements are untyped, so callers cast each one to the type the sender put in.
     */
    public final Vector getInvoices() {
        return invoices;
    }

    public final Vector getAssignedProfessionals() {
        return assignedProfessionals;
    }

    public final Vector getUnassignedProfessionals() {
        return unassignedProfessionals;
    }

    public final Vector getProfessionals() {
        return professionals;
    }
}
