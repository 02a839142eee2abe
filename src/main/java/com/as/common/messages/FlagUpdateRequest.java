/*
 * Describes a flag change: a flag id and value applied to the ids in a Vector for an entity type,
 * or a deletion when deletionRequest is true.
 */
package com.as.common.messages;

import java.util.Vector;

public class FlagUpdateRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private boolean deletionRequest;
    private int entityType;
    private String flagValue;
    private long flag_id;
    /**
     * Raw Vector, so element types are not checked; setIds stores the caller's Vector itself
     * rather than a copy, so later changes to it show through here.
     */
    private Vector ids;

    public final boolean isDeletionRequest() { return deletionRequest; }
    public final void setDeletionRequest(boolean deletionRequest) { this.deletionRequest = deletionRequest; }
    public final void setEntityType(int entityType) { this.entityType = entityType; }
    public final String getFlagValue() { return flagValue; }
    public final void setFlagValue(String flagValue) { this.flagValue = flagValue; }
    public final long getFlag_id() { return flag_id; }
    public final void setFlag_id(long flag_id) { this.flag_id = flag_id; }
    public final Vector getIds() { return ids; }
    public final void setIds(Vector ids) { this.ids = ids; }
}
