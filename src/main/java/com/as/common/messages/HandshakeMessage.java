package com.as.common.messages;

import java.util.Hashtable;

/**
 * First message on a new socket: request type 1 is a new login, 2 drops the session, 3 reconnects
 * with the session token.
 */
public class HandshakeMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int handshakeType;
    private String sessionToken;
    private byte[] clientData;
    private Hashtable clientInfo;

    public final void setRequestType(int handshakeType) {
        this.handshakeType = handshakeType;
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final void setClientData(byte[] clientData) {
        this.clientData = clientData;
    }

    public final void setClientInfo(Hashtable clientInfo) {
        this.clientInfo = clientInfo;
    }
}
