/*
 * Extends the coordinator message with the fields its actions need: a pointer value, auditor and
 * selection lists, ideal and terminate times, company, user and target ids, a login id and a new
 * name. Any field left unset keeps the Java default of 0 or null.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * A coordinator request keyed by its action: reports, timings, renames and allocations.
 */
public class AllocateRequest extends CoordinatorMessage {
    private static final long serialVersionUID = 1L;
    private int pointTo;
    /**
     * auditors and selection are raw Vectors with untyped elements. The setters store the caller's
     * own list, so later changes to that list show in the request.
     */
    private Vector auditors;
    /**
     * idealTime and terminateTime are plain longs; no unit is given for them here.
     */
    private long idealTime;
    private long terminateTime;
    private long companyId;
    private long userId;
    private String loginId;
    private String newName;
    private Vector selection;
    private long targetId;

    public final void setPointTo(int pointTo) {
        this.pointTo = pointTo;
    }

    public final Vector getAuditors() {
        return auditors;
    }

    public final void setAuditors(Vector auditors) {
        this.auditors = auditors;
    }

    public final long getIdealTime() {
        return idealTime;
    }

    public final void setIdealTime(long idealTime) {
        this.idealTime = idealTime;
    }

    public final long getTerminateTime() {
        return terminateTime;
    }

    public final void setTerminateTime(long terminateTime) {
        this.terminateTime = terminateTime;
    }

    public final long getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public final void setNewName(String newName) {
        this.newName = newName;
    }

    public final void setSelection(Vector selection) {
        this.selection = selection;
    }

    public final void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
