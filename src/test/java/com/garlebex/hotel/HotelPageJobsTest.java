/*
 * Runs the popup jobs of several hotel pages in a logged-in client: slips, batch allocation,
 * qualification, room edit and delete, checklist unassign, the item group list and the cancel of a
 * booked room. logIn writes pushed-message and reply files into a temporary folder, logs in, and
 * waits until room 102 is known. The tests select rows through table, click menu items through
 * item, and check box texts together with the next message taken from ECHOES. Several expected
 * values are the ids written in logIn: record 7001, batch B-42, qualification 4, room 101 and data
 * table 55.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.click;
import static com.garlebex.hotel.HotelClient.closeWindows;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ReportPanel;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.common.SessionStore;
import com.as.common.GuestStay;
import com.as.common.Message;
import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomDetail;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.garlebex.services.HotelCheckListDialog;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The popup jobs of the hotel's report pages (slips, batch allocation, qualification, room edit and
 * delete), the item group page and the cancel of a booked room, in a client logged in to the
 * stand-in: replies are the echoes filled from the data folder made here.
 */
class HotelPageJobsTest {

    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    /**
     * The prefix that write puts in place of every "M.", apostrophes also becoming double quotes.
     */
    private static final String M = "com.as.common.messages.";
    private static Path data;

    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", M));
    }

    private static String list(String key, String cls, String... rows) {
        return "'" + key + "':['java.util.Vector',[{'@class':'M." + cls + "'," + String.join("},{'@class':'M." + cls + "',", rows) + "}]]";
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelpages");
        // Room 101 comes first, so row 0 of Rooms is 101; that is the id the delete test expects.
        // Id 300 is both a third RoomInfo of type S and the service id. There are two item groups,
        // making Snacks the second row. Doctorate has id 4, and remark 5 is Guest left early.
        write("push.com.as.common.messages.HotelInitMessage.json", "{'moduleName':'HOTEL','cacheData':{"
                + list("rooms", "RoomInfo", "'id':101,'roomId':101,'name':'101','code':'101','roomName':'101','heading':'101','description':'Deluxe','type':'R','floorId':1,'tariffs':[{'@class':'com.as.common.RoomTariff','amount':2000}]",
                        "'id':102,'roomId':102,'name':'102','code':'102','roomName':'102','heading':'102','description':'Deluxe','type':'R','floorId':1,'flagMessage':'300:1500;'",
                        "'id':300,'name':'Laundry','type':'S'") + ","
                + list("services", "FacilityItem", "'id':300,'name':'Room Rent','category':21") + ","
                + list("floors", "FloorInfo", "'id':1,'floorId':1,'name':'Ground'") + ","
                + list("checkListGroups", "CheckListItem", "'id':1,'name':'Ground'") + ","
                + list("itemGroups", "FloorInfo", "'id':61,'name':'Beverages'", "'id':62,'name':'Snacks'") + ","
                + list("qualifications", "Qualification", "'id':3,'name':'Graduate'", "'id':4,'name':'Doctorate'") + ","
                + list("remarks", "CheckListItem", "'id':5,'name':'Guest left early'") + ","
                + list("visitors", "PatientInfo", "'id':11,'visitorId':11,'personId':11,'name':'Asha','currentAddress':{},'permanentAddress':{}") + "}}");
        // Data table id 55 is the referenceId that the cancel test expects on its request.
        write("push.com.as.common.messages.DataMessage.json", "{'moduleName':'HOTEL','tables':[{'@class':'M.DataTable','id':55}]}");
        // The one billing record 7001 becomes row 0 of the Batch Allocation Report; the slip and
        // batch requests carry it as their record id.
        write("BATCH_SERVICE_DATA_IPD.json", "{'data':[{'@class':'com.as.common.BillingRecord','recordId':7001,'roomId':101,'serviceId':300,"
                + "'personId':11,'checkInDate':'2026-01-05','serviceDate':'2026-01-06','rate':150,'quantity':2,'amount':300}]}");
        // Two batches: choosing B-42 must send that code, while confirming before any choice is
        // refused.
        write("Allocate_Item_Batch.json", "{'status':327,'batches':[{'@class':'com.as.common.ItemBatch','batchId':41,'batchCode':'B-41','availableQuantity':10},"
                + "{'@class':'com.as.common.ItemBatch','batchId':42,'batchCode':'B-42','availableQuantity':5}]}");
        // After this reply is applied, the cancel test expects room 102's row to carry the text of
        // remark 5.
        write("CANCEL_ROOM_REMARKS.json", "{'targetId':102,'text':'102:5;'}");
        HotelClient.logIn(data);
        // Polls up to 200 times at 100 ms until room 102 is known. It ends quietly on a timeout.
        for (int i = 0; i < 200 && HotelMessageHandler.getInstance().getRoomById(102) == null; i++) {
            Thread.sleep(100);
        }
    }

    @org.junit.jupiter.api.AfterAll
    static void closeAll() throws Exception {
        closeWindows();
    }

    @BeforeEach
    void settle() throws Exception {
        // Same settle as in the other suite: let queued work finish, answer any open box, then
        // drop stale echoes.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    /** The table of the report page registered under the key, its first row selected. */
    private static ReportTable table(String key) throws Exception {
        ReportPanel panel = field(AppContext.getInstance().findReportComponent(key), "container");
        // setRowSelectionInterval replaces any earlier selection, so after this only row 0 is
        // selected.
        onEdt(() -> panel.getTablePanel().getTable().setRowSelectionInterval(0, 0));
        return panel.getTablePanel();
    }

    /** Picks the item of that label in the table's popup menu. */
    private static Runnable item(ReportTable table, String label) {
        return () -> com.as.client.asui.common.ActionRegistry.getInstance().findMenuItem(label, table.getPopupMenu()).doClick();
    }

    private static ReportTable batchReport() throws Exception {
        click(3, "Batch Allocation Report");
        // The submit's ReportRequest is consumed so that the popup item's own request is read
        // next.
        onEdt(HotelReportDialog.getInstance()::submit);
        echo(ReportRequest.class);
        return table("Batch Allocation Report");
    }

    @Test
    void allSlipsOfARecordWithoutServicesSaySo() throws Exception {
        assertEquals("There is no data to show", box(item(batchReport(), "Print All Slip")));
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals("PrintAllFaclt", sent.getRequestType());
        // The record id is that of the only billing row, 7001.
        assertEquals(7001L, sent.getRecordId());
    }

    @Test
    void batchIsAllocatedToTheChosenBatchOnly() throws Exception {
        onEdt(item(batchReport(), "Allocate Batch"));
        // The request key equals the name of the reply file written in logIn, whose two batches
        // fill the selector.
        assertEquals("Allocate_Item_Batch", echo(BatchInfoMessage.class).getMsg_key());
        RoomActionDialog dialog = RoomActionDialog.getInstance();
        // Confirming with no batch chosen is refused.
        assertEquals("Invalid batch selected", box(dialog::confirm));
        ComboSelector batch = ((com.as.client.asui.commonUI.SelectionDialog) field(dialog, "dialog")).getSelector();
        onEdt(() -> batch.setSelectedText("B-42"));
        assertEquals("Batch Allocated Success!", box(dialog::confirm));
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals("B-42", sent.getOldName());
        assertEquals(7001L, sent.getRecordId());
        // After a successful allocation, the session holds nothing under AllocateBatch_KOT.
        assertEquals(null, SessionStore.getInstance().get("AllocateBatch_KOT"));
    }

    @Test
    void kotBatchWithTooLittleStockKeepsTheItem() throws Exception {
        // A batch with zero stock, offered for an item that needs a quantity of one.
        BatchInfoMessage batches = new BatchInfoMessage();
        com.as.common.ItemBatch empty = new com.as.common.ItemBatch();
        empty.setAvailableQuantity(BigDecimal.ZERO);
        empty.setBatchCode("B-1");
        batches.setBatches(new Vector<>(List.of(empty)));
        GuestStay item = new GuestStay();
        item.setQuantity(BigDecimal.ONE);
        SessionStore.getInstance().put("KOT_NewItem", item);
        RoomActionDialog dialog = RoomActionDialog.getInstance();
        // The batch list, the action and the choice of index 0 are all set in a single
        // event-thread task before confirm runs.
        onEdt(() -> {
            dialog.setBatchRequest(batches);
            dialog.setAction("KOT_Item_Batch");
            ((com.as.client.asui.commonUI.SelectionDialog) field(dialog, "dialog")).getSelector().setSelectedIndex(0);
        });
        assertEquals("Stock is not enough", box(dialog::confirm));
        // The refusal leaves the item's batch code unset.
        assertEquals(null, item.getBatchCode());
    }

    @Test
    void qualificationIsSetForTheSelectedVisitors() throws Exception {
        click(3, "Visitor List");
        ReportPanel panel = field(AppContext.getInstance().findReportComponent("Visitor List"), "container");
        // The selection is cleared, so the first Set Qualification finds no row.
        onEdt(() -> panel.getTablePanel().getTable().clearSelection());
        assertEquals("Please select a row first.", box(item(panel.getTablePanel(), "Set Qualification")));
        onEdt(item(table("Visitor List"), "Set Qualification"));
        com.as.client.asui.commonUI.ReportView view = field(HotelReportDialog.getInstance(), "view");
        // Doctorate has id 4 in the cache, which is the referenceId expected on the request.
        onEdt(() -> view.getPrimaryCombo().setSelectedText("Doctorate"));
        onEdt(HotelReportDialog.getInstance()::submit);
        RoomRequest sent = echo(RoomRequest.class);
        assertEquals("SET_QUALIFICATION_LEDGER", sent.getRequestType());
        assertEquals(4L, sent.getReferenceId());
        assertEquals(List.of(11L), field(sent, "selection"));
    }

    @Test
    void visitHistoryOfAVisitorWithoutVisitsSaysSo() throws Exception {
        click(3, "Visitor List");
        // Row 0 is visitor 11. The box and a GET_VISITOR_HISTORY request are both expected.
        assertEquals("There is no data to show", box(item(table("Visitor List"), "Visit Detail")));
        assertEquals("GET_VISITOR_HISTORY", echo(com.as.common.messages.ClinicRequest.class).getRequestType());
    }

    @Test
    void roomEditedFromTheRoomListNeedsADescription() throws Exception {
        click(1, "Rooms");
        ReportTable rooms = table("Rooms");
        // Selects row 1, room 102. The MouseEvent arguments give a click count of 2 at point
        // (1,1), with no modifiers.
        onEdt(() -> rooms.getTable().setRowSelectionInterval(1, 1));
        RoomListPanel model = field(AppContext.getInstance().findReportComponent("Rooms"), "report");
        onEdt(() -> model.tableMouseClickedAction(new MouseEvent(rooms.getTable(), 0, 0, 0, 1, 1, 2, false)));
        RoomMasterDialog dialog = HotelMessageHandler.getInstance().getHelper().getRoomMasterDialog(false);
        JTextField description = field(dialog, "descriptionField");
        assertEquals("Deluxe", description.getText());
        onEdt(() -> description.setText(" "));
        // Called directly with a null event. A description of one space is refused.
        assertEquals("The Description name cannot be Left Empty.", box(() -> RoomMasterDialog.submitActionPerformed(dialog, null)));
        onEdt(() -> description.setText("Sea View"));
        // A null box result means no box is expected after a valid description; the RoomInfo is
        // sent in mode M.
        assertEquals(null, box(() -> RoomMasterDialog.submitActionPerformed(dialog, null)));
        RoomInfo sent = echo(RoomInfo.class);
        assertEquals("M", sent.getMode());
        assertTrue(sent.isModifyRequest());
        assertEquals("Sea View", sent.getDescription());
    }

    @Test
    void roomsAreDeletedAfterTheConfirmation() throws Exception {
        click(1, "Rooms");
        // Only row 0 is selected, so the one item sent is room 101.
        assertEquals("Do you want to Delete the selected Rooms.", box(item(table("Rooms"), "Delete")));
        RoomRequest sent = echo(RoomRequest.class);
        assertTrue(sent.isDeletionRequest());
        assertEquals(101L, ((RoomRequest) sent.getItems().get(0)).getRoomId());
    }

    @Test
    void unassignOfARoomWithoutDetailsFindsNoChecklist() throws Exception {
        click(1, "Rooms");
        // The refusal is expected to send nothing, leaving ECHOES empty.
        assertEquals("No checklist found.", box(item(table("Rooms"), "Unassign Check List")));
        assertTrue(ECHOES.isEmpty());
    }

    @Test
    void itemGroupPageListsTheHotelsItemGroups() throws Exception {
        click(1, "Item Group");
        HotelListTable groups = field(AppContext.getInstance().findReportComponent("Item Group"), "report");
        // Two item groups were pushed, and row 1, column 1 holds the second name.
        assertEquals(2, groups.getRows().size());
        assertEquals("Snacks", groups.getValueAt(1, 1));
    }

    @Test
    void cancelOfABookedRoomPutsTheRemarkOnItsRow() throws Exception {
        RoomDetail booked = new RoomDetail();
        booked.setRoomId(102);
        booked.setTariff(BigDecimal.TEN);
        // Opening the check list dialog, loading booked room 102 and calling performAction all
        // happen in one event-thread task, in this order.
        onEdt(() -> {
            HotelCheckListDialog rooms = HotelCheckListDialog.open("ROOM_ALLOCATION");
            rooms.configureFor("ROOM_ALLOCATION");
            rooms.setRoomRows(new Vector<>(List.of(booked)));
            AppFrame.getInstance().performAction(102L, 4, 5006);
        });
        CancelBookingDialog cancel = CancelBookingDialog.getInstance();
        // Submitting before a room is chosen is refused.
        assertEquals("Please choose a valid Selection.", box(cancel::submit));
        com.as.client.asui.commonUI.CancelView view = field(cancel, "view");
        onEdt(() -> view.getCombo().setSelectedText("102"));
        assertEquals("Remarks Updated Successfully", box(cancel::submit));
        RoomRequest sent = echo(RoomRequest.class);
        // The referenceId is the data table 55 from the pushed DataMessage.
        assertEquals("102:102;", sent.getDetails());
        assertEquals(55L, sent.getReferenceId());
        // Gives the remarks reply time to be applied to the booked row before its flag text is
        // read.
        Thread.sleep(300);
        assertEquals("Guest left early", booked.getFlagMessage());
    }
}
