package com.as.common.messages;

/** A setting of the session by code; code "E" gives the KOT print mode in its status. */
public class SessionEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String code;
    private int status;

    public final String getCode() { return code; }
    public final int getStatus() { return status; }
}
