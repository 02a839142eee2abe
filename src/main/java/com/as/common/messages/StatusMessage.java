package com.as.common.messages;

/**
 * A connection-level status: code 54 is the heartbeat, 1001 the logout request.
 */
public class StatusMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private final int code;
    private final String detail;

    public StatusMessage(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public final int getCode() {
        return code;
    }
}
