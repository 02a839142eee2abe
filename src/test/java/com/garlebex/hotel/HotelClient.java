package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AppFrame;
import com.as.common.Message;
import com.as.common.messages.LoginMessage;
import com.client.conn.ConnectionListener;
import com.client.conn.ConnectionManager;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLServerSocketFactory;
import javax.swing.SwingUtilities;

import standin.StandInServer;

/**
 * The hotel tests' client: the program's connection logged in to a stand-in server of this JVM
 * that answers from a data folder; every message but the login reply is also kept as an echo.
 */
final class HotelClient {

    static final BlockingQueue<Message> ECHOES = new LinkedBlockingQueue<>();

    private HotelClient() {
    }

    /** Starts the stand-in on the data folder and logs in as admin; the server's pushes follow. */
    static void logIn(Path data) throws Exception {
        if (System.getProperty("javax.net.ssl.keyStore") == null) {
            File store = new File(data.toFile(), "standin.p12");
            for (String key : List.of("keyStore", "trustStore")) {
                System.setProperty("javax.net.ssl." + key, store.getPath());
                System.setProperty("javax.net.ssl." + key + "Password", "changeit");
            }
            System.setProperty("netbeans.user", data.toString());
            StandInServer.makeKeyStore();
        }
        ServerSocket socket = SSLServerSocketFactory.getDefault().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try {
                new StandInServer(data.toFile()).serve(socket);
            } catch (Exception e) {
                // ends with the test run
            }
        });
        server.setDaemon(true);
        server.start();
        System.setProperty("Server.IP", "127.0.0.1");
        System.setProperty("Server.Port", String.valueOf(socket.getLocalPort()));
        SwingUtilities.invokeAndWait(AppFrame::getInstance);
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setCallback(AppContext.getInstance());
        manager.setListener(new ConnectionListener() {
            public void onLoginSuccess() {
            }

            public void onConnectionError() {
            }

            public void messageReceived(Message message) {
                if (!(message instanceof LoginMessage)) {
                    ECHOES.add(message);
                }
                AppContext.getInstance().messageReceived(message);
            }
        });
        manager.setUserName("admin");
        manager.setPassword("secret");
        manager.markPendingLogin();
        manager.connect();
    }

    /** The next echo of that type (the handler has taken it by then). */
    static <T extends Message> T echo(Class<T> type) throws Exception {
        for (Message m; (m = ECHOES.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(m)) {
                SwingUtilities.invokeAndWait(() -> { });
                return type.cast(m);
            }
        }
        throw new AssertionError("nothing sent");
    }
}
