package com.as.common.messages;

/**
 * A coordinator reply for an action request: credits, lookups and report records.
 */
public class ExtraInfoMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String soaStatus;
    private long trackId;
    private long userId;

    public final String getSoaStatus() {
        return soaStatus;
    }

    public final long getTrackId() {
        return trackId;
    }

    public final long getUserId() {
        return userId;
    }

    /**
     * The reply carries its request's key as its type: the type set, else the action, else the
     * command.
     */
    @Override
    public String getRequestType() {
        return super.getRequestType() != null ? super.getRequestType() : getAction() != null ? getAction() : getCommand();
    }
}
