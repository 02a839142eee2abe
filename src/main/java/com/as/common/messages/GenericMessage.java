package com.as.common.messages;

import java.util.Vector;

/** A request or reply by its key alone, with the ids it concerns. */
public class GenericMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector ids;

    public final Vector getIds() { return ids; }
    public final void setIds(Vector ids) { this.ids = ids; }
}
