package com.as.common.messages;

/** A table of a data message: its id and the flag message of its rows. */
public class DataTable extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
}
