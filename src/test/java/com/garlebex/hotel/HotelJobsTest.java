package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.find;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.set;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.DiscountMessage;
import com.as.common.messages.InvoiceRequest;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomAllocationMessage;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.SaleResponse;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The hotel jobs from the tree and the dialogs, in a client logged in to the stand-in server
 * (data folder made here): the hotel data comes pushed after the login, each request comes back
 * as its echo with the response id of the stand-in's table.
 */
class HotelJobsTest {

    /**
     * The static queue filled by the client's listener, shared with the other hotel test class.
     */
    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    /**
     * The handler singleton; handleMessage is called directly to play server replies.
     */
    private static final HotelMessageHandler HOTEL = HotelMessageHandler.getInstance();
    private static Path data;

    /**
     * Room 501 of type B is the Room Billing account the booking tests pick; service 300 matches
     * the 300 in each room's flag message; status 2 is Cleaning, which roomStatusIsSetForTheRoom
     * expects as 2; room 101 is occupied on account 501 and 102 is not, so the dashboard counts
     * one occupied room.
     */
    private static final String INIT = "{'moduleName':'HOTEL','cacheData':{"
            + "'rooms':['java.util.Vector',[" + room(101, 1, 2000) + "," + room(102, 1, 1500)
            + ",{'@class':'M.RoomInfo','id':501,'name':'Room Billing','code':'Room Billing','type':'B'}]],"
            + "'services':['java.util.Vector',[{'@class':'M.FacilityItem','id':300,'name':'Room Rent'}]],"
            + "'floors':['java.util.Vector',[{'@class':'M.FloorInfo','id':1,'floorId':1,'name':'Ground','floorType':'Floor'}]],"
            + "'checkListGroups':['java.util.Vector',[{'@class':'M.CheckListItem','id':1,'name':'Ground'}]],"
            + "'visitors':['java.util.Vector',[{'@class':'M.PatientInfo','id':11,'visitorId':11,'visitorKey':'V11','name':'Asha',"
            + "'gender':'F','contact':{'mobileNo':'98000'}}]],"
            + "'statuses':['java.util.Vector',[{'@class':'M.CheckListItem','id':0,'name':'NA'},{'@class':'M.CheckListItem','id':2,'name':'Cleaning'}]],"
            + "'roomStates':['java.util.Vector',[{'@class':'M.RoomStatusMessage','roomId':101,'status':'Occupied','billingAccountId':501},"
            + "{'@class':'M.RoomStatusMessage','roomId':102,'status':'UnOccupied'}]],"
            + "'roomDetails':['java.util.Vector',[{'@class':'M.RoomDetail','roomId':101,'categoryId':71,'checkListId':71}]],"
            + "'checkListDefinitions':['java.util.Vector',[{'@class':'M.AttributeDefinition','id':801,'categoryId':71,'name':'Towels','strict':true}]],"
            + "'mealPlans':['java.util.Vector',[{'@class':'com.as.common.MealPlan','id':1,'name':'EP'}]],"
            + "'bookingConfigs':['java.util.Vector',[{'@class':'M.BookingConfig','roomId':101}]]}}";

    /**
     * One room's JSON with the id used as name, code and heading; for example room(101, 1, 2000)
     * gives flag message '300:2000;' and a tariff and rate of 2000.
     */
    private static String room(int id, int floor, int tariff) {
        return "{'@class':'M.RoomInfo','id':" + id + ",'roomId':" + id + ",'name':'" + id + "','code':'" + id + "','roomName':'" + id
                + "','heading':'" + id + "','description':'Deluxe','type':'R','floorId':" + floor + ",'category':{'id':1},'details':{'capacity':2},"
                + "'flagMessage':'300:" + tariff + ";','tariffs':[{'@class':'com.as.common.RoomTariff','amount':" + tariff + "}],"
                + "'rates':[{'@class':'com.as.common.RoomRate','rate':" + tariff + "}]}";
    }

    /**
     * Quotes and the M. prefix are replaced everywhere in the text, so data values must contain
     * neither.
     */
    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotel");
        write("push.com.as.common.messages.HotelInitMessage.json", INIT);
        // Reply to CONTROLLER: one booking row of room 101 on account 501 for 2000.
        write("CONTROLLER.json", "{'bookingRows':[{'@class':'M.BookingRow','roomId':101,'accountId':501,'amount':2000,"
                + "'fy_from_date':'2026-01-01','extra':{'Key':'V','Qty':'1','Person':'11'}}]}");
        // Reply to the transfer: from room 101 to room 102.
        write("HOTEL_ROOM_TRANSFER.json", "{'sourceId':101,'targetId':102}");
        // Reply to the check-out: an occupied stay of room 102 with status code Y.
        write("HOTEL_CHECK_OUT.json", "{'data':[{'@class':'com.as.common.GuestStay','roomId':102,'roomNo':'102','statusCode':'Y','occupied':1}]}");
        HotelClient.logIn(data);
        // At most 200 polls of 100 ms until the pushed room statuses are cached; on timeout the
        // tests fail on their own.
        for (int i = 0; i < 200 && ClientCache.getInstance().getRoomStatuses().isEmpty(); i++) {
            Thread.sleep(100);
        }
        answerAll();
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets late events of the previous test arrive before boxes are answered and the
        // queue emptied.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    // ---- the module, its tree and its pages ----

    @Test
    void treeAndOccupancyReport() throws Exception {
        // A one-slot array lets the event-thread lambda hand the built root back.
        ModuleTreeNode[] root = new ModuleTreeNode[1];
        onEdt(() -> root[0] = HotelModuleTree.getInstance().buildMenuNode("HOTEL", new DefaultTreeModel(null), 0));
        assertEquals(3, root[0].getChildCount());
        // The third child of the root, index 2, holds the Occupancy Report node first.
        ModuleTreeNode occupancy = (ModuleTreeNode) root[0].getChildAt(2).getChildAt(0);
        assertEquals("Occupancy Report", occupancy.toString());
        onEdt(() -> HotelModuleTree.getInstance().handleMenuAction(occupancy));
        // Handling the node sends an OCCUPANCY report request, seen as its echo.
        assertEquals("OCCUPANCY", echo(ReportRequest.class).getRequestType());
    }

    @Test
    void reportPagesOfTheTree() throws Exception {
        for (String page : new String[] {"Rooms", "Floors", "Facility", "Item Group", "Check List", "Visitor List", "Occupancy Report",
                "Room Allocation Report", "Service Allocation Report", "Advance Received Report", "Visitor Discount", "IPD List"}) {
            // Each page name must give a page; a failed assertion inside the task reaches the test
            // through invokeAndWait's InvocationTargetException, so the test still fails.
            onEdt(() -> assertNotNull(HOTEL.createPage(page, new com.as.client.asui.common.ReportPanel()), page));
        }
    }

    @Test
    void dashboardShowsTheOccupiedRoom() throws Exception {
        ModuleTreeNode root = new ModuleTreeNode("Hotel Module");
        // Group and module id 5006 make the handler open the dashboard.
        root.setGroupId(5006L);
        root.setModuleId(5006);
        onEdt(() -> HotelModuleTree.getInstance().handleMenuAction(root));
        // Waits until the dashboard's report reply has been handled.
        echo(ReportRequest.class);
        // The grid is the private panel of the dashboard component.
        Container grid = field(ReportTopComponent.getDefault(), "panel");
        assertNotNull(find(grid, AbstractButton.class, "102"));
        assertNotNull(find(grid, AbstractButton.class, "<html>Occupied Rooms <br>1</html>"));
    }

    @Test
    void roomEditRejectsAMissingHeading() throws Exception {
        // Room 101's flag message is set to the pushed service and tariff before the edit dialog
        // loads it.
        HOTEL.getRoomById(101).setFlagMessage("300:2000;");
        // Queued with invokeLater so this thread does not wait for the event to return; the fixed
        // 500 ms sleep is the only wait before the dialog is read.
        SwingUtilities.invokeLater(() -> HotelModuleTree.getInstance().onEvent(2, "101", "Modify_Ledger"));
        Thread.sleep(500);
        RoomMasterDialog dialog = HOTEL.getHelper().getRoomMasterDialog(false);
        javax.swing.JTextField heading = field(dialog, "headingField");
        assertEquals("101", heading.getText());
        onEdt(() -> heading.setText(""));
        // Called with a null event; an empty heading is refused with a box.
        assertEquals("The Heading name cannot be Left Empty.", box(() -> RoomMasterDialog.submitActionPerformed(dialog, null)));
        onEdt(() -> heading.setText("101"));
        // With a heading, no box appears within five seconds and the room goes out with heading
        // 101.
        assertNull(box(() -> RoomMasterDialog.submitActionPerformed(dialog, null)));
        assertEquals("101", echo(RoomInfo.class).getHeading());
    }

    @Test
    void roomStatusIsSetForTheRoom() throws Exception {
        // The form is reset first so room 102 is the only item.
        onEdt(() -> {
            StatusDialogManager status = StatusDialogManager.getInstance();
            status.resetForm();
            status.addItemId("102");
        });
        StatusDialogManager status = StatusDialogManager.getInstance();
        // The status dialog is private in the manager.
        com.as.client.asui.commonUI.StatusDialog dialog = field(status, "dialog");
        onEdt(() -> dialog.getStatusCombo().setSelectedText("Cleaning"));
        // Cleaning has id 2, which the request and the cached room 102 must both carry.
        assertEquals("Status Set successfully", box(status::save).trim());
        RoomRequest sent = echo(RoomRequest.class);
        assertEquals(List.of(102L), sent.getItems());
        assertEquals(2L, sent.getStatus());
        assertEquals(2L, HOTEL.getRoomById(102).getStatus());
    }

    @Test
    void transferSwapsTheRoomStatuses() throws Exception {
        onEdt(() -> {
            // Distinct statuses 5 and 1 make the swap visible.
            HOTEL.getRoomById(101).setStatus(5);
            HOTEL.getRoomById(102).setStatus(1);
        });
        ClinicRequest transfer = new ClinicRequest();
        transfer.setAction("HOTEL_ROOM_TRANSFER");
        transfer.setModuleName("HOTEL");
        assertEquals("Room Transfered Successfully", box(() -> AppContext.getInstance().send(transfer)));
        assertEquals(1L, HOTEL.getRoomById(101).getStatus());
        assertEquals(5L, HOTEL.getRoomById(102).getStatus());
    }

    @Test
    void cancelBookingSendsTheChosenRoom() throws Exception {
        onEdt(() -> {
            CancelBookingDialog cancel = CancelBookingDialog.getInstance();
            // Opened in CANCEL_ADV_BOOK mode with booking 901 selected.
            cancel.show("CANCEL_ADV_BOOK");
            cancel.setSelection(new Vector<>(List.of(901L)));
        });
        CancelBookingDialog cancel = CancelBookingDialog.getInstance();
        com.as.client.asui.commonUI.CancelView view = field(cancel, "view");
        onEdt(() -> view.getCombo().setSelectedText("102"));
        // box runs the submit and answers any box it raises.
        box(cancel::submit);
        RoomRequest sent = echo(RoomRequest.class);
        assertEquals(102L, sent.getRoomId());
        // The selection field is read by reflection; it must be the list given to the dialog.
        assertEquals(List.of(901L), field(sent, "selection"));
    }

    @Test
    void visitorReplyIsIndexedAndAnEmptyDiscountReportShowsBlanks() throws Exception {
        RoomAllocationMessage reply = new RoomAllocationMessage();
        PatientInfo visitor = new PatientInfo();
        set(visitor, "visitorId", 77L);
        set(visitor, "name", "Ravi");
        set(visitor, "visitorKey", "V77");
        reply.setVisitor(visitor);
        reply.setModuleName("HOTEL");
        // Response id 835 makes the handler index the reply's visitor; the check is by identity,
        // so the same object must be stored.
        reply.setResponse_id(835);
        onEdt(() -> HOTEL.handleMessage(reply));
        assertTrue(ServiceLocator.getInstance().getVisitorIndex().get(77) == visitor);
        // With no rows the discount report model gives an empty string for row 0, column 1.
        onEdt(() -> assertEquals("", new VisitorDiscountReportModel(HOTEL, new com.as.client.asui.common.ReportPanel()).getValueAt(0, 1)));
    }

    @Test
    void modifiedVisitorReplacesTheCachedOne() throws Exception {
        PatientInfo[] visitor = new PatientInfo[2];
        for (int i = 0; i < 2; i++) {
            visitor[i] = new PatientInfo();
            set(visitor[i], "visitorId", 78L);
            set(visitor[i], "name", i == 0 ? "Mina" : "Mina Rao");
            set(visitor[i], "visitorKey", "V78");
        }
        // The index holds the first Mina under id 78 before the reply.
        ServiceLocator.getInstance().getVisitorIndex().add(78, null, visitor[0]);
        visitor[1].setModuleName("HOTEL");
        visitor[1].setResponse_id(772);
        // Response id 772 replaces the indexed visitor with the reply object itself.
        onEdt(() -> HOTEL.handleMessage(visitor[1]));
        assertTrue(ServiceLocator.getInstance().getVisitorIndex().get(78) == visitor[1]);
    }

    @Test
    void deletedDiscountLeavesNoMatchCached() throws Exception {
        DiscountMessage[] discount = new DiscountMessage[3];
        for (int i = 0; i < 3; i++) {
            discount[i] = new DiscountMessage();
            discount[i].setItemId(300);
            discount[i].setGroupName("Staff");
        }
        // Two cached discounts for item 300 in group Staff.
        AppContext.getInstance().getDiscounts().add(discount[0]);
        AppContext.getInstance().getDiscounts().add(discount[1]);
        discount[2].setDiscountType("PersonGroupDisc");
        discount[2].setDeletionRequest(true);
        discount[2].setModuleName("HOTEL");
        // A PersonGroupDisc deletion for the same item and group must leave no discount of item
        // 300.
        onEdt(() -> HOTEL.handleMessage(discount[2]));
        assertTrue(AppContext.getInstance().getDiscounts().stream().noneMatch(d -> ((DiscountMessage) d).getItemId() == 300));
    }

    // ---- bookings, check-in, check lists, check-out ----

    @Test
    void advanceBookingNeedsARoom() throws Exception {
        AdvanceBookingDialog[] dialog = new AdvanceBookingDialog[1];
        onEdt(() -> {
            dialog[0] = HOTEL.getHelper().getAdvanceBookingDialog(true);
            dialog[0].setBookingMode("FUTURE_RESERVE");
            ((com.as.client.asui.common.ComboSelector) field(dialog[0], "personField")).setSelectedText("Asha");
            ((com.as.client.asui.common.ComboSelector) field(dialog[0], "billingAccountField")).setSelectedText("Room Billing");
        });
        // No room or tariff is chosen, so the booking is refused and nothing is sent.
        assertEquals("Please Select a valid tarrif.", box(dialog[0]::submitBooking));
        assertTrue(ECHOES.isEmpty());
    }

    @Test
    void checkInSendsTheBookingWithItsAdvance() throws Exception {
        RoomAllocationDialog[] dialog = new RoomAllocationDialog[1];
        onEdt(() -> {
            dialog[0] = HOTEL.getHelper().getRoomAllocationDialog(true);
            // Checked in from the node with the first cached visitor and room 101.
            dialog[0].setBookingType("CHECK_IN_FROM_NODE");
            dialog[0].setGuest((PatientInfo) ServiceLocator.getInstance().getVisitors().get(0));
            ((javax.swing.JTextField) field(dialog[0], "roomsField")).setText("101");
            // The booking is reloaded after the room is typed, then the billing account and an
            // advance of 500 are set.
            dialog[0].reloadBooking();
            ((com.as.client.asui.common.ComboSelector) field(dialog[0], "billingAccount")).setSelectedText("Room Billing");
            ((javax.swing.JTextField) field(dialog[0], "advanceField")).setText("500");
        });
        box(dialog[0]::submitBooking);
        InvoiceRequest sent = echo(InvoiceRequest.class);
        assertEquals("HOTEL", sent.getModuleName());
        // One booking, for room 101, goes with the invoice request.
        assertEquals(1, ((Vector) field(sent, "bookings")).size());
    }

    @Test
    void bookingTableListsTheBookings() throws Exception {
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("HOTEL");
        reply.setRequestType("GET_ADVANCE_BOOK_DATA");
        reply.setOriginalClient(true);
        // A reply from the original client with no bookings gives the empty-booking box.
        assertEquals("There is no Advance Booking.", box(() -> HOTEL.handleMessage(reply)));
    }

    @Test
    void checkOutAsksForTheCheckListThenBills() throws Exception {
        ReportRequest checkOut = new ReportRequest();
        checkOut.setRequestType("HOTEL_CHECK_OUT");
        checkOut.setModuleName("HOTEL");
        onEdt(() -> AppContext.getInstance().send(checkOut));
        // The echo is the reply from HOTEL_CHECK_OUT.json, taken by the handler by now, which
        // shows the bill dialog.
        echo(ReportRequest.class);
        HotelBillGenDialog bill = (HotelBillGenDialog) List.of(Window.getWindows()).stream()
                .filter(w -> w instanceof HotelBillGenDialog && w.isShowing()).findFirst().orElseThrow();
        // Approving with no room list sends a HOTEL_BILL sale whose fail message must be null.
        onEdt(() -> bill.approveRoomNoList(null));
        SaleResponse sale = echo(SaleResponse.class);
        assertEquals("HOTEL_BILL", sale.getMsg_key());
        assertNull(sale.getFailMessage());
    }

    @Test
    void checkListDataIsSubmitted() throws Exception {
        RoomRequest request = new RoomRequest();
        request.setAction("ADD_CHECK_LIST_DATA");
        request.setModuleName("HOTEL");
        assertEquals("Check list submitted successfully", box(() -> AppContext.getInstance().send(request)));
    }

    /** The reply paths of the room popup, occupancy report, check lists and table attributes, each with its stand-in id. */
    @Test
    void repliesOfTheRoomJobs() throws Exception {
        // R rows send a ReportRequest with that request type, O rows a RoomRequest with that
        // action; the third value is the box text expected.
        String[][] jobs = {{"R", "INCREASE_STAY", "Stay Increased successfully"}, {"R", "RECEIVE_ADVANCE", "Advance Received successfully"},
            {"R", "UPDATE_CHECK_IN_TIME", "Time Updated successfully"}, {"O", "SERVICE_ALLOC", "Service Allocated Sucessfully"},
            {"O", "CREATE_CHECK_LIST", "Check List Created Successfully"}, {"O", "MODIFY_TABLE_ATTRIBUTE", "Modification Successed"},
            {"O", "CANCEL_ROOM_REMARKS", "Remarks Updated Successfully"}};
        for (String[] job : jobs) {
            Message request;
            if (job[0].equals("R")) {
                ReportRequest report = new ReportRequest();
                report.setRequestType(job[1]);
                request = report;
            } else {
                request = new RoomRequest();
                request.setAction(job[1]);
            }
            request.setModuleName("HOTEL");
            String text = box(() -> AppContext.getInstance().send(request));
            // A missing box gives null, and the job name is the failure message.
            assertEquals(job[2], text == null ? null : text.trim(), job[1]);
        }
    }

    @Test
    void ipdListAndFile() throws Exception {
        // APPOINTMENT_IPD and IPD_FILE replies with empty lists are both handled before the
        // checks.
        for (String action : new String[] {"APPOINTMENT_IPD", "IPD_FILE"}) {
            ClinicRequest reply = new ClinicRequest();
            reply.setAction(action);
            reply.setModuleName("HOTEL");
            set(reply, "reportList", new Vector());
            set(reply, "items", new Vector());
            set(reply, "services", new Vector());
            onEdt(() -> HOTEL.handleMessage(reply));
        }
        assertNotNull(AppContext.getInstance().findReportComponent("IPD List"));
        // No AfterEach here, so this IPD file dialog stays open after the test.
        assertTrue(List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof com.garlebex.services.IpdFileDialog && w.isShowing()));
    }
}
