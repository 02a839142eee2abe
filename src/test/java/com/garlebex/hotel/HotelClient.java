package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AppFrame;
import com.as.common.Message;
import com.as.interfaces.cellRenderer.ModuleTreeNode;
import com.as.report.ReportViewer;
import com.as.common.messages.LoginMessage;
import com.client.conn.ConnectionListener;
import com.client.conn.ConnectionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.SSLServerSocketFactory;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import standin.StandInServer;

/**
 * The hotel tests' client: the program's connection logged in to a stand-in server of this JVM
 * that answers from a data folder; every message but the login reply is also kept as an echo.
 * Also the tests' ways to answer message boxes and to reach into the windows.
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

    /** Runs the action on the event thread; answers the message box it shows and gives its text. */
    static String box(Runnable action) throws Exception {
        SwingUtilities.invokeLater(action);
        for (int i = 0; i < 50; i++) {
            String text = answerAll();
            if (text != null) {
                return text.trim();
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Answers each message box shown with its first choice; gives the text of the last, or null. */
    static String answerAll() throws Exception {
        String text = null;
        for (Window w : Window.getWindows()) {
            JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class) : null;
            if (pane != null) {
                text = String.valueOf(pane.getMessage());
                SwingUtilities.invokeLater(() -> pane.setValue(0));
                Thread.sleep(200);
            }
        }
        return text;
    }

    /** The first component of the type under the root (the root too) that passes the test. */
    static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Component> T find(Component root, Class<T> type) {
        return find(root, type, c -> true);
    }

    /** The first button of the type under the root with that text. */
    static <T extends Component> T find(Component root, Class<T> type, String text) {
        return find(root, type, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    /** The showing window of the type, waited for up to five seconds. */
    static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The owner's field of that name, declared in its class or a super class. */
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Double-clicks the node of that label in a branch of the hotel's tree (1 controls, 3 reports). */
    static void click(int branch, String label) throws Exception {
        onEdt(() -> {
            ModuleTreeNode root = HotelModuleTree.getInstance().buildMenuNode("HOTEL", new DefaultTreeModel(null), branch);
            for (int i = 0; i < root.getChildAt(0).getChildCount(); i++) {
                ModuleTreeNode node = (ModuleTreeNode) root.getChildAt(0).getChildAt(i);
                if (node.toString().equals(label)) {
                    HotelModuleTree.getInstance().handleMenuAction(node);
                }
            }
        });
    }

    /** Answers the boxes and closes the dialogs and prints left open. */
    static void closeWindows() throws Exception {
        answerAll();
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if ((w instanceof JDialog || w instanceof ReportViewer) && w.isShowing()) {
                    w.dispose();
                }
            }
        });
    }
}
