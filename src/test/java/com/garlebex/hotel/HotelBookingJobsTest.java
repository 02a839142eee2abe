/*
 * Drives the hotel module's booking and check-in flows through HotelMessageHandler and
 * HotelBookingTableController in a client logged in with room data that is pushed once for the
 * class. Each test either builds a reply message and hands it to the handler on the event thread,
 * or works a dialog or table directly. It then checks the message box text through box, the
 * request sent through echo, or the client caches. Bookings are built in code by booking(); the
 * handler, helper dialogs, table controller and caches are shared singletons, so settle clears the
 * queue and the cached dialogs before each test.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.set;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.BookingRequest;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.FacilityItem;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomAllocationMessage;
import com.as.common.messages.RoomBooking;
import com.as.common.messages.RoomDetail;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatusMessage;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The hotel's bookings and check-in in a client logged in to the stand-in server: advance booking,
 * the booking list and its popup (modify, allocate, cancel), check-in replies, table attributes.
 */
class HotelBookingJobsTest {

    /**
     * Holds the requests the client sent; echo reads from it, and settle empties it between tests.
     */
    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    private static final HotelMessageHandler HOTEL = HotelMessageHandler.getInstance();

    /**
     * Single quotes and the 'M.' prefix are expanded when the file is written in logIn; Asha, id
     * 11, is both a visitor and a customer in INIT.
     */
    private static final String ASHA = "{'@class':'M.PatientInfo','id':11,'visitorId':11,'visitorKey':'V11','name':'Asha',"
            + "'gender':'F','contact':{'mobileNo':'98000'}}";
    /**
     * Rooms 101 at tariff 2000 and 102 at 1500, plus billing account 501 'Room Billing' of type B;
     * room 102 starts UnOccupied and meal plan 1 is EP.
     */
    private static final String INIT = "{'moduleName':'HOTEL','cacheData':{"
            + "'rooms':['java.util.Vector',[" + room(101, 2000) + "," + room(102, 1500)
            + ",{'@class':'M.RoomInfo','id':501,'name':'Room Billing','code':'Room Billing','type':'B'}]],"
            + "'items':['java.util.Vector',[{'@class':'M.FacilityItem','id':300,'name':'Room Rent'}]],"
            + "'visitors':['java.util.Vector',[" + ASHA + "]],'customers':['java.util.Vector',[" + ASHA + "]],"
            + "'roomStates':['java.util.Vector',[{'@class':'M.RoomStatusMessage','roomId':102,'status':'UnOccupied'}]],"
            + "'mealPlans':['java.util.Vector',[{'@class':'com.as.common.MealPlan','id':1,'name':'EP'}]]}}";

    /**
     * Puts the tariff into flagMessage, tariffs and rates alike; room(101, 2000) gives flagMessage
     * '300:2000;' and amount and rate 2000.
     */
    private static String room(int id, int tariff) {
        return "{'@class':'M.RoomInfo','id':" + id + ",'name':'" + id + "','code':'" + id + "','type':'R','category':{'id':1},"
                + "'flagMessage':'300:" + tariff + ";','tariffs':[{'@class':'com.as.common.RoomTariff','amount':" + tariff + "}],"
                + "'rates':[{'@class':'com.as.common.RoomRate','rate':" + tariff + "}]}";
    }

    @BeforeAll
    static void logIn() throws Exception {
        Path data = Files.createTempDirectory("hotelbook");
        // The file name is the push message's class name, so the JSON is written to match it;
        // every "M." in the text is expanded to the messages package.
        Files.writeString(data.resolve("push.com.as.common.messages.HotelInitMessage.json"),
                INIT.replace('\'', '"').replace("M.", "com.as.common.messages."));
        HotelClient.logIn(data);
        // Polls for up to 200 × 100 ms, that is 20 s, until the room statuses from INIT are in the
        // cache.
        for (int i = 0; i < 200 && ClientCache.getInstance().getRoomStatuses().isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets messages still running from the previous test finish before the queue is
        // cleared.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
        set(HOTEL.getHelper(), "advanceBookingDialog", null);
        set(HOTEL.getHelper(), "roomAllocationDialog", null);
    }

    /** A stored booking of Asha: rooms 101 and 102, two days, advance 500, as the server lists it; cancelled with a remark given. */
    private static RoomAllocationMessage booking(String cancelRemark) throws Exception {
        RoomBooking line = new RoomBooking();
        line.setBookingId(901);
        line.setCheckInDate(Date.valueOf("2026-12-20"));
        line.setCheckOutDate(Date.valueOf("2026-12-22"));
        line.setTariff(new BigDecimal("3500"));
        line.setAdvance(new BigDecimal("500"));
        line.setDays(2);
        line.setFailMessage(cancelRemark);
        RoomRequest rooms = new RoomRequest();
        rooms.setBookings(new Vector<>(List.of(line)));
        RoomStatusMessage register = new RoomStatusMessage();
        // 501 is the Room Billing account from INIT.
        register.setAccountId(501);
        register.setMemberCount(2);
        register.setMealPlanId(1);
        RoomDetail detail = new RoomDetail();
        detail.setCheckInDate(line.getCheckInDate());
        BookingRequest allocation = new BookingRequest();
        set(allocation, "roomDetails", new Vector<>(List.of(detail)));
        RoomAllocationMessage booking = new RoomAllocationMessage();
        // The first visitor in the cache is Asha from INIT.
        booking.setPatient((PatientInfo) ServiceLocator.getInstance().getVisitors().get(0));
        booking.setVisitor(booking.getPatient());
        booking.setRoomStatus(register);
        booking.setRoomRequest(rooms);
        set(booking, "allocation", allocation);
        // The booked rooms as ids, each ending in ';'.
        booking.setOldName("101;102;");
        booking.setModuleName("HOTEL");
        return booking;
    }

    /**
     * A room check reply with the given message key and data, for example a room and advance
     * "101:500".
     */
    private static ClinicRequest roomCheck(String msgKey, Object... data) {
        ClinicRequest check = new ClinicRequest();
        check.setAction("ADVANCE_ROOM_CHECK");
        check.setMsg_key(msgKey);
        check.setData(new Vector<>(List.of(data)));
        check.setModuleName("HOTEL");
        return check;
    }

    /** The booking list of the reply, in the booking table. */
    private static HotelBookingTableController list(RoomAllocationMessage... bookings) throws Exception {
        // The same request type that the booking list request carries, so the handler fills the
        // booking table from data.
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("HOTEL");
        reply.setRequestType("GET_ADVANCE_BOOK_DATA");
        reply.setData(new Vector<>(List.of(bookings)));
        onEdt(() -> HOTEL.handleMessage(reply));
        // The controller is a singleton, so it is the table the reply just filled.
        return HotelBookingTableController.getInstance();
    }

    @Test
    void advanceBookingReservesTheRooms() throws Exception {
        AdvanceBookingDialog[] dialog = new AdvanceBookingDialog[1];
        onEdt(() -> {
            dialog[0] = HOTEL.getHelper().getAdvanceBookingDialog(true);
            dialog[0].setBookingMode("FUTURE_RESERVE");
            try {
                ((ComboSelector) field(dialog[0], "personField")).setSelectedText("Asha");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // 'Room Billing' is account 501 in INIT, which the sent booking must carry.
            dialog[0].billingAccountField.setSelectedText("Room Billing");
            for (String room : new String[] {"101", "102"}) {
                dialog[0].roomField.setSelectedText(room);
                // Adds the room chosen just before, so the dialog ends with two rows, 101 and 102.
                dialog[0].addButtonActionPerformed(null);
            }
        });
        // Submitting must show the success text in a message box.
        assertEquals("Room Reserved Successfully", box(dialog[0]::submitBooking));
        RoomAllocationMessage sent = echo(RoomAllocationMessage.class);
        assertEquals("FUTURE_RESERVE", sent.getRequestType());
        assertEquals("101;102;", sent.getOldName());
        RoomBooking line = (RoomBooking) sent.getRoomRequest().getBookings().get(0);
        // compareTo ignores scale, so 3500 and 3500.00 match, where BigDecimal.equals would not;
        // 3500 is 2000 + 1500.
        assertEquals(0, new BigDecimal("3500").compareTo(line.getTariff()));
        assertEquals(2L, line.getRoomCount());
        assertEquals(501L, sent.getRoomStatus().getAccountId());
    }

    @Test
    void listedBookingIsModified() throws Exception {
        RoomAllocationMessage booking = booking(null);
        HotelBookingTableController table = list(booking);
        assertEquals("Asha", table.getValueAt(0, 1));
        // Column 9 of the listed row holds 2 as a long.
        assertEquals(2L, table.getValueAt(0, 9));
        // Listing the booking caches it under room 102, one of the rooms in its old name
        // "101;102;".
        assertTrue(ClientCache.getInstance().getAdvanceBookings().containsKey(102L));
        ClinicRequest modify = roomCheck("MODIFY_ADVANCE_BOOKING");
        set(modify, "extraData", new Vector<>(List.of(booking)));
        onEdt(() -> HOTEL.handleMessage(modify));
        AdvanceBookingDialog dialog = HOTEL.getHelper().getAdvanceBookingDialog(false);
        // One dialog row for each room in the old name.
        assertEquals(2, dialog.getRows().size());
        assertEquals("Booking Modified Successfully", box(dialog::submitBooking));
        RoomAllocationMessage sent = echo(RoomAllocationMessage.class);
        // A modify is sent as MODIFY_FUTURE_RESERVE and keeps booking id 901, so the same booking
        // is changed rather than a new one made.
        assertEquals("MODIFY_FUTURE_RESERVE", sent.getRequestType());
        assertEquals(901L, ((RoomBooking) sent.getRoomRequest().getBookings().get(0)).getBookingId());
    }

    @Test
    void bookingWithARemovedRoomIsStillModified() throws Exception {
        RoomAllocationMessage booking = booking(null);
        // Room 999 is not among the rooms in INIT.
        booking.setOldName("101;999;");
        ClinicRequest modify = roomCheck("MODIFY_ADVANCE_BOOKING");
        set(modify, "extraData", new Vector<>(List.of(booking)));
        onEdt(() -> HOTEL.handleMessage(modify));
        AdvanceBookingDialog dialog = HOTEL.getHelper().getAdvanceBookingDialog(false);
        // Only room 101 gets a row, and the missing room does not stop the dialog from opening.
        assertEquals(1, dialog.getRows().size());
        assertEquals("Booking Modified Successfully", box(dialog::submitBooking));
        // The resent old name keeps only the rooms that had rows.
        assertEquals("101;", echo(RoomAllocationMessage.class).getOldName());
    }

    @Test
    void bookingIsAllocatedWithThePaidAdvance() throws Exception {
        HotelBookingTableController table = list(booking(null));
        // Set directly, since listing the booking does not select it.
        table.selectedBooking = booking(null);
        // A room check with no message key and data "101:500" opens the allocation for room 101
        // with 500 paid in advance.
        onEdt(() -> HOTEL.handleMessage(roomCheck(null, "101:500")));
        RoomAllocationDialog dialog = HOTEL.getHelper().getRoomAllocationDialog(false);
        assertEquals("500.00", ((JTextField) field(dialog, "advanceField")).getText());
        // Room 101's own tariff, 2000, not the booking total of 3500.
        assertEquals("2000.00", dialog.tariffField.getText());
        // Compared as date strings, so any time of day that the date field holds does not matter.
        assertEquals(Date.valueOf("2026-12-20").toString(), new Date(dialog.inDate.getDate().getTime()).toString());
    }

    @Test
    void checkInOfANewVisitorOpensTheAllocation() throws Exception {
        // Visitor 12 is not in INIT, so the check-in brings a visitor the client has not seen.
        PatientInfo visitor = new PatientInfo();
        set(visitor, "visitorId", 12L);
        set(visitor, "name", "Ravi");
        set(visitor, "visitorKey", "V12");
        visitor.setMsg_key("CHECK_IN");
        visitor.setModuleName("HOTEL");
        visitor.setResponse_id(563);
        onEdt(() -> HOTEL.handleMessage(visitor));
        // The index must hold the very object received, checked with ==, not an equal copy.
        assertTrue(ServiceLocator.getInstance().getVisitorIndex().get(12) == visitor);
        assertTrue(HOTEL.getHelper().getRoomAllocationDialog(false).isShowing());
    }

    @Test
    void allocationReplyMarksTheRoomOccupied() throws Exception {
        RoomAllocationMessage reply = booking(null);
        RoomDetail room = (RoomDetail) reply.getAllocation().getRoomDetails().get(0);
        // Room 102 is UnOccupied in INIT, so the change to Occupied comes from this reply.
        room.setRoomId(102);
        // The reply is marked as coming back to the client that sent it.
        reply.setOriginalClient(true);
        reply.setResponse_id(831);
        assertEquals("Room Allocated Successfully", box(() -> HOTEL.handleMessage(reply)));
        assertEquals("Occupied", ((RoomStatusMessage) ClientCache.getInstance().getRoomStatuses().get(102L)).getStatus());
    }

    @Test
    void tableAttributesAreAddedAndDeleted() throws Exception {
        ClinicRequest attributes = new ClinicRequest();
        attributes.setAction("Table Attribute");
        attributes.setModuleName("HOTEL");
        set(attributes, "name", "Smoking");
        set(attributes, "tableId", 101L);
        set(attributes, "items", new Vector<>(List.of(new CheckListItem("Non smoking", null, 7))));
        onEdt(() -> HOTEL.handleMessage(attributes));
        HotelBookingTableController table = HotelBookingTableController.getInstance();
        // The attribute's name is shown in column 1 of row 0.
        assertEquals("Non smoking", table.getValueAt(0, 1));
        assertEquals("Table Attributes Set Successfully", box(() -> {
            table.frame.getInputField().setText("Balcony");
            table.saveEntry();
        }));
        RoomRequest added = echo(RoomRequest.class);
        // A save sends the table id, 101, as the request id, with the typed name as its item.
        assertEquals(101L, added.getId());
        assertEquals("Balcony", ((CheckListItem) added.getItems().get(0)).getName());
        onEdt(() -> table.frame.getTablePanel().getTable().setRowSelectionInterval(0, 0));
        assertEquals("Deletion Successed", box(table::deleteEntry));
        // A delete sends the deleted attribute's id, 7, and drops that row from the table.
        assertEquals(7L, echo(RoomRequest.class).getId());
        assertTrue(table.getRows().stream().noneMatch(a -> ((CheckListItem) a).getId() == 7));
    }

    // ---- rules and refusals ----

    @Test
    void cancelledBookingIsNotCancelledAgain() throws Exception {
        // A cancel remark marks the listed booking as already cancelled.
        HotelBookingTableController table = list(booking("R:3"));
        onEdt(() -> table.frame.getTablePanel().getTable().setRowSelectionInterval(0, 0));
        assertEquals("Booking already cancelled", box(table::cancelSelectedBooking));
        // Gives any request that was wrongly sent time to reach the queue before it is checked
        // empty.
        Thread.sleep(300);
        assertTrue(ECHOES.isEmpty());
    }

    @Test
    void bookingWithAllocatedRoomsIsNotCancelled() throws Exception {
        // Data "101:500" reports a room already allocated, so the cancel is refused.
        assertEquals("Room(s) already allocated againts this booking.",
                box(() -> HOTEL.handleMessage(roomCheck("CANCEL_ADVANCE_BOOKING", "101:500"))));
    }

    @Test
    void expensesNeedAFirstTariff() throws Exception {
        HotelBookingTableController table = HotelBookingTableController.getInstance();
        FacilityItem rent = new FacilityItem();
        rent.setName("Room Rent");
        // A zero amount on the first row, Room Rent, is refused when submitted.
        rent.setAmount(BigDecimal.ZERO);
        ClinicRequest expenses = new ClinicRequest();
        expenses.setItems(new Vector<>(List.of(rent)));
        onEdt(() -> {
            table.applyMode("DAILY_EXPENSES_EDIT");
            table.onMessage(expenses);
        });
        assertEquals("First Tariff Cannot Be Zero", box(table::submit));
    }

    @Test
    void expensesEditLeavesOutZeroRows() throws Exception {
        HotelBookingTableController table = HotelBookingTableController.getInstance();
        FacilityItem[] item = new FacilityItem[2];
        for (int i = 0; i < 2; i++) {
            item[i] = new FacilityItem();
            item[i].setName(i == 0 ? "Room Rent" : "Laundry");
            item[i].setAmount(i == 0 ? new BigDecimal("1500") : BigDecimal.ZERO);
        }
        ClinicRequest expenses = new ClinicRequest();
        expenses.setItems(new Vector<>(List.of(item)));
        onEdt(() -> {
            table.applyMode("DAILY_EXPENSES_EDIT");
            table.onMessage(expenses);
            table.submit();
        });
        // The zero Laundry row is left out, so only the Room Rent row at 1500 reaches the
        // allocation dialog's bill.
        assertEquals(List.of(item[0]), HOTEL.getHelper().getRoomAllocationDialog(false).billItems);
    }
}
