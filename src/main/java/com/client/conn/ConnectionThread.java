package com.client.conn;

import com.as.conn.handlers.SocketHandler;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens the TLS socket to the server and reads from it while active. After an error (reset) it
 * waits until it is activated again before it reconnects.
 */
final class ConnectionThread extends Thread {

    private final InetSocketAddress address;
    private final SocketHandler handler;
    private ConnectionManager manager;
    private boolean active = true;
    private boolean closed;

    ConnectionThread(String name, InetSocketAddress address, SocketHandler handler) {
        super(name);
        this.address = address;
        this.handler = handler;
        setDaemon(true);
    }

    void register(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (waitUntilActive()) {
            try {
                SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
                socket.connect(address, 10000);
                socket.addHandshakeCompletedListener(manager);
                handler.attach(socket);
            } catch (IOException e) {
                manager.onError(handler, e);
                continue;
            }
            handler.readMessages();
        }
    }

    private synchronized boolean waitUntilActive() {
        while (!active && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                return false;
            }
        }
        return !closed;
    }

    synchronized void activate(boolean on) {
        active = on;
        notifyAll();
    }

    synchronized void deactivate(boolean on) {
        active = on;
        handler.close();
    }

    /**
     * Drops the broken socket; the thread waits for activate before it connects again.
     */
    synchronized void reset() {
        active = false;
        handler.close();
    }

    synchronized void close() {
        closed = true;
        handler.close();
        notifyAll();
    }
}
