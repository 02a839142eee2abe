package com.client.conn;

import com.as.common.Message;

/**
 * The application side of the connection: told of the accepted session, of errors, and given
 * every message that is not the connection's own.
 */
public interface ConnectionListener {

    void onLoginSuccess();

    void onConnectionError();

    void messageReceived(Message message);
}
