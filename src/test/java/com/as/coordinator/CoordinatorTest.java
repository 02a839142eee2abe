/*
 * Drives the coordinator module through its message hub. Each reply is the request object filled
 * in place from JSON, and it is handled on the event thread while a timer answers any message box
 * that appears. The test then inspects the windows, dialogs, tables and registries the reply
 * affected. Helpers find the first report table in a top component, click buttons under the same
 * answering timer, and log in with a session read from a test resource, handing back an action
 * that restores the previous session and settings. The hub, the dialog coordinator, the session
 * store and the registries are singletons shared by all tests, so each test sets whatever it
 * reads.
 */
package com.as.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataRegistry;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.Message;
import com.as.common.admin.CallerContact;
import com.as.common.messages.AllocateRequest;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.CompanyAttributeMessage;
import com.as.common.messages.ContactReportMessage;
import com.as.common.messages.CoordinatorDataMessage;
import com.as.common.messages.CoordinatorMessage;
import com.as.common.messages.ExtraInfoMessage;
import com.as.common.messages.AppSettings;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.UserSession;
import com.as.common.messages.MultiPaymentMessage;
import com.as.common.messages.ReceiptMessage;
import com.as.common.messages.PaymentCollectMessage;
import com.as.common.messages.cart.CartMessage;
import com.as.common.utils.GarleBexUtils;
import com.as.interfaces.cellRenderer.MenuNode;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;
import com.garlebex.services.CompanyAttributeDialog;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import standin.HttpStandIn;

/**
 * The coordinator's jobs as the program joins them: tree, replies and the windows they open.
 * Replies are built the way the server stand-in builds them (the request with the reply's JSON).
 */
class CoordinatorTest {

    private static final ObjectMapper JSON = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT,
                    JsonTypeInfo.As.PROPERTY);
    /**
     * Every reply in these tests goes through this one hub instance.
     */
    private static final CordMessageHandler HUB = CordMessageHandler.getInstance();

    static {
        // Sending starts the connection, which keeps its settings under the user directory.
        System.getProperties().putIfAbsent("netbeans.user", "target/nbuser");
    }

    /**
     * readerForUpdating writes the JSON into the very object that was the request, so the test
     * keeps one object for request and reply and can read back what the hub changed on it. The
     * module name, the original-client flag and the response id then select how the hub handles
     * it.
     */
    private static <T extends Message> T reply(T request, String json, int id) throws Exception {
        JSON.readerForUpdating(request).readValue(json.replace('\'', '"'));
        request.setModuleName("CORD");
        request.setOriginalClient(true);
        request.setResponse_id(id);
        return request;
    }

    /** Runs the action on the event thread, answering each message box with its first choice. */
    private static List<String> answering(Runnable action) throws Exception {
        // The list is synchronized because the timer's task adds to it while the test thread reads
        // it afterwards.
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        // A modal message box blocks the action inside invokeAndWait, but Swing keeps dispatching
        // events while it is open. This timer therefore still fires every 40 ms on the event
        // thread and can close the box.
        Timer answer = new Timer(40, e -> {
            for (Window w : Window.getWindows()) {
                // Only showing JDialogs whose first content component is a JOptionPane count as
                // message boxes. Their message is recorded, and setting value 0 picks the first
                // option and closes the box.
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    shown.add(String.valueOf(pane.getMessage()));
                    pane.setValue(0);
                }
            }
        });
        answer.start();
        SwingUtilities.invokeAndWait(action);
        // The timer stops once the action returns, so boxes that appear later are not answered.
        answer.stop();
        return shown;
    }

    private static JTable table(String reportKey) throws Exception {
        // the table takes its columns and rows on a later turn of the event thread
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        // The window is found by its report key, and the first ReportTable inside it is searched
        // depth first.
        Container window = AppContext.getInstance().findTopComponent(reportKey);
        return ((ReportTable) find(window, ReportTable.class)).getJTable();
    }

    private static Component find(Container in, Class<?> type) {
        for (Component c : in.getComponents()) {
            Component found = type.isInstance(c) ? c : c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(AbstractButton button) throws Exception {
        // The click runs under the answering timer so any confirmation it raises is answered.
        answering(button::doClick);
    }

    /** Logs in with the stand-in's session; the action returned gives back the session before. */
    private static Runnable logIn() throws Exception {
        LoginMessage login = new LoginMessage("admin", "x", null, 1, null);
        JSON.readerForUpdating(login).readValue(CoordinatorTest.class.getResource("/standin/LoginMessage.json"));
        // The current session and settings are saved before the login replaces them, so the
        // returned action can put them back.
        UserSession session = GarleBexUtils.getSession();
        AppSettings settings = GarleBexUtils.getSettings();
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(login));
        // The formatters read the login's session; the other tests format with the one before.
        return () -> {
            GarleBexUtils.setSession(session);
            GarleBexUtils.setSettings(settings);
        };
    }

    @Test
    void treeGivesEveryLabelTheIdItsActionSwitchesOn() throws Exception {
        Runnable restore = logIn();
        // The menu is built while the login's session is active and is restored right after,
        // before any assertion can fail.
        MenuNode root = CoordinatorMenu.getInstance().buildMenuNode("CORD", null, 0);
        restore.run();
        Map<String, Integer> ids = new HashMap<>();
        // The tree has two levels, sections and then leaves. A leaf label that appears twice keeps
        // one map entry, so 52 counts distinct labels.
        for (Object section : Collections.list(root.children())) {
            for (Object leaf : Collections.list(((DefaultMutableTreeNode) section).children())) {
                ids.put(leaf.toString(), ((MenuNode) leaf).getActionId());
            }
        }
        assertEquals(52, ids.size());
        assertEquals(369, ids.get("Companies"));
        assertEquals(751, ids.get("WhastApp Users"));
        assertEquals(38, ids.get("Company Info"));
        // "Generate Invoice" is removed before checking that no other label has action id 0.
        ids.remove("Generate Invoice");
        assertFalse(ids.containsValue(0));
    }

    @Test
    void keyReportReplyOpensItsWindowWithOneColumnPerRecordField() throws Exception {
        AllocateRequest request = new AllocateRequest();
        request.setAction("MOBILE_INFO");
        // The reply carries two user records. Column 2 is the loginId field, which shows the table
        // makes one column per record field.
        reply(request, "{'data':[{'@class':'com.as.common.UserRecord','loginId':'ravi','companyId':11},"
                + "{'@class':'com.as.common.UserRecord','loginId':'meena','companyId':12}]}", 1);
        answering(() -> HUB.handleMessage(request));
        JTable table = table("Mobiles Report");
        assertEquals(2, table.getRowCount());
        assertEquals("loginId", table.getColumnName(2));
        assertEquals("meena", table.getValueAt(1, 2));
    }

    @Test
    void taxCalendarListsLatestSortIdFirst() throws Exception {
        ContactReportMessage request = new ContactReportMessage();
        request.setAction("GET_TAX_CALENDAR");
        // The rows come out sorted by sis_id from highest to lowest, so the record with id 2 is
        // first, and column 7 of the second row holds 1.
        reply(request, "{'data':[{'@class':'com.as.common.admin.AdminRecord','returnType':'GSTR-1','sis_id':1},"
                + "{'@class':'com.as.common.admin.AdminRecord','returnType':'GSTR-3B','sis_id':2}]}", 1);
        answering(() -> HUB.handleMessage(request));
        JTable table = table("Tax Calendar Report");
        assertEquals("GSTR-3B", table.getValueAt(0, 2));
        assertEquals(1L, table.getValueAt(1, 7));
    }

    @Test
    void gatewayListOpensTheDialogAndDeactivationMarksTheRow() throws Exception {
        ContactReportMessage request = new ContactReportMessage();
        request.setAction("GET_PAYMENT_GATEWAY");
        // A single gateway of type 1 belonging to company 11; column 1 shows the name for that
        // type.
        reply(request, "{'data':[{'@class':'com.as.common.messages.cart.CartMessage','id':601,'type':1,'active':true,"
                + "'key':'rzp_1','extra':{'COMP_ID':'11'}}]}", 1);
        answering(() -> HUB.handleMessage(request));
        PaymentGatewayDialog dialog = PaymentGatewayDialog.getInstance(HUB);
        assertEquals(1, dialog.getRows().size());
        assertEquals("Razorpay", dialog.getValueAt(0, 1));

        // The row is selected first because the popup item acts on the selected row.
        SwingUtilities.invokeAndWait(() -> dialog.table.getJTable().setRowSelectionInterval(0, 0));
        click((JMenuItem) dialog.table.getPopupMenu().getComponent(2));
        // The popup item changes the row object itself and sends it, so its message key now reads
        // the deactivation command.
        CartMessage sent = (CartMessage) dialog.getRows().get(0);
        assertEquals("SET_INACTIVE_GATEWAY", sent.getMsg_key());
        // The sent object becomes the reply under response id 1288. Handling it marks gateway 601
        // inactive in the registry and shows exactly one confirmation.
        reply(sent, "{}", 1288);
        List<String> shown = answering(() -> HUB.handleMessage(sent));
        assertFalse(((CartMessage) DataRegistry.getInstance().getPaymentGateways().get(601L)).isActive());
        assertEquals(List.of("Payment Gateway Deactive Successfully"), shown);
    }

    @Test
    void callerContactsAreAttachedToTheChosenAccount() throws Exception {
        Runnable restore = logIn();
        DialogCoordinator coordinator = DialogCoordinator.getInstance();
        // The payload is one caller contact, and the dialog opened for it is the first showing
        // EntryDialog.
        coordinator.setPayload(new Vector<>(List.of(reply(new CallerContact(), "{'id':71,'name':'Ravi'}", 1))));
        answering(() -> coordinator.showDialog("ATTACH_USER_CALLER_CONTACT"));
        EntryDialog dialog = (EntryDialog) List.of(Window.getWindows()).stream()
                .filter(w -> w.isShowing() && w instanceof EntryDialog).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> dialog.getCombo().setSelectedIndex(0));
        // Saving after choosing the first account must raise no message box and close the dialog.
        assertEquals(List.of(), answering(coordinator::save));
        restore.run();
        assertFalse(dialog.isShowing());
    }

    @Test
    void whatsAppStatusDeleteAndABlankMobileIsRefused() throws Exception {
        ContactReportMessage request = new ContactReportMessage();
        request.setAction("GET_WA_USER");
        // A single record that the WhatsApp users table shows in row 0.
        reply(request, "{'records':[{'@class':'com.as.common.messages.AttachCompanyRequest','id':401,'name':'Demo Store'}]}", 1);
        answering(() -> HUB.handleMessage(request));
        JTable table = table("WhatsApp Users");
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        HttpServer api = HttpStandIn.start(0);
        // The status check reaches the local server through this URL, and the status shown in
        // column 5 comes from its answer.
        System.setProperty("whatsapp.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        click(List.of(table.getComponentPopupMenu().getComponents()).stream()
                .map(JMenuItem.class::cast).filter(m -> "Check Status".equals(m.getText())).findFirst().orElseThrow());
        api.stop(0);
        assertEquals("VERIFIED", table.getValueAt(0, 5));
        // Popup item 0 sets the record's message key to the delete command.
        click((JMenuItem) table.getComponentPopupMenu().getComponent(0));
        assertEquals("DAL_WA_USER", ((AttachCompanyRequest) request.getRecords().get(0)).getMsg_key());

        WhatsAppUsersDialog dialog = WhatsAppUsersDialog.getInstance();
        dialog.deviceIdField.setText("10001");
        // The device id is filled but the mobile is blank, so submitting shows only the phone
        // error.
        List<String> shown = answering(() -> new SubmitListener(dialog).actionPerformed(null));
        assertEquals(List.of("Invalid Phone No"), shown);
    }

    @Test
    void attributeReplyFillsTheCompanyAttributeDialog() throws Exception {
        CompanyAttributeMessage attributes = new CompanyAttributeMessage();
        attributes.setRequestType("ATTRI_INFO");
        reply(attributes, "{'companyId':11}", 1);
        // The attribute data is a Hashtable keyed by field index. Index 0 holds the company type
        // and index 5 the Boolean true; other indexes are left unset.
        Hashtable<Long, Object> byIndex = new Hashtable<>();
        byIndex.put(0L, "Trading Company");
        byIndex.put(5L, true);
        attributes.getData().add(byIndex);
        answering(() -> {
            HUB.handleMessage(attributes);
            // The dialog is hidden inside the action so that invokeAndWait can return; it is then
            // fetched again without being shown.
            CompanyAttributeDialog.getInstance().setVisible(false);
        });
        CompanyAttributeDialog dialog = HUB.getHelper().getAttributeDialog(false);
        // The dialog always lists 34 attributes. An unset Boolean at index 6 shows "False", while
        // the given true shows as "true".
        assertEquals(34, dialog.getRows().size());
        assertEquals("Trading Company", dialog.getValueAt(0, 2));
        assertEquals("true", dialog.getValueAt(5, 2));
        assertEquals("False", dialog.getValueAt(6, 2));
        assertEquals("Sale Return Circle", dialog.getValueAt(21, 1));
    }

    @Test
    void interviewFailureIsShownAsAFailure() throws Exception {
        PaymentCollectMessage interview = new PaymentCollectMessage();
        interview.setMsg_key("SET_INTERVIEW");
        // An empty reply under response id 1291 is shown as a failed interview.
        reply(interview, "{}", 1291);
        List<String> shown = answering(() -> HUB.handleMessage(interview));
        assertEquals(List.of("Interview added Failed."), shown);
    }

    @Test
    void timingsOutOfRangeAreRefusedAndValidOnesSent() throws Exception {
        AllocateRequest timings = new AllocateRequest();
        timings.setAction("SHOW_TIMINGS");
        reply(timings, "{'idealTime':1,'terminateTime':20}", 1);
        answering(() -> HUB.handleMessage(timings));
        // An ideal time of 1 is below the allowed 2 to 75, so saving is refused with that message.
        assertEquals(List.of("Ideal Time Should be between 2 to 75"), answering(DialogCoordinator.getInstance()::save));

        // The same object is refilled with a valid ideal time. Saving changes its action to the
        // update command and keeps the ideal time of 10.
        reply(timings, "{'idealTime':10,'terminateTime':20}", 1);
        answering(() -> HUB.handleMessage(timings));
        answering(DialogCoordinator.getInstance()::save);
        assertEquals("UPDATE_SHOW_TIMINGS", timings.getAction());
        assertEquals(10L, timings.getIdealTime());
    }

    @Test
    void commissionReportListsTheInvoicesTheServerSent() throws Exception {
        CoordinatorDataMessage data = reply(new CoordinatorDataMessage(), "{'invoices':[{'@class':'com.as.common.admin.InvoiceInfo',"
                + "'id':3,'key':'INV-3','commissionId':9,'name':'S. Rao'}]}", 1);
        answering(() -> {
            HUB.handleMessage(data);
            // The reply fills the hub's invoice list first, and showReport then opens the report
            // from it.
            HUB.showReport("Commission Master Report", null);
        });
        JTable table = table("Commission Master Report");
        assertEquals(1, table.getRowCount());
        assertEquals("S. Rao", table.getValueAt(0, 2));
        // The hub also keeps each invoice by id, here id 3.
        assertTrue(HUB.getInvoicesById().containsKey(3L));
    }

    @Test
    void crmCompanyListIsHandedToTheCrmModule() throws Exception {
        List<Message> taken = new ArrayList<>();
        // The CRM module's handler accepts only messages whose module name is "CRM"; taken.add
        // returns true, so it reports them as handled.
        AppContext.getInstance().addModule(0, "CRM", null, m -> "CRM".equals(m.getModuleName()) && taken.add(m), null);
        ExtraInfoMessage companies = new ExtraInfoMessage();
        companies.setRequestType("GET_ALL_COMPANY");
        companies.setMsg_key("GET_ALL_COMPANY_CRM");
        reply(companies, "{}", 1);
        answering(() -> HUB.handleMessage(companies));
        // The hub gives the CRM module the very message object it received.
        assertEquals(List.of(companies), taken);
    }

    @Test
    void pendingTaxCalendarReplyOpensItsDialogWithTheEntries() throws Exception {
        ContactReportMessage pending = new ContactReportMessage();
        // This reply is selected by its command, not by its action.
        pending.setCommand("PENDING_TAX_CALENDAR");
        reply(pending, "{'data':[{'@class':'com.as.common.admin.AdminRecord','taxType':'GST','returnType':'GSTR-1'}]}", 1);
        answering(() -> HUB.handleMessage(pending));
        PendingTaxCalendarReport report = PendingTaxCalendarReport.getInstance();
        assertTrue(report.getView().isVisible());
        assertEquals("GSTR-1", report.getView().getReportTable().getJTable().getValueAt(0, 2));
    }

    @Test
    void pendingPaymentReplyWithNoCompanyCachedSaysThereIsNothingToShow() throws Exception {
        // An empty vector under the PENDING_PAYMENT key means no company is cached, so the reply
        // ends in a single message saying so.
        SessionStore.getInstance().put("PENDING_PAYMENT", new Vector<>());
        CoordinatorMessage pending = new CoordinatorMessage();
        pending.setRequestType("GET_PENDING_PAYMENT");
        reply(pending, "{}", 1);
        assertEquals(List.of("There is nothing to show. \n"), answering(() -> HUB.handleMessage(pending)));
    }

    @Test
    void multiPaymentUpdateForwardsTheCachedReceiptOnlyOnce() throws Exception {
        // One receipt is cached under CORD_RECEIPT before the update arrives.
        SessionStore.getInstance().put("CORD_RECEIPT", new Vector<>(List.of(new ReceiptMessage())));
        MultiPaymentMessage update = new MultiPaymentMessage();
        update.setMsg_key("MULTI_PAYMENT_UPDATE");
        reply(update, "{}", 22);
        answering(() -> HUB.handleMessage(update));
        // After the update the key is gone, so a second update finds no receipt to forward.
        assertNull(SessionStore.getInstance().getList("CORD_RECEIPT"));
    }
}
