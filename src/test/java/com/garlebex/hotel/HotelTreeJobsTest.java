/*
 * Checks the hotel's tree reports, report dialogs, future booking list and room master. The
 * expected values follow from the JSON that logIn writes. logIn fills the cache and waits for the
 * advance bookings it holds. Each test opens a report, lets its request go out and come back
 * through echo, and reads the resulting page from the AppContext. The room master test builds a
 * room with one facility and checks the RoomInfo it sends.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.click;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ComboSelector;
import com.as.common.Message;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomInfo;
import com.as.interfaces.UiFiles.TableDataProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The hotel's tree reports, report dialogs, future booking list and room master, in a client
 * logged in to the stand-in (IPD on, as its session gives): replies are the echoes filled from
 * the data folder made here.
 */
class HotelTreeJobsTest {

    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    /**
     * The package that write puts in place of each 'M.' prefix.
     */
    private static final String M = "com.as.common.messages.";
    /**
     * One service line for room 101: quantity 2 at rate 150 gives amount 300. Its serviceId 300 is
     * both the Laundry room entry and the Room Rent service, and the allocation reports must show
     * Laundry.
     */
    private static final String STAY = "{'@class':'com.as.common.BillingRecord','roomId':101,'serviceId':300,'personId':11,"
            + "'checkInDate':'2026-01-05','serviceDate':'2026-01-06','rate':150,'quantity':2,'amount':300}";
    private static Path data;

    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", M));
    }

    /**
     * Builds a room with no tariffs; the number fills every id, name and code field.
     */
    private static String room(int id) {
        return "{'@class':'M.RoomInfo','id':" + id + ",'roomId':" + id + ",'name':'" + id + "','code':'" + id + "','roomName':'" + id
                + "','roomNo':'" + id + "','type':'R','floorId':1}";
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hoteltree");
        write("push.com.as.common.messages.HotelInitMessage.json", "{'moduleName':'HOTEL','cacheData':{"
                + "'rooms':['java.util.Vector',[" + room(101) + "," + room(102) + ",{'@class':'M.RoomInfo','id':300,'name':'Laundry','type':'S'}]],"
                + "'services':['java.util.Vector',[{'@class':'M.FacilityItem','id':300,'name':'Room Rent','category':21}]],"
                + "'floors':['java.util.Vector',[{'@class':'M.FloorInfo','id':1,'floorId':1,'name':'Ground','floorType':'Floor'}]],"
                + "'itemMasters':['java.util.Vector',[{'@class':'M.FloorInfo','id':1,'name':'Ground','groupId':55}]],"
                + "'checkListGroups':['java.util.Vector',[{'@class':'M.CheckListItem','id':1,'name':'Ground'}]],"
                + "'visitors':['java.util.Vector',[{'@class':'M.PatientInfo','id':11,'visitorId':11,'name':'Asha','visitorName':'Asha'}]],"
                + "'customers':['java.util.Vector',[{'@class':'M.PatientInfo','id':11,'visitorId':11,'name':'Asha'}]]}}");
        // The reply names only room 101. The occupancy page must still list two rooms, with 101
        // Occupied at row 1 and 102 UnOccupied at row 0, and the Laundry entry of type S is not
        // among them.
        write("OCCUPANCY.json", "{'data':[{'@class':'M.RoomStatusMessage','roomId':101,'roomCode':'101'}]}");
        write("SERVICE_DATA_IPD.json", "{'data':[" + STAY + "]}");
        write("BATCH_SERVICE_DATA_IPD.json", "{'data':[" + STAY + "]}");
        // One future booking, for room 102 and guest 11. The test expects the cache to hold it
        // under key 102.
        write("GET_ADVANCE_BOOK_DATA.json", "{'data':[{'@class':'M.RoomAllocationMessage','oldName':'102;','visitor':{'visitorId':11},'patient':{'id':11},"
                + "'roomStatus':{'memberCount':2},'roomRequest':{'bookings':[{'@class':'M.RoomBooking','tariff':1500,'days':2}]},"
                + "'allocation':{'roomDetails':[{'@class':'M.RoomDetail','roomId':102,'checkInDate':'2026-01-20'}]}}]}");
        HotelClient.logIn(data);
        // Waits at most about 20 seconds for the advance bookings to reach the cache.
        for (int i = 0; i < 200 && ClientCache.getInstance().getAdvanceBookings().isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @BeforeEach
    void settle() throws Exception {
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    /** The report model of the page registered under the key. */
    private static TableDataProvider page(String key) throws Exception {
        // Reads the page's report model from the component registered under the key.
        return field(AppContext.getInstance().findReportComponent(key), "report");
    }

    @Test
    void occupancyReportListsTheOccupiedRoomFromTheReplyData() throws Exception {
        click(3, "Occupancy Report");
        echo(ReportRequest.class);
        TableDataProvider occupancy = page("Occupancy Report");
        assertEquals(2, occupancy.getRows().size());
        assertEquals("Occupied", occupancy.getValueAt(1, 2));
        assertEquals("UnOccupied", occupancy.getValueAt(0, 2));
    }

    @Test
    void roomAllocationReportWithoutRowsSaysSo() throws Exception {
        click(3, "Room Allocation Report");
        // logIn writes no ROOM_DATA_IPD.json, so submitting the report shows the no-data box, and
        // the request is still sent.
        assertEquals("There is no data to show", box(ReportLauncher.getInstance()::submit));
        assertEquals("ROOM_DATA_IPD", echo(ReportRequest.class).getRequestType());
    }

    @Test
    void serviceAndBatchAllocationReportsFromTheirDialog() throws Exception {
        // Each entry gives the report's title, the request type it must send and the text its
        // filter toggle must show.
        String[][] reports = {{"Service Allocation Report", "SERVICE_DATA_IPD", "Remove Billed."},
            {"Batch Allocation Report", "BATCH_SERVICE_DATA_IPD", "Remove Allocated."}};
        for (String[] report : reports) {
            click(3, report[0]);
            onEdt(HotelReportDialog.getInstance()::submit);
            assertEquals(report[1], echo(ReportRequest.class).getRequestType());
            TableDataProvider table = page(report[0]);
            assertEquals(1, table.getRows().size());
            assertEquals("Laundry", table.getValueAt(0, 4));
            assertEquals(report[2], ((com.as.client.asui.common.ReportView) field(table, "view")).getFilterToggle().getText());
        }
    }

    @Test
    void futureBookingListsTheBookingsOfTheReply() throws Exception {
        // The dialog is shown for the future booking request type, and submitted right away.
        onEdt(() -> HotelReportDialog.getInstance().show("GET_ADVANCE_BOOK_DATA"));
        onEdt(HotelReportDialog.getInstance()::submit);
        echo(ReportRequest.class);
        HotelBookingTableController table = HotelBookingTableController.getInstance();
        assertEquals(1, table.getRows().size());
        assertEquals("Asha", table.getValueAt(0, 1));
        assertTrue(ClientCache.getInstance().getAdvanceBookings().containsKey(102L));
    }

    @Test
    void newRoomGoesOutWithItsFacilityTotal() throws Exception {
        // The room master dialog is fetched from the handler's helper, and its listener opens the
        // facility table.
        RoomMasterDialog dialog = HotelMessageHandler.getInstance().getHelper().getRoomMasterDialog(true);
        onEdt(() -> new DailyExpensesActionListener(dialog).actionPerformed(null));
        HotelBookingTableController facilities = HotelBookingTableController.getInstance();
        Object frame = field(facilities, "frame");
        // The frame's combo and input field are reached by reflection through their public
        // getters.
        ComboSelector facility = (ComboSelector) frame.getClass().getMethod("getItemCombo").invoke(frame);
        JTextField amount = (JTextField) frame.getClass().getMethod("getInputField").invoke(frame);
        Runnable add = () -> {
            facility.setSelectedText("Room Rent");
            amount.setText("1500");
            facilities.saveEntry();
        };
        onEdt(add);
        // Running the same add a second time must be refused with "Already Added", which proves
        // the first add kept the Room Rent entry.
        assertEquals("Already Added", box(add));
        onEdt(facilities::submit);
        onEdt(() -> {
            ((JTextField) field(dialog, "headingField")).setText("103");
            ((JTextField) field(dialog, "descriptionField")).setText("Suite");
            ((ComboSelector) field(dialog, "floorCombo")).setSelectedText("Ground");
        });
        // The room submit is expected to give no box text.
        assertEquals(null, box(() -> RoomMasterDialog.submitActionPerformed(dialog, null)));
        RoomInfo room = echo(RoomInfo.class);
        assertEquals("103", room.getHeading());
        // compareTo ignores scale, so a rate of 1500.00 also passes.
        assertEquals(0, new java.math.BigDecimal("1500").compareTo(room.getDetails().getRate()));
        assertEquals(1L, room.getFloorId());
    }

}
