/*
 * Checks that ConnectionManager can log in over TLS and report the result through its listener and
 * callback. startStandIn writes a key store into a temporary directory and sets the javax.net.ssl
 * key and trust properties to that file. It then runs StandInServer on a loopback port in a daemon
 * thread and publishes the port through the Server.IP and Server.Port system properties. The test
 * records each event in a queue and checks the order in which they arrive. ReconnectTest calls
 * startStandIn too, and both tests use the ConnectionManager singleton.
 */
package com.client.conn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.common.Message;
import com.as.common.messages.LoginMessage;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLServerSocketFactory;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class ConnectionManagerTest {

    /** Starts the stand-in server of this JVM on a free port and points the connection at it. */
    static ServerSocket startStandIn() throws Exception {
        // The key store and the trust store name the same file, so the client trusts the store the
        // server presents.
        File store = new File(Files.createTempDirectory("standin").toFile(), "standin.p12");
        System.setProperty("javax.net.ssl.keyStore", store.getPath());
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("netbeans.user", store.getParent());
        StandInServer.makeKeyStore();
        // SSLServerSocketFactory.getDefault() builds the default SSL context from the
        // javax.net.ssl properties the first time it is used in the JVM, so the properties and the
        // key store must already be set here. Port 0 lets the system pick a free port, with a
        // backlog of 5, on loopback only.
        ServerSocket socket = SSLServerSocketFactory.getDefault().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try {
                new StandInServer(null).serve(socket);
            } catch (Exception e) {
                // the socket closes at the end of the test
            }
        });
        // As a daemon, this thread cannot keep the JVM running if a test fails before it closes
        // the socket.
        server.setDaemon(true);
        server.start();
        System.setProperty("Server.IP", "127.0.0.1");
        // The port is read back from the bound socket, so the client gets the port the system
        // picked rather than 0.
        System.setProperty("Server.Port", String.valueOf(socket.getLocalPort()));
        return socket;
    }

    @Test
    void logsInAgainstTheStandInAndGetsTheReplyThroughTheListener() throws Exception {
        ServerSocket socket = startStandIn();
        // The callback and the listener both add to one bounded queue of 10 slots. add throws once
        // the queue is full.
        BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setCallback(new ConnectionCallback() {
            public void connected() {
                events.add("connected");
            }

            public void upgrade(String upgradeInfo) {
            }
        });
        manager.setListener(new ConnectionListener() {
            public void onLoginSuccess() {
                events.add("session");
            }

            public void onConnectionError() {
                events.add("error");
            }

            public void messageReceived(Message message) {
                events.add(message);
            }
        });
        manager.setUserName("admin");
        manager.setPassword("secret");
        manager.markPendingLogin();
        manager.connect();

        // poll returns null on timeout, which fails the assertion. The expected order is login
        // success, then connected, then the LoginMessage reply with the user name.
        assertEquals("session", events.poll(20, TimeUnit.SECONDS));
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        Object reply = events.poll(5, TimeUnit.SECONDS);
        assertTrue(reply instanceof LoginMessage);
        assertEquals("admin", ((LoginMessage) reply).getUserName());
        assertTrue(manager.isLoggedIn());

        // Closing the server socket ends the serving thread before the client disconnects.
        socket.close();
        manager.disconnect();
    }
}
