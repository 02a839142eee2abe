package com.as.conn.handlers;

import com.as.common.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Carries Java-serialized messages over the server socket: send writes one, the read loop hands
 * each one read to the listener, and a broken socket is reported to it as an error.
 */
public final class SocketHandler {

    private final MessageListener listener;
    private Socket socket;
    private ObjectOutputStream out;
    private volatile boolean closing;

    public SocketHandler(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Takes over a connected socket; writing the stream header starts the TLS handshake.
     */
    public void attach(Socket s) throws IOException {
        synchronized (this) {
            closing = false;
            socket = s;
            out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
            out.flush();
        }
    }

    /**
     * Reads messages until the socket closes; runs on the connection thread.
     */
    public void readMessages() {
        try {
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                listener.onMessage(this, (Message) in.readObject());
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            if (!closing) {
                listener.onError(this, e);
            }
        }
    }

    public void send(Message message) {
        synchronized (this) {
            if (out == null) {
                return;
            }
            try {
                out.writeObject(message);
                out.reset();
                out.flush();
            } catch (IOException e) {
                out = null;
                listener.onError(this, e);
            }
        }
    }

    public void close() {
        closing = true;
        synchronized (this) {
            out = null;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                ConnectionLog.log("Close failed: " + e);
            }
        }
    }

    public void dispose() {
        socket = null;
    }

    @Override
    public String toString() {
        return "SocketHandler " + (socket == null ? "-" : socket.getRemoteSocketAddress());
    }
}
