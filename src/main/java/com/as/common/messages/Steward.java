package com.as.common.messages;

/** A ledger of the restaurant's lists: a table (group code "G"), a steward or another account. */
public class Steward extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String groupCode;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final String getGroupCode() { return groupCode; }

    /** Lists show a ledger by its name. */
    @Override
    public String toString() { return name; }
}
