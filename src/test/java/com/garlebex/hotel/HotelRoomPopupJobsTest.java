/*
 * Runs the room popup jobs against replies read from JSON files. logIn writes those files into a
 * temporary folder, logs the client in with it, waits for the room statuses and opens the
 * dashboard once for the whole class. Most tests go through popup, which clicks room 101 on the
 * dashboard grid and then a popup button. The others call a panel or the handler directly. The
 * message boxes that appear are answered through box, and the request taken from ECHOES with echo
 * is then checked. Every test shares one logged-in client and its windows, so settle answers
 * leftover boxes and empties ECHOES before each test.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.find;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ReportPanel;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.ActionMessage;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the dashboard's room popup (KOT, KOT report, transfer, bill, advance, service
 * billing, clear charges), the room service KOT, the stay increase of a check-out and the service
 * slip print, in a client logged in to the stand-in server: each request comes back as its echo.
 */
class HotelRoomPopupJobsTest {

    /**
     * The same queue object as HotelClient.ECHOES, so clearing or checking it here works on the
     * queue the client's sent messages arrive in.
     */
    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    /**
     * The handler singleton, which tests use to feed a reply straight in or to build a report
     * page.
     */
    private static final HotelMessageHandler HOTEL = HotelMessageHandler.getInstance();
    /**
     * Set once in logIn and read by write, so write must not run before logIn has created the
     * folder.
     */
    private static Path data;

    /**
     * Listed under both visitors and guests, so both lists carry the same guest, id 11, which the
     * KOT test expects in the guest combo.
     */
    private static final String GUEST = "{'@class':'M.PatientInfo','id':11,'visitorId':11,'name':'Asha'}";

    /**
     * Room 101 is Occupied with billing account 501 and has booking 9001 in group 77, and the KOT
     * report, bill, advance and service billing tests assert on these values. Room 102 is
     * UnOccupied and is the transfer's target. Entries 501 (type B) and 301 (type S) sit in the
     * same rooms vector as the two real rooms.
     */
    private static final String INIT = "{'moduleName':'HOTEL','cacheData':{"
            + "'rooms':['java.util.Vector',[" + room(101) + "," + room(102)
            + ",{'@class':'M.RoomInfo','id':501,'name':'Room Billing','code':'Room Billing','type':'B'},"
            + "{'@class':'M.RoomInfo','id':301,'name':'Breakfast','code':'Breakfast','type':'S'}]],"
            + "'floors':['java.util.Vector',[{'@class':'M.FloorInfo','id':1,'floorId':1,'name':'Ground','floorType':'Floor'}]],"
            + "'visitors':['java.util.Vector',[" + GUEST + "]],'guests':['java.util.Vector',[" + GUEST + "]],"
            + "'items':['java.util.Vector',[{'@class':'M.FacilityItem','id':401,'name':'Tea','rate':20}]],"
            + "'jobWorkers':['java.util.Vector',[{'@class':'M.JobWorkerInfo','id':41,'name':'Mohan'}]],"
            + "'roomBookings':['java.util.Vector',[{'@class':'M.RoomBooking','bookingId':9001,'accountId':501,'roomId':101,'groupId':77}]],"
            + "'roomStates':['java.util.Vector',[{'@class':'M.RoomStatusMessage','roomId':101,'status':'Occupied','billingAccountId':501},"
            + "{'@class':'M.RoomStatusMessage','roomId':102,'status':'UnOccupied'}]],"
            + "'bookingConfigs':['java.util.Vector',[{'@class':'M.BookingConfig','roomId':101}]]}}";

    /**
     * Puts the one number into every id, name, code and number field, with a single tariff of
     * 2000. For example, room(101) gives name, roomName, code and roomNo all '101'.
     */
    private static String room(int id) {
        return "{'@class':'M.RoomInfo','id':" + id + ",'roomId':" + id + ",'name':'" + id + "','roomName':'" + id + "','code':'" + id + "','roomNo':'" + id
                + "','type':'R','floorId':1,'tariffs':[{'@class':'com.as.common.RoomTariff','amount':2000}]}";
    }

    /**
     * Lets the JSON be written with single quotes and short class names. For example, 'M.RoomInfo'
     * is saved as "com.as.common.messages.RoomInfo", with double quotes and the full package.
     */
    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelroom");
        // The init message's file carries the cache the tests rely on. The other files carry
        // request type names, such as ROOM_DAILY_DATA and PrintFaclt, that the tests assert the
        // client sends.
        write("push.com.as.common.messages.HotelInitMessage.json", INIT);
        // A booking row for room 101 and account 501, with an extra map of string keys and values.
        write("CONTROLLER.json", "{'bookingRows':[{'@class':'M.BookingRow','roomId':101,'accountId':501,'amount':2000,"
                + "'fy_from_date':'2026-01-01','extra':{'Key':'V','Qty':'1','Person':'11'}}]}");
        write("HOTEL_SERVICE_DATA.json", "{'data':[{'@class':'M.FacilityItem','id':401,'name':'Tea','amount':40}]}");
        write("ROOM_DAILY_DATA.json", "{'roomStatuses':[{'@class':'M.RoomStatusMessage','roomId':101,'guestId':11,"
                + "'allocationDate':'2026-01-01'}],'allocations':[]}");
        // The reply for the slip print, one record of room 101 and service 301; the slip test
        // expects a report viewer once it arrives.
        write("PrintFaclt.json", "{'data':[{'@class':'com.as.common.BillingRecord','roomId':101,'serviceId':301,'amount':400}]}");
        HotelClient.logIn(data);
        // Polls at most 200 times at 100 ms, about 20 seconds, until the init push has filled the
        // room statuses. If they never come, setup carries on and the tests fail later.
        for (int i = 0; i < 200 && ClientCache.getInstance().getRoomStatuses().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Dismisses any message boxes the login left open.
        answerAll();
        // the dashboard, as a double click on the module opens it
        ModuleTreeNode root = new ModuleTreeNode("Hotel Module");
        // The group and module ids are set on the node before the menu action receives it.
        root.setGroupId(5006L);
        root.setModuleId(5006);
        onEdt(() -> HotelModuleTree.getInstance().handleMenuAction(root));
        // Gives the dashboard time to build its grid before the first test looks up its panel.
        Thread.sleep(1000);
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets work from the previous test finish; leftover boxes are then answered so
        // they cannot be taken as this test's box text.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    /** Runs the action on the event thread; answers the message boxes it shows (yes/OK) and gives the last text. */
    private static String box(Runnable action) throws Exception {
        // invokeLater, not invokeAndWait, so that a modal box shown by the action does not block
        // this thread, which must answer it.
        SwingUtilities.invokeLater(action);
        String last = null;
        // Runs 30 rounds of 100 ms, about 3 seconds, whether or not a box appears. A round that
        // finds no box keeps the earlier text, so the result is null only when no box was seen at
        // all.
        for (int i = 0; i < 30; i++) {
            String text = answerAll();
            last = text != null ? text.trim() : last;
            Thread.sleep(100);
        }
        return last;
    }

    private static AbstractButton button(Component root, String prefix) {
        // Returns the first button whose text starts with the prefix; buttons without text are
        // skipped.
        return find(root, AbstractButton.class, b -> b.getText() != null && b.getText().startsWith(prefix));
    }

    private static <T extends Window> T window(Class<T> type) {
        // Of the showing windows of the type, reduce keeps the last in Window.getWindows order.
        // orElseThrow throws NoSuchElementException when none is showing.
        return List.of(Window.getWindows()).stream().filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast)
                .reduce((a, b) -> b).orElseThrow();
    }

    /** A click on room 101 of the dashboard grid, then on the popup's button; gives the last message box's text. */
    private static String popup(String action) throws Exception {
        // Cleared first, so that the instance read after the click is the dialog this click made
        // and not one left from an earlier test.
        HotelRightClickOptionDialog.instance = null;
        Container grid = field(ReportTopComponent.getDefault(), "panel");
        // The prefix "101 {" picks room 101's button out of the grid.
        onEdt(() -> button(grid, "101 {").doClick());
        HotelRightClickOptionDialog dialog = HotelRightClickOptionDialog.instance;
        // The popup button is matched by its exact text, and the result is the last box text that
        // box saw, or null.
        return box(() -> find(dialog, AbstractButton.class, b -> action.equals(b.getText())).doClick());
    }

    @Test
    void kotOpensTheRoomServiceOfTheRoom() throws Exception {
        popup("KOT");
        // The KOT asks for the day's data of room 101 before the room service view opens.
        ReportRequest day = echo(ReportRequest.class);
        assertEquals("ROOM_DAILY_DATA", day.getRequestType());
        assertEquals(101L, day.getRoomId());
        Room_Services_TopComponent services = Room_Services_TopComponent.findInstance();
        assertTrue(services.isOpened());
        RoomServiceKotPanel kot = field(services, "kotPanel");
        // Waits for the reply to fill the combo. The selected guest must begin with the name given
        // in GUEST, followed by " @".
        Thread.sleep(500);
        assertTrue(((com.as.client.asui.common.ComboSelector) field(kot, "guestCombo")).getSelectedValue().startsWith("Asha @"));
    }

    @Test
    void kotReportShowsTheServicesOfTheAccount() throws Exception {
        popup("KOT Report");
        // The account 501 comes from room 101's status entry in INIT.
        ClinicRequest sent = echo(ClinicRequest.class);
        assertEquals(501L, (long) field(sent, "accountId"));
        Thread.sleep(300);
        assertNotNull(AppContext.getInstance().findReportComponent("Service Report"));
    }

    @Test
    void transferSendsTheNewRoomWithItsReason() throws Exception {
        popup("Transfer");
        RoomActionDialog transfer = RoomActionDialog.getInstance();
        com.as.client.asui.commonUI.SelectionDialog view = field(transfer, "dialog");
        onEdt(() -> view.getSelector().setSelectedText("102"));
        // A confirm without a reason only shows the box; the reason is filled in before the second
        // confirm sends the transfer.
        assertEquals("Reason Not Defined", box(transfer::confirm));
        onEdt(() -> view.getReasonField().setText("AC fault"));
        box(transfer::confirm);
        ClinicRequest sent = echo(ClinicRequest.class);
        assertEquals("HOTEL_ROOM_TRANSFER", sent.getAction());
        assertEquals(102L, (long) field(sent, "roomId"));
        assertEquals(101L, (long) field(sent, "previousRoomId"));
    }

    @Test
    void billOfAGroupBookingChecksOutTheGroup() throws Exception {
        popup("Bill");
        // Booking 9001 of room 101 has groupId 77, so Bill sends the combined check-out with
        // parentId 77, and the roomId field carries account 501.
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals("COMB_HOTEL_CHECK_OUT", sent.getRequestType());
        assertEquals(501L, sent.getRoomId());
        assertEquals(77L, (long) field(sent, "parentId"));
        assertNotNull(window(HotelBillGenDialog.class));
    }

    @Test
    void advanceOfZeroIsRefusedThenTheAmountIsAdded() throws Exception {
        popup("Advance");
        AdvanceDialog advance = window(AdvanceDialog.class);
        JTextField amount = field(advance, "amountField");
        AbstractButton save = button(advance, "Save");
        onEdt(() -> amount.setText("0"));
        // The amount 0 is refused with a box. The isEmpty check right after it proves the refusal
        // sent nothing.
        assertEquals("Please enter the advance amount.", box(save::doClick));
        assertTrue(ECHOES.isEmpty());
        onEdt(() -> amount.setText("1000"));
        assertEquals("Advance added successfully!", box(save::doClick));
        RoomRequest sent = echo(RoomRequest.class);
        assertEquals("ADD_ADVANCE", sent.getAction());
        // The 1000 goes out as ADD_ADVANCE for booking 9001 from the roomBookings entry.
        assertEquals(9001L, sent.getBookingId());
    }

    @Test
    void serviceBillingAndClearChargesOfTheAccount() throws Exception {
        popup("Service Billing");
        ActionMessage billing = echo(ActionMessage.class);
        assertEquals("DISC_TABLE_CHECK_OUT", billing.getAction());
        assertEquals(501L, billing.getBillingAccountId());
        // popup is run a second time for Clear Charges, which must leave room 101 UnOccupied in
        // the client cache.
        assertEquals("Charges Cleared successfully", popup("Clear Charges"));
        assertEquals("UnOccupied", ClientCache.getInstance().getRoomStatuses().get(101L).getStatus());
    }

    /** A check-out answered 913: the stay is to be increased first. */
    @Test
    void checkOutAnsweredByAStayIncrease() throws Exception {
        // The reply is built here and handed to the handler on the event thread, as a check-out
        // answer would be. Its single empty BillingRecord is the one row that INCREASE_STAY must
        // then carry.
        ReportRequest reply = new ReportRequest();
        reply.setRequestType("HOTEL_CHECK_OUT");
        reply.setModuleName("HOTEL");
        reply.setResponse_id(913);
        reply.setData(new Vector<>(List.of(new BillingRecord())));
        onEdt(() -> HOTEL.handleMessage(reply));
        assertEquals("Stay Increased successfully", box(ReportLauncher.getInstance()::submit));
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals("INCREASE_STAY", sent.getRequestType());
        assertEquals(1, sent.getRows().size());
    }

    @Test
    void kotNeedsAStewardThenTakesThePicks() throws Exception {
        Room_Services_TopComponent services = Room_Services_TopComponent.findInstance();
        RoomServiceKotPanel kot = field(services, "kotPanel");
        // resetForm clears any steward left by an earlier KOT, so the first submit is refused.
        onEdt(kot::resetForm);
        assertEquals("Please select valid  Steward", box(kot::submitOrder));
        com.as.client.asui.common.SearchDialog search = AppContext.getInstance().getSearchDialogs().getDialog();
        // The steward search runs first, then the item search, and each takes row 0 of the search
        // dialog's list. The steward pick must send an ItemInfo and the item pick some other
        // message: for example, "ITEM" needs instanceof to be false, because false == false holds.
        for (String pick : new String[] {"STEWARD", "ITEM"}) {
            box(pick.equals("STEWARD") ? () -> kot.btnStewardActionPerformed(null) : () -> kot.btnSearchActionPerformed(null));
            JList<String> list = find(search, JList.class, c -> true);
            onEdt(() -> {
                list.setSelectedIndex(0);
                // A MOUSE_CLICKED event at (5,5) with a click count of 2 acts as a double click on
                // the selected row.
                list.dispatchEvent(new java.awt.event.MouseEvent(list, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            });
            Message sent = echo(Message.class);
            assertTrue(sent instanceof ItemInfo == pick.equals("STEWARD"), pick);
        }
        Thread.sleep(300);
        // After the picks, the steward button shows the worker's name from jobWorkers, and the KOT
        // holds one row.
        assertEquals("Mohan", ((AbstractButton) field(kot, "stewardButton")).getText());
        assertEquals(1, kot.getRows().size());
    }

    @Test
    void serviceSubmitBeforeTheRoomDataHasComeSendsNothing() throws Exception {
        // A one-element array lets the lambda on the event thread hand the new panel back to this
        // thread.
        HotelRoomServicePanel[] form = new HotelRoomServicePanel[1];
        onEdt(() -> {
            form[0] = new HotelRoomServicePanel(HOTEL, Room_Services_TopComponent.findInstance());
            // A GuestStay with no fields set leaves the form without room data, so the submit is
            // refused and ECHOES must stay empty.
            form[0].onMessageReceived(new com.as.common.GuestStay());
        });
        assertEquals("Room data not loaded yet. Please try again.", box(form[0]::submitService));
        assertTrue(ECHOES.isEmpty());
    }

    @Test
    void serviceSlipPrintedForTheSelectedRow() throws Exception {
        ReportPanel panel = new ReportPanel();
        ServiceAllocationTable[] table = new ServiceAllocationTable[1];
        ReportRequest report = new ReportRequest();
        report.setRequestType("BATCH_SERVICE_DATA_IPD");
        BillingRecord record = new BillingRecord();
        report.setData(new Vector<>(List.of(record)));
        onEdt(() -> {
            // The page is built by the handler from its title, and then filled with one empty
            // record.
            table[0] = (ServiceAllocationTable) HOTEL.createPage("Service Allocation Report", panel);
            table[0].onMessage(report);
        });
        // Selects the row that Print Slip acts on.
        onEdt(() -> panel.getTablePanel().getTable().selectAll());
        // The title follows the request type BATCH_SERVICE_DATA_IPD, not the name the page was
        // created with.
        assertEquals("Batch Allocation Report", table[0].getReportTitle());
        JMenuItem print = find(panel.getTablePanel().getPopupMenu(), JMenuItem.class, m -> "Print Slip".equals(m.getText()));
        onEdt(print::doClick);
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals("PrintFaclt", sent.getRequestType());
        // Waits for the PrintFaclt reply to open the report viewer.
        Thread.sleep(500);
        assertNotNull(window(com.as.report.ReportViewer.class));
    }
}
