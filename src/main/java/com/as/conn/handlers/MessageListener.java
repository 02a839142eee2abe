package com.as.conn.handlers;

import com.as.common.Message;

/**
 * Receives what arrives on a socket handler.
 */
public interface MessageListener {

    void onMessage(SocketHandler handler, Message message);

    void onError(SocketHandler handler, Exception e);
}
