/*
 * Drives the services dialogs through their Swing components in a client that logs in once to a
 * local StandInServer over TLS, with HttpStandIn answering the billing and IP lookup URLs. logIn
 * points the client at both servers through system properties, connects, and waits for a session.
 * The connection listener passes every message to AppContext and queues each non-login one in
 * ECHOES. Each test works a dialog and then uses echo to take what the server sent back and check
 * it. The helpers answer and find close message boxes and locate components. All tests share one
 * connection and the getInstance dialogs, so some helpers clear the instance field first.
 */
package com.garlebex.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.ReportPanel;
import com.as.common.FormContext;
import com.as.common.Message;
import com.as.common.messages.Assignment;
import com.as.common.messages.CollectPayment;
import com.as.common.messages.CustomerRequest;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.UnitRelationMessage;
import com.as.common.messages.WorkOrder;
import com.as.report.ReportViewer;
import com.as.services.utilities.MapLinks;
import com.client.conn.ConnectionListener;
import com.client.conn.ConnectionManager;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.SSLServerSocketFactory;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.HttpStandIn;
import standin.StandInServer;

/**
 * The services dialogs as a caller opens them, in a client logged in to the stand-in server:
 * what each sends comes back as the stand-in's echo.
 */
class ServicesDialogsTest {

    /**
     * Filled on the connection's thread by the listener and drained on the test thread by echo.
     * The blocking queue hands messages safely between those two threads.
     */
    private static final BlockingQueue<Message> ECHOES = new LinkedBlockingQueue<>();
    /**
     * Shared by read, echo checks and the company update in
     * perUserItemIsChargedForTheMonthsUntilTheDueDate.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private static HttpServer http;

    @BeforeAll
    static void logIn() throws Exception {
        // Field visibility lets JSON fill private fields directly. FormContext, Assignment,
        // WorkOrder and the company object can then be built or changed without setters.
        JSON.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        // A store is made only when none is configured. One file in a fresh temp directory is
        // named as both key store and trust store, and makeKeyStore is called after the properties
        // are set.
        if (System.getProperty("javax.net.ssl.keyStore") == null) {
            File store = new File(Files.createTempDirectory("standin").toFile(), "standin.p12");
            for (String key : List.of("keyStore", "trustStore")) {
                System.setProperty("javax.net.ssl." + key, store.getPath());
                System.setProperty("javax.net.ssl." + key + "Password", "changeit");
            }
            System.setProperty("netbeans.user", store.getParent());
            StandInServer.makeKeyStore();
        }
        // The connection keeps the address it was first made with.
        ServerSocket socket = SSLServerSocketFactory.getDefault().createServerSocket(
                Integer.getInteger("Server.Port", 0), 5, InetAddress.getLoopbackAddress());
        // The socket port comes from Server.Port if it is set, and is otherwise 0, which makes the
        // OS pick a free port. The server runs on a daemon thread so it cannot keep the JVM alive
        // after the tests.
        Thread server = new Thread(() -> {
            try {
                new StandInServer(null).serve(socket);
            } catch (Exception e) {
                // ends with the test run
            }
        });
        server.setDaemon(true);
        server.start();
        // These are set only after the socket is bound, so Server.Port carries the real port even
        // when the OS picked it.
        System.setProperty("Server.IP", "127.0.0.1");
        System.setProperty("Server.Port", String.valueOf(socket.getLocalPort()));
        // HttpStandIn also binds to port 0. Both URLs use its actual port, and the IP lookup URL
        // adds the /json/ path.
        http = HttpStandIn.start(0);
        System.setProperty("billing.url", "http://127.0.0.1:" + http.getAddress().getPort());
        System.setProperty("iplookup.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/json/");

        // The main frame is created on the EDT before connecting, so incoming messages have a
        // frame to reach.
        onEdt(AppFrame::getInstance);
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setCallback(AppContext.getInstance());
        // AppContext sees each message before it is queued, so dialogs react as they would in use.
        // Login replies are kept out of ECHOES so echo never returns them.
        manager.setListener(new ConnectionListener() {
            public void onLoginSuccess() {
            }

            public void onConnectionError() {
            }

            public void messageReceived(Message message) {
                AppContext.getInstance().messageReceived(message);
                if (!(message instanceof LoginMessage)) {
                    ECHOES.add(message);
                }
            }
        });
        manager.setUserName("admin");
        manager.setPassword("secret");
        manager.markPendingLogin();
        manager.connect();
        // Waits at most 200 × 100 ms = 20 s for a session. If none arrives it carries on, and the
        // tests then fail on their own checks.
        for (int i = 0; i < 200 && AppContext.getInstance().getSession() == null; i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void logOut() {
        ConnectionManager.getInstance().disconnect();
        http.stop(0);
    }

    /**
     * Lets test JSON be written with single quotes inside Java strings. Every ' becomes ", so a
     * value in this JSON cannot contain an apostrophe.
     */
    private static <T> T read(String json, Class<T> type) throws Exception {
        return JSON.readValue(json.replace('\'', '"'), type);
    }

    /**
     * Each poll waits up to 10 s. Messages of other types are taken off the queue and dropped. An
     * AssertionError is thrown as soon as one poll gets nothing.
     */
    private static <T extends Message> T echo(Class<T> type) throws InterruptedException {
        for (Message m; (m = ECHOES.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(m)) {
                return type.cast(m);
            }
        }
        throw new AssertionError("nothing sent");
    }

    /** Runs an action that shows a message box, answers the box (0: yes/OK) and returns its text. */
    private static String answer(Runnable action, int option) throws Exception {
        // invokeLater, not invokeAndWait, because the action blocks the EDT in a modal box until
        // it is answered here.
        SwingUtilities.invokeLater(action);
        // Looks for the box every 100 ms, for at most 100 tries (10 s).
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // Only showing JDialogs are searched. Any JOptionPane inside one counts.
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, c -> true) : null;
                if (pane != null) {
                    // Setting the value on the EDT closes the box with that option, for example 0
                    // for OK, and lets the action go on. The message is read right away on this
                    // thread.
                    SwingUtilities.invokeLater(() -> pane.setValue(option));
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message box");
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match
     * among its children in order, or null. Menu items are treated as leaves. A JComponent's popup
     * menu is searched after its children, which is how the table's Delete item is reached.
     */
    private static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        Component[] children = root instanceof JMenuItem ? new Component[0]
                : root instanceof javax.swing.JComponent && ((javax.swing.JComponent) root).getComponentPopupMenu() != null
                ? concat(((Container) root).getComponents(), ((javax.swing.JComponent) root).getComponentPopupMenu())
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns a new array with the popup menu appended after the container's own children.
     */
    private static Component[] concat(Component[] a, Component b) {
        List<Component> all = new ArrayList<>(Arrays.asList(a));
        all.add(b);
        return all.toArray(new Component[0]);
    }

    /**
     * Blocks until the action has run on the EDT. An exception from the action comes back wrapped
     * by invokeAndWait.
     */
    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    @Test
    void stickerPrintRefusesNoCopiesAndShowsTheStickersOfTwo() throws Exception {
        // A one-element array lets the EDT lambda hand the dialog back to the test thread.
        StickerPrintDialog[] dialog = new StickerPrintDialog[1];
        onEdt(() -> {
            dialog[0] = StickerPrintDialog.getInstance();
            dialog[0].setItems(new Vector<>(List.of(Map.of("item", "Pen", "qty", "10"))));
            dialog[0].setPrintType("Other");
        });
        // The copies field is the text field that starts out holding "1".
        JTextField copies = find(dialog[0], JTextField.class, f -> "1".equals(f.getText()));
        onEdt(() -> copies.setText("0"));
        // With 0 copies, printStickers shows this message instead of printing.
        assertEquals("Please enter the numeric value greater than one", answer(dialog[0]::printStickers, 0));

        onEdt(() -> {
            copies.setText("2");
            dialog[0].itemNameBox.setSelected(true);
            dialog[0].printStickers();
        });
        // With 2 copies and the item name ticked, printing opens a showing ReportViewer frame.
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof ReportViewer && f.isShowing()));
    }

    @Test
    void alternateUnitRelationIsSentOnlyWithBothQuantities() throws Exception {
        AlternateUnitRelationDialog[] dialog = new AlternateUnitRelationDialog[1];
        onEdt(() -> {
            dialog[0] = AlternateUnitRelationDialog.getInstance();
            dialog[0].itemSelector.setSelectedText("Pen");
            dialog[0].typeSelector.setSelectedText("Retail");
            dialog[0].styleSelector.setSelectedText("Blue");
            dialog[0].unitCombo.setSelectedIndex(1);
            dialog[0].qtyField.setText("10");
            dialog[0].altQtyField.setText("0");
        });
        // The Add button of the form is wanted, not any Add button inside dataTable.
        AbstractButton add = find(dialog[0], AbstractButton.class,
                b -> "Add".equals(b.getText()) && !SwingUtilities.isDescendingFrom(b, dialog[0].dataTable));
        // An alternate quantity of 0 is refused with this message, and nothing is expected to be
        // sent.
        assertEquals("Qty cannot be negative.", answer(add::doClick, 0));

        onEdt(() -> dialog[0].altQtyField.setText("1"));
        onEdt(add::doClick);
        UnitRelationMessage sent = echo(UnitRelationMessage.class);
        // Item, type, style and the two unit ids as they come back in the echo for Pen, Retail,
        // Blue and unit index 1.
        assertEquals(List.of(11L, 21L, 31L, 1L, 2L), List.of(sent.getItemId(), sent.getTypeId(), sent.getStyleId(), sent.getUnitId(), sent.getAltUnitId()));
        // compareTo ignores scale, so 10 and 10.00 both pass.
        assertEquals(0, new BigDecimal("10").compareTo(sent.getQty()));
        assertEquals("FIN", sent.getModuleName());
        onEdt(dialog[0]::dispose);
    }

    @Test
    void unitRelationTableDeletesTheSelectedRowAfterConfirmation() throws Exception {
        ReportPanel panel = new ReportPanel();
        // The table builds its report into the panel. Selecting row 0 makes it the row the popup
        // menu's Delete acts on.
        onEdt(() -> new AlternateUnitRelationTable(AppFrame.getInstance(), panel));
        onEdt(() -> panel.getTable().getJTable().setRowSelectionInterval(0, 0));
        // Delete is found through the JTable's popup menu, which find searches.
        JMenuItem delete = find(panel.getTable().getJTable(), JMenuItem.class, m -> "Delete".equals(m.getText()));
        assertEquals("Are you sure you want to delete?", answer(delete::doClick, 0));
        UnitRelationMessage sent = echo(UnitRelationMessage.class);
        assertEquals("DELETE_ALT_UNIT_REL", sent.getMsg_key());
        // Id 5 is the one carried by row 0 of the table data here.
        assertEquals(5L, sent.getId());
    }

    private static PaymentDialog pendingInvoices(String mode) throws Exception {
        PaymentDialog[] dialog = new PaymentDialog[1];
        // Two pending invoices, 500 and 250, with record ids 12 and 15. Both are ticked in column
        // 3 below, so the total is 750.
        Vector invoices = new Vector(List.of(read("{'mode':'Invoice 12','recordId':12,'amount':500}", FormContext.class),
                read("{'mode':'Invoice 15','recordId':15,'amount':250}", FormContext.class)));
        onEdt(() -> {
            // The shared instance is cleared so each call starts from a new dialog.
            PaymentDialog.instance = null;
            dialog[0] = PaymentDialog.getInstance();
            dialog[0].setDialogMode("GET_PENDING_OTHER_INTE");
            dialog[0].setInvoices(invoices);
            dialog[0].setValueAt(true, 0, 3);
            dialog[0].setValueAt(true, 1, 3);
            choose(dialog[0], mode);
        });
        return dialog[0];
    }

    /**
     * Selects the combo entry whose text equals mode. If none matches, the selection is left as it
     * was. If several match, the last one wins.
     */
    private static void choose(PaymentDialog dialog, String mode) {
        javax.swing.JComboBox<Object> modes = dialog.paymentModeCombo.comboBox;
        for (int i = 0; i < modes.getItemCount(); i++) {
            if (mode.equals(String.valueOf(modes.getItemAt(i)))) {
                modes.setSelectedIndex(i);
            }
        }
    }

    @Test
    void upiPaymentOfTickedInvoicesNeedsTheUtr() throws Exception {
        PaymentDialog dialog = pendingInvoices("UPI BHIM");
        // 500 + 250 = 750, shown with two decimals.
        assertEquals("750.00", dialog.amountField.getText());
        assertNotNull(dialog.iconLabel.getIcon());
        assertEquals("Please enter Valid UTR First", answer(dialog::processPayment, 0));

        // The UTR field is the only editable text field that is neither the amount field nor part
        // of the payment mode combo.
        JTextField utr = find(dialog, JTextField.class, f -> f.isEditable() && f != dialog.amountField
                && !SwingUtilities.isDescendingFrom(f, dialog.paymentModeCombo));
        onEdt(() -> {
            utr.setText("UTR778899");
            dialog.processPayment();
        });
        CollectPayment sent = echo(CollectPayment.class);
        // The combo's "UPI BHIM" is sent as mode UPI. The flag message joins the ticked record ids
        // as "12,15".
        assertEquals(List.of("UPI", "12,15", "UTR778899", "COLLECT_PAYMENT"), List.of(sent.getMode(), sent.getFlagMessage(), sent.getUtr(), sent.getMsg_key()));
        assertEquals(0, new BigDecimal("750").compareTo(sent.getAmount()));
    }

    @Test
    void gatewayPaymentRegistersTheCompanyAndAnUnpaidOrderClosesTheDialog() throws Exception {
        // The gateway mode first registers the company as a customer and does not pay yet.
        PaymentDialog dialog = pendingInvoices("Payment Gateway");
        onEdt(dialog::processPayment);
        CustomerRequest sent = echo(CustomerRequest.class);
        assertEquals(List.of("ADD_PAY_CUSTOMER", "Demo Company", "office@demo.example"), List.of(sent.getMsg_key(), sent.getName(), sent.getEmail()));

        // The echoed customer is passed to openPaymentGateway. The dialog ends up disposed and the
        // shared instance cleared.
        onEdt(() -> dialog.openPaymentGateway(sent));
        assertNull(PaymentDialog.instance);
        assertFalse(dialog.isDisplayable());
    }

    /** A new other-integration dialog with the item chosen and the quantity typed. */
    private static PaymentDialog otherIntegration(String item, String qty) throws Exception {
        PaymentDialog[] dialog = new PaymentDialog[1];
        onEdt(() -> {
            PaymentDialog.instance = null;
            dialog[0] = PaymentDialog.getInstance();
            dialog[0].setDialogMode("OTHER_INTEGRATION");
            choose(dialog[0], item);
            // In this mode amountField holds the quantity, and calculateTotals derives the amount
            // from it.
            dialog[0].amountField.setText(qty);
            dialog[0].calculateTotals();
        });
        return dialog[0];
    }

    @Test
    void otherIntegrationSendsQuantityAndAmountAndTheCompanyEmail() throws Exception {
        // A quantity of 0 is refused before anything is sent.
        PaymentDialog dialog = otherIntegration("Sales Man", "0");
        assertEquals("Please enter valid Qty", answer(dialog::processPayment, 0));

        onEdt(() -> {
            dialog.amountField.setText("2");
            dialog.calculateTotals();
            dialog.processPayment();
        });
        FormContext sent = echo(FormContext.class);
        // 1200 a year per user, due for 1 month (company rows 1): 100 for each of 2 users.
        assertEquals(0, new BigDecimal("2").compareTo(sent.getQty()));
        assertEquals(0, new BigDecimal("200").compareTo(sent.getAmount()));
        assertEquals(List.of("OTHER_INTE", "office@demo.example", "Sales Man"), List.of(sent.getMsg_key(), sent.getEmail(), sent.getName()));

        // The new dialog is created and paid in one EDT call.
        onEdt(otherIntegration("Hotel", "3")::processPayment);
        // a module category is priced at the session's code: 1200 for each of 3
        assertEquals(0, new BigDecimal("3600").compareTo(echo(FormContext.class).getAmount()));
    }

    @Test
    void perUserItemIsChargedForTheMonthsUntilTheDueDate() throws Exception {
        // Moves the company's fy_from_date two months ahead by updating its field through JSON.
        // The old millis are kept in due and written back in finally so later tests see the
        // original date.
        Calendar inTwoMonths = Calendar.getInstance();
        inTwoMonths.add(Calendar.MONTH, 2);
        var company = AppFrame.getInstance().getCompany();
        long due = company.getFy_from_date().getTime();
        JSON.readerForUpdating(company).readValue("{\"fy_from_date\":" + inTwoMonths.getTimeInMillis() + "}");
        try {
            onEdt(otherIntegration("Sales Man", "2")::processPayment);
            // 1200 a year per user, due in 2 months: 200 for each of 2 users
            assertEquals(0, new BigDecimal("400").compareTo(echo(FormContext.class).getAmount()));
        } finally {
            JSON.readerForUpdating(company).readValue("{\"fy_from_date\":" + due + "}");
        }
    }

    @Test
    void saveShortcutSendsTheAmountOfTheQuantityJustTyped() throws Exception {
        PaymentDialog dialog = otherIntegration("Sales Man", "1");
        KeyStroke save = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        // Proceed is found as the button that has an action bound to Ctrl+S.
        JButton proceed = find(dialog, JButton.class, b -> b.getActionForKeyStroke(save) != null);
        onEdt(() -> {
            dialog.amountField.setText("3");
            // The quantity is typed and saved with no calculateTotals call. 3 and 300 (3 × 100)
            // are still sent, so the save recomputes from the field.
            proceed.getActionForKeyStroke(save).actionPerformed(null);
        });
        FormContext sent = echo(FormContext.class);
        assertEquals(0, new BigDecimal("3").compareTo(sent.getQty()));
        assertEquals(0, new BigDecimal("300").compareTo(sent.getAmount()));
    }

    @Test
    void workIsAssignedToAnEmployeeOfTheCategoryList() throws Exception {
        AssignWorkDialog[] dialog = new AssignWorkDialog[1];
        onEdt(() -> dialog[0] = AssignWorkDialog.getInstance());
        // Submitting with no employee chosen shows this message.
        assertEquals("Please select a valid Employee", answer(dialog[0]::submit, 0));

        onEdt(() -> {
            dialog[0].employeeSelect.setSelectedText("Ravi");
            dialog[0].submit();
        });
        WorkOrder sent = echo(WorkOrder.class);
        // The work order carries the module PAYROLL and the extra value eType "E".
        assertEquals(List.of("ASSIGN_WORK", "PAYROLL", "E"), List.of(sent.getMsg_key(), sent.getModuleName(), sent.getExtra().get("eType")));
    }

    @Test
    void loadedWorkOrderShowsItsEmployee() throws Exception {
        // Assignment A1 names employee id 7. Loading an order with that key shows the employee the
        // dialog has for 7, Ravi.
        AppFrame.getInstance().getAssignmentIndex().put("A1", read("{'employeeId':7}", Assignment.class));
        WorkOrder order = read("{'assignmentKey':'A1','location':{'latitude':18.5204,'longitude':73.8567}}", WorkOrder.class);
        AssignWorkDialog[] dialog = new AssignWorkDialog[1];
        onEdt(() -> {
            AssignWorkDialog.instance = null;
            dialog[0] = AssignWorkDialog.getInstance();
            dialog[0].loadWorkOrder(order);
        });
        assertEquals("Ravi", dialog[0].employeeSelect.getSelectedText());
    }

    @Test
    void anAddressTheLookupCannotPlaceIsInvalid() throws Exception {
        // "bogus" goes to the IP lookup URL, and the failed lookup shows "Invalid IP".
        assertEquals("Invalid IP", answer(() -> MapLinks.openMapByIp("bogus"), 0));
    }
}
