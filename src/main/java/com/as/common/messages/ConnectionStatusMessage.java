package com.as.common.messages;

/**
 * The server's answer on the connection: 1 session accepted, 4 exit with the link in detail,
 * 5 logged out, 6 move to the host in detail.
 */
public class ConnectionStatusMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private final int status;
    private final String sessionToken;
    private final long serverTime;
    private final String detail;

    public ConnectionStatusMessage(int status, String sessionToken, long serverTime, String detail) {
        this.status = status;
        this.sessionToken = sessionToken;
        this.serverTime = serverTime;
        this.detail = detail;
    }

    public final int getStatus() {
        return status;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final long getServerTime() {
        return serverTime;
    }

    public final String getDetail() {
        return detail;
    }
}
