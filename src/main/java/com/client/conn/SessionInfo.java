package com.client.conn;

/**
 * Times of the current session: the server's clock when it was accepted and the last handshake.
 */
public final class SessionInfo {

    private static final SessionInfo instance = new SessionInfo();
    private long serverTime;
    private long handshakeTime;

    public static SessionInfo getInstance() {
        return instance;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setHandshakeTime(long handshakeTime) {
        this.handshakeTime = handshakeTime;
    }
}
