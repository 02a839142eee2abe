package com.client.conn;

import com.as.common.Message;
import com.as.conn.handlers.SocketHandler;

import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test support: what the connection sends, read back from a local socket instead of a server. */
public final class SentMessages {

    private static final BlockingQueue<Message> SENT = new LinkedBlockingQueue<>();

    private SentMessages() {
    }

    /** From here on each message the program sends is kept. */
    public static void capture() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            Socket far = server.accept();
            SocketHandler handler = new SocketHandler(null);
            handler.attach(client);
            Thread reader = new Thread(() -> {
                try (ObjectInputStream in = new ObjectInputStream(far.getInputStream())) {
                    while (true) {
                        SENT.add((Message) in.readObject());
                    }
                } catch (Exception e) {
                    // ends with the test run
                }
            });
            reader.setDaemon(true);
            reader.start();
            ConnectionManager.getInstance().socketHandler = handler;
        }
    }

    /** The next message of that type sent. */
    public static <T extends Message> T next(Class<T> type) throws InterruptedException {
        for (Message m; (m = SENT.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(m)) {
                return type.cast(m);
            }
        }
        throw new AssertionError("nothing sent");
    }
}
