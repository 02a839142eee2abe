package com.as.common.messages;

/**
 * A coordinator request and its reply; the reply names the request it answers in its type.
 */
public class CoordinatorMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String filter;
    private boolean duplicateRequest;

    public final String getFilter() {
        return filter;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final boolean isDuplicateRequest() {
        return duplicateRequest;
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
