package com.client.conn;

import com.as.common.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands background-task messages to the listener in arrival order, off the event thread.
 */
final class ResponseDispatcher {

    private final ConnectionListener listener;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RESPONSE_DISPATCHER");
        t.setDaemon(true);
        return t;
    });

    ResponseDispatcher(ConnectionListener listener) {
        this.listener = listener;
    }

    void dispatch(Message message) {
        worker.execute(() -> listener.messageReceived(message));
    }
}
