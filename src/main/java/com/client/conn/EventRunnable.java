package com.client.conn;

import com.as.common.Message;

/**
 * Hands one incoming message to the connection's listener on the event thread.
 */
final class EventRunnable implements Runnable {

    private final ConnectionManager manager;
    private final Message message;

    EventRunnable(ConnectionManager manager, Message message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        manager.listener.messageReceived(message);
    }
}
