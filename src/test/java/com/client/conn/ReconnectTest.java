/*
 * Tests recovery after a dropped connection. It logs in against StandInServer with AppContext as
 * both callback and listener, then calls onError with a SocketException, as a broken socket would.
 * It waits for the error box, answers it with OK, and then sends a DataMessage until RequestQueues
 * lists its key as completed, which shows the session is back and logged in.
 */
package com.client.conn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.DataMessage;

import java.awt.Window;
import java.net.ServerSocket;
import java.net.SocketException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A lost connection, joined to the hub as the start joins it. */
class ReconnectTest {

    @Test
    void connectsAgainOnceTheBoxIsClosedAndRequestsReachTheServer() throws Exception {
        ServerSocket socket = ConnectionManagerTest.startStandIn();
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setCallback(AppContext.getInstance());
        manager.setListener(AppContext.getInstance());
        manager.setUserName("admin");
        manager.setPassword("secret");
        manager.markPendingLogin();
        manager.connect();
        // Waits up to 20 seconds (200 × 100 ms) for AppContext to record the user name. There is
        // no assertion here, so a login that never lands only fails later.
        for (int i = 0; i < 200 && AppContext.getInstance().getUserName() == null; i++) {
            Thread.sleep(100);
        }

        // as the socket reports a drop
        manager.onError(manager.socketHandler, new SocketException("Connection reset"));
        JOptionPane box = null;
        // Checks every window each 100 ms, for up to 5 seconds, for a showing JDialog whose first
        // content component is a JOptionPane. If none appears, box stays null and the next line
        // throws.
        for (int i = 0; i < 50 && box == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    box = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        assertEquals("The connection to the server failed or was lost.", box.getMessage());
        JOptionPane shown = box;
        // The value is set on the event thread, which answers the box with OK.
        SwingUtilities.invokeLater(() -> shown.setValue(JOptionPane.OK_OPTION));

        DataMessage request = new DataMessage();
        request.setModuleName("CORD");
        request.setReqKey("AFTER_RECONNECT");
        // The request is sent again every 200 ms, up to 50 times, because a send made before the
        // connection is back may not reach the server. The loop stops once the key is in the
        // completed requests.
        for (int i = 0; i < 50 && !RequestQueues.getCompletedRequests().containsKey("AFTER_RECONNECT"); i++) {
            manager.send(request);
            Thread.sleep(200);
        }
        assertTrue(RequestQueues.getCompletedRequests().containsKey("AFTER_RECONNECT"), "the request came back from the server");
        assertTrue(manager.isLoggedIn());
        socket.close();
    }
}
