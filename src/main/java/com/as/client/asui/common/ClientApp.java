package com.as.client.asui.common;

import com.client.conn.ConnectionManager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The program's start: asks for the user name and password, shows the main window and logs in to
 * the server named by the Server.IP and Server.Port properties.
 */
public final class ClientApp {

    private ClientApp() {
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("netbeans.user") == null) {
            System.setProperty("netbeans.user", System.getProperty("user.home") + File.separator + ".asclient");
        }
        SwingUtilities.invokeAndWait(ClientApp::start);
    }

    private static void start() {
        JTextField user = new JTextField(16);
        JPasswordField password = new JPasswordField(16);
        user.addHierarchyListener(e -> user.requestFocusInWindow());
        int answer = JOptionPane.showConfirmDialog(null, new Object[] {"User name", user, "Password", password},
                "Login", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        AppContext context = AppContext.getInstance();
        AppFrame.getInstance().setVisible(true);

        ConnectionManager connection = ConnectionManager.getInstance();
        connection.setCallback(context);
        connection.setListener(context);
        connection.setUserName(user.getText());
        connection.setPassword(new String(password.getPassword()));
        connection.markPendingLogin();
        connection.connect();
        // closing the main window logs out (the window then exits the program)
        AppFrame.getInstance().addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                connection.disconnect();
            }
        });
    }
}
