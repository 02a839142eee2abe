/*
 * Extends the data message with an action key that matches a reply to its request. It also holds a
 * billing account, a check-out flag and a group id for the hotel screens.
 */
package com.as.common.messages;

/**
 * A data message matched to its request by its action key.
 */
public class ActionMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String actionKey;

    public final String getActionKey() {
        return actionKey;
    }

    // ---- hotel (019) ----
    private long billingAccountId;
    /**
     * checkOut reads false until it is set.
     */
    private boolean checkOut;
    private long groupId;
    public final long getBillingAccountId() { return billingAccountId; }
    public final void setBillingAccountId(long billingAccountId) { this.billingAccountId = billingAccountId; }
    public final void setCheckOut(boolean checkOut) { this.checkOut = checkOut; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    // ---- end hotel ----
}
