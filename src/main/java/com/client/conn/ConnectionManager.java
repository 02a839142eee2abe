/*
 * Keeps one client connection to the server. getInstance builds it from system properties, and
 * connect starts a ConnectionThread over the socket handler. When the secure handshake finishes,
 * handshakeCompleted sends a HandshakeMessage whose request type depends on the login and
 * reconnect flags. onMessage records sequence numbers, acts on session status codes (including a
 * switch to another server host), and passes other messages to the listener, either through a
 * lazily created ResponseDispatcher or on the Swing event thread. Each outbound message goes
 * through sendMessage, which records it in RequestQueues before writing it to the socket.
 */
package com.client.conn;

import com.as.common.Message;
import com.as.common.messages.ConnectionStatusMessage;
import com.as.common.messages.DataMessage;
import com.as.common.messages.HandshakeMessage;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.SequenceMessage;
import com.as.common.messages.StatusMessage;
import com.as.common.messages.UpgradeMessage;
import com.as.common.utils.AppFlags;
import com.as.common.utils.HostInfo;
import com.as.common.utils.LocalSettings;
import com.as.updater.VersionInfo;

import com.as.conn.handlers.ConnectionLog;
import com.as.conn.handlers.MessageListener;
import com.as.conn.handlers.SocketHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.LifecycleManager;
import org.openide.util.Exceptions;

public final class ConnectionManager implements MessageListener, HandshakeCompletedListener {

    SocketHandler socketHandler;
    ConnectionListener listener;
    private boolean loggedIn = false;
    private String sessionToken = null;
    private static ConnectionManager instance;
    private ConnectionCallback callback;
    private ConnectionThread connectionThread;
    private byte[] clientData = null;
    private String userName;
    private String password;
    private String serverHost;
    /**
     * Taken from the latest SequenceMessage and sent inside the LoginMessage built when status 1
     * arrives.
     */
    public long sequenceNumber;
    private boolean reconnecting = false;
    /**
     * Set by markPendingLogin or by a server switch (status 6). It is consumed only when status 1
     * arrives while not logged in and with a user name set.
     */
    private boolean pendingLogin = false;
    private HeartbeatThread heartbeat = new HeartbeatThread(this);
    private InetSocketAddress serverAddress;
    private boolean upgraded = false;
    /**
     * Goes up on each send and down on each received message, except status code 54 in both
     * directions, so it tracks sends not yet matched by a message back.
     */
    private int messageCount = 0;
    /**
     * Volatile so that the double-checked creation in onMessage publishes a fully built dispatcher
     * to other threads.
     */
    private volatile ResponseDispatcher dispatcher;

    private ConnectionManager(InetSocketAddress serverAddress, ConnectionListener listener) {
        socketHandler = new SocketHandler(this);
        this.serverAddress = serverAddress;
        // The listener stays null until setListener is called.
        this.listener = null;
    }

    /**
     * Built lazily from system properties, defaulting to app-host.example:2147 with debug off. Any
     * exception, such as a non-numeric Server.Port, prints a stack trace and returns null;
     * instance stays null, so the next call tries again.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            try {
                String serverHost = System.getProperty("Server.IP") == null ? "app-host.example" : System.getProperty("Server.IP");
                String port = System.getProperty("Server.Port") == null ? "2147" : System.getProperty("Server.Port");
                String debug = System.getProperty("Debug") == null ? "false" : System.getProperty("Debug");

                ConnectionLog.setDebug(Boolean.parseBoolean(debug));
                InetSocketAddress serverAddress = new InetSocketAddress(serverHost, Integer.parseInt(port));
                if ((System.getProperty("DisplaySMS") != null && System.getProperty("DisplaySMS").equals("true"))
                        || (serverAddress.getAddress() != null && serverAddress.getAddress().getHostAddress() != null) && serverAddress.getAddress().getHostAddress().startsWith("192.168")) {
                    LocalSettings.getInstance().setProperty(LocalSettings.getInstance().getSettingsFile(), "Local", "SevAddress");
                    AppFlags.setLocalServer(true);
                } else if ((System.getProperty("DisplaySMS") != null && System.getProperty("DisplaySMS").equals("true"))
                        || (serverAddress.getAddress() != null && serverAddress.getAddress().getHostAddress() != null) && serverHost.equals("test-host.example")) {
                    LocalSettings.getInstance().setProperty(LocalSettings.getInstance().getSettingsFile(), "DevLocal", "SevAddress");
                    AppFlags.setLocalServer(true);
                } else {
                    LocalSettings.getInstance().setProperty(LocalSettings.getInstance().getSettingsFile(), "Server", "SevAddress");
                    AppFlags.setLocalServer(false);
                }
                instance = new ConnectionManager(serverAddress, null);


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return instance;
    }

    public final void setCallback(ConnectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the connection thread first, then loads each existing config folder under the
     * netbeans.user directory. For example, <user>/config/Menu is loaded only if present, and
     * missing folders are skipped.
     */
    public final void connect() {
        connectionThread = new ConnectionThread("CONNECTION_HANDLER", serverAddress, socketHandler);
        connectionThread.register(this);
        connectionThread.start();

        
        //Start of Setting in local disk
        String[] pathName = {"Preferences", "Windows2Local", "Menu", "Toolbars"};
        for (String pName : pathName) {
            File f = new File(System.getProperty("netbeans.user") + System.getProperty("file.separator") + "config" + System.getProperty("file.separator") + pName);
            if (f.exists()) {
                LocalSettings.getInstance().loadFolder(f, false);
            }
        }
        //End of Setting in local disk
        
    }

    /**
     * Requires that connect ran, because connectionThread is used directly. The logout request is
     * sent before the socket closes. After socketHandler is nulled, later sends are still queued
     * in RequestQueues but not written.
     */
    public final void disconnect() {
        AppFlags.reset();

        // 1001 is the logout request code
        sendMessage(new StatusMessage(1001, null), true);

        if (socketHandler != null) {
            socketHandler.close();
        }

        connectionThread.close();
        heartbeat.stopBeats();

        if (socketHandler != null) {
            socketHandler.dispose();
        }

        socketHandler = null;
    }

    @Override
    public final void onMessage(SocketHandler handler, Message message) {
        // status messages with code 54 are not counted
        if (!(message instanceof StatusMessage && ((StatusMessage) message).getCode() == 54)) {
            messageCount--;
            ConnectionLog.log("MI: " + message);
        }
        
        
        // upgraded stays true, so onError stops reporting connection errors to the listener once
        // the handler is closed here. callback must be set before messages arrive.
        if (message instanceof UpgradeMessage) {
            upgraded = true;
            UpgradeMessage upgrade = (UpgradeMessage) message;
            callback.upgrade(upgrade.getUpgradeInfo());
            handler.close();
        } else if (message instanceof SequenceMessage) {
            sequenceNumber = ((SequenceMessage) message).getSequence();
        } else if (message instanceof ConnectionStatusMessage) {
            ConnectionStatusMessage f = (ConnectionStatusMessage) message;
            switch (f.getStatus()) {
                // Stores the session token used by later handshakes and calls the callback. It
                // then sends any held-back login before marking the session logged in.
                case 1: {
                    // session accepted
                    if (listener != null) {
                        listener.onLoginSuccess();
                    }

                    sessionToken = f.getSessionToken();
                    callback.connected();

                    // The login is sent only once: pendingLogin is cleared first, and loggedIn
                    // becomes true right after.
                    if (!loggedIn && pendingLogin && userName != null) {
                        pendingLogin = false;

                        sendMessage(new LoginMessage(userName, password, null, sequenceNumber, null), false);
                    }

                    loggedIn = true;
                    SessionInfo.getInstance().setServerTime(f.getServerTime());
                } break;
                // Statuses 2 and 3 fall through to a break and change nothing.
                case 2:
                    
                case 3:
                    break;
                case 5:
                    loggedIn = false;
                    break;
                case 6:
                    // switch to the server host given in the message
                    if (f.getDetail() != null && f.getDetail().length() > 10) {
                        this.serverHost = f.getDetail();
                        serverAddress = new InetSocketAddress(this.serverHost, 2147);
                        connectionThread.close();
                        connectionThread = new ConnectionThread("CONNECTION_HANDLER", serverAddress, handler);
                        connectionThread.register(this);
                        connectionThread.start();

                        // the login goes once the new server has accepted the session (status 1)
                        pendingLogin = true;
                    }
                    break;
                
                // showConfirmDialog returns 0 for the yes option; only then is the URL opened. The
                // application exits whichever option was chosen.
                case 4:
                    // offer the link from the message, then exit the application
                    int n = JOptionPane.showConfirmDialog(null, "<html><A HREF="+f.getDetail()+">"+f.getDetail()+"</A></html>");
                    if (n == 0) {
                    try {
                        URLConnection con = new URL(f.getDetail()).openConnection();
                        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    } catch (IOException e) {
                        Exceptions.printStackTrace(e);
                    }
                    }
                    LifecycleManager.getDefault().exit();
                    
                    break;
            }
        } else if (listener != null) {
            if (message instanceof DataMessage && ((DataMessage) message).isBackgroundTask()) {
                ResponseDispatcher dispatcher = this.dispatcher;
                if (dispatcher == null) {
                    // The dispatcher is bound to the listener present at its creation, so a later
                    // setListener does not reach background data messages.
                    synchronized (Object.class) {
                        if ((dispatcher = this.dispatcher) == null) {
                            this.dispatcher = dispatcher = new ResponseDispatcher(listener);
                        }
                    }
                }
                dispatcher.dispatch(message);
            } else {
                // Non-background messages are handed to the listener on the Swing event thread.
                SwingUtilities.invokeLater(new EventRunnable(this, message));
            }
        }
    }

    public final void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(SocketHandler handler, Exception e) {
        e.printStackTrace(System.out);
        System.out.println("[" + handler.toString() + "] Error:-> " + e.getMessage());

        if (!upgraded && listener != null) {
            listener.onConnectionError();
        }

        connectionThread.reset();
        heartbeat.pauseBeats();
    }

    public final void send(Message message) {
        sendMessage(message, false);
    }

    /**
     * The message is queued in RequestQueues even when no socket is open. forceSend only adds a
     * log line before the same write.
     */
    private void sendMessage(Message message, boolean forceSend) {
        RequestQueues.enqueue(message);
        // status messages with code 54 are not counted
        if (!(message instanceof StatusMessage && ((StatusMessage) message).getCode() == 54)) {
            messageCount++;
        }

        if (socketHandler != null) {
            if (forceSend) {
                ConnectionLog.log("MO:" + message);
                socketHandler.send(message);
            } else {
                socketHandler.send(message);
            }
        }
    }

    /**
     * Loads version data on every call before reading it.
     */
    public static String getVersion() {
        VersionInfo.load();
        return VersionInfo.getVersion();
    }

    public final void setClientData(byte[] data) {
        this.clientData = data;
    }

    public final void setUserName(String username) {
        this.userName = username;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final void activateHandler() {
        connectionThread.activate(true);
    }

    /**
     * Clears the session, so the next handshake is sent as type 1 with fresh client info.
     */
    public final void reset() {
        loggedIn = false;
        sessionToken = null;
        clientData = null;
        reconnecting = false;
    }

    /**
     * Pauses heartbeats along with the handler, matching what onError does.
     */
    public final void deactivateHandler() {
        connectionThread.deactivate(false);
        heartbeat.pauseBeats();
    }

    public final void markPendingLogin() {
        pendingLogin = true;
    }

    @Override
    public final void handshakeCompleted(HandshakeCompletedEvent event) {
        HandshakeMessage handshake = new HandshakeMessage();

        int reqType;
        if (!loggedIn) {
            // new login, sent with the client details
            reqType = 1;

            Hashtable info = new Hashtable();

            VersionInfo.load();
            info.put("CLIENT_VERSION", VersionInfo.getVersion());

            try {
                String clientHost = HostInfo.getLocalAddress();
                info.put("CLIENT_ADDRESS", clientHost);
                info.put("OS", System.getProperty("os.name"));

                final String SPECIFICATION_VERSION = "java.specification.version";
                String version = System.getProperty(SPECIFICATION_VERSION);
                // The specification version is sent as a number: "1.8" becomes 1.8 and "17"
                // becomes 17.0.
                info.put("JVM", Double.parseDouble(version));
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            handshake.setClientInfo(info);

        } else if (!reconnecting) {
            // logged in but not reconnecting: the session is dropped
            reqType = 2;

            loggedIn = false;
        } else {
            // reconnecting with the existing session
            reqType = 3;
        }

        handshake.setRequestType(reqType);
        handshake.setSessionToken(sessionToken);
        handshake.setClientData(clientData);

        // The current time in milliseconds is stored as the handshake time.
        long uniqueKey = System.currentTimeMillis();
        SessionInfo.getInstance().setHandshakeTime(uniqueKey);

        sendMessage(handshake, false);

        // start is called only while the thread is not alive, since a Java thread can be started
        // once. resumeBeats then undoes an earlier pause.
        if (heartbeat != null) {
            if (!heartbeat.isAlive()) {
                heartbeat.start();
            }
            heartbeat.resumeBeats();
        }
    }
}
