/*
 * Tests the hotel check list editor, assigning a list to a room, check list data and the IPD list,
 * all through HotelMessageHandler and the shared ServiceLocator cache. One room, 101, of category
 * 71, and one list 71 named Housekeeping holding item 401 Towel Set are pushed at login. A test
 * answers a request by writing a file named after its request type into the data folder before
 * sending it. Each test then checks the message box text, the request taken from ECHOES and the
 * cache the reply updates; the cache is shared by all tests, so those that add lists use groups
 * other than 71.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.RoomRequest;

import java.awt.Component;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Check lists and the IPD list and file, in a client logged in to the stand-in server: the hotel
 * data comes pushed after the login, each request comes back as its echo (filled from the data
 * folder made here) with the response id of the stand-in's table.
 */
class HotelCheckListIpdTest {

    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    private static final HotelMessageHandler HOTEL = HotelMessageHandler.getInstance();
    /**
     * The folder the pushed data and the reply files are written to; createCheckList adds a file
     * to it after login.
     */
    private static Path data;

    /**
     * The item id is list × 100 + 1, so item(71, ...) gets id 7101; sis_id links it to a facility
     * item.
     */
    private static String item(int list, String name, int sis) {
        return "{'@class':'M.CheckListItem','id':" + (list * 100 + 1) + ",'groupId':" + list + ",'listName':'Housekeeping',"
                + "'groupName':'Housekeeping','description':'Daily','itemName':'" + name + "','itemValue':'2','sis_id':" + sis + "}";
    }

    /**
     * Room 101 has category 71 and checkListId 0, that is no list assigned yet, so
     * assignThenUnassign starts from an unassigned room.
     */
    private static final String INIT = "{'moduleName':'HOTEL','cacheData':{"
            + "'rooms':['java.util.Vector',[{'@class':'M.RoomInfo','id':101,'roomId':101,'name':'101','code':'101','type':'R','floorId':1}]],"
            + "'items':['java.util.Vector',[{'@class':'M.FacilityItem','id':401,'name':'Towel Set'}]],"
            + "'checkLists':['java.util.Vector',[" + item(71, "Towels", 401) + "]],"
            + "'checkListItems':['java.util.Vector',[" + item(71, "Towels", 401) + "]],"
            + "'roomDetails':['java.util.Vector',[{'@class':'M.RoomDetail','roomId':101,'categoryId':71,'checkListId':0}]],"
            + "'checkListDefinitions':['java.util.Vector',[{'@class':'M.AttributeDefinition','id':801,'categoryId':71,'name':'Towels','strict':true}]]}}";

    private static void write(String name, String json) throws Exception {
        // Single quotes become double quotes and every "M." becomes the messages package name.
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelcl");
        write("push.com.as.common.messages.HotelInitMessage.json", INIT);
        HotelClient.logIn(data);
        // Polls for up to 20 s until list 71 from INIT is in the cache.
        for (int i = 0; i < 200 && ServiceLocator.getInstance().getCheckLists().isEmpty(); i++) {
            Thread.sleep(100);
        }
        box(() -> { }); // the empty booking list asked after the login
    }

    @BeforeEach
    void settle() throws Exception {
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    // ---- check lists ----

    /** The editor, built on the event thread as the page builds it. */
    private static CheckListEditor editor() throws Exception {
        // The one-element array lets the event thread lambda hand the instance back to the caller.
        CheckListEditor[] editor = new CheckListEditor[1];
        onEdt(() -> editor[0] = CheckListEditor.getInstance());
        return editor[0];
    }

    /** A new list: an empty name is refused; the list sent comes back named and is on the page's lists. */
    @Test
    void createCheckList() throws Exception {
        // The reply to the create gives group 72, so the new list is cached under key 72.
        write("CREATE_CHECK_LIST.json", "{'groupId':72}");
        CheckListEditor editor = editor();
        onEdt(() -> {
            editor.initForMode("CREATE_CHECK_LIST");
            editor.getAddBtnAction();
            // Column 1 of the new row holds the item name.
            editor.setValueAt("Soda", 0, 1);
            ((CheckListItem) editor.getRows().get(0)).setSis_id(401);
        });
        assertEquals("Towel Set", editor.getValueAt(0, 4));
        // A submit with no list name is refused before any request is sent.
        assertEquals("List name is Mandatory!", box(editor::submit));
        onEdt(() -> editor.getDialog().getNameField().setText("Minibar"));
        assertEquals("Check List Created Successfully", box(editor::submit));
        assertEquals("Minibar", echo(RoomRequest.class).getListName());
        assertEquals("Minibar", ServiceLocator.getInstance().getCheckLists().get(72L).get(0).getListName());
        assertEquals("Minibar", ServiceLocator.getInstance().getCheckListName(72));
    }

    /** A list of the start changed in the editor: sent with its id, it comes back in its place. */
    @Test
    void modifyCheckList() throws Exception {
        CheckListEditor editor = editor();
        onEdt(() -> {
            // The editor starts from list 71 as cached at login.
            editor.setOriginalItems(ServiceLocator.getInstance().getCheckLists().get(71L));
            editor.initForMode("MODIFY_HOTEL_CHECK_LIST");
        });
        assertEquals("Modification Successfully", box(editor::submit));
        assertEquals(71L, echo(RoomRequest.class).getListId());
        // After the modify, "Housekeeping" appears exactly once among the names, so the list was
        // replaced in its place and not added again.
        assertEquals(1, java.util.Collections.frequency(ServiceLocator.getInstance().getCheckListNames(), "Housekeeping"));
    }

    /** A deleted item leaves the page's list; deleting a list sends it as the group the reply drops. */
    @Test
    void deleteCheckList() throws Exception {
        CheckListItem item = new CheckListItem();
        item.setGroupName("Old");
        CheckListItem gone = new CheckListItem();
        gone.setId(7502);
        // Group 75 is not in INIT, so this test owns it; only the item with id 7502 is the delete
        // target.
        ServiceLocator.getInstance().getCheckLists().put(75L, new Vector<>(List.of(item, gone)));
        RoomRequest delete = new RoomRequest();
        delete.setRequestType("DELETE_HOTEL_CHECK_LIST_ITEM");
        delete.setModuleName("HOTEL");
        delete.setGroupId(75);
        delete.setTargetId(7502);
        assertEquals("Deletion Successfully", box(() -> AppContext.getInstance().sendMessage(delete)));
        // The cache is updated after the box, so this polls for up to 2 s.
        for (int i = 0; i < 20 && ServiceLocator.getInstance().getCheckLists().get(75L).size() > 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of(item), ServiceLocator.getInstance().getCheckLists().get(75L));
        // The same request is sent again as a whole-list delete of group 75.
        delete.setRequestType("DELETE_HOTEL_CHECK_LIST");
        assertEquals("Deletion Successfully", box(() -> AppContext.getInstance().sendMessage(delete)));
        for (int i = 0; i < 20 && ServiceLocator.getInstance().getCheckLists().containsKey(75L); i++) {
            Thread.sleep(100); // the list goes once the box is closed
        }
        assertTrue(!ServiceLocator.getInstance().getCheckLists().containsKey(75L));
    }

    /** Assign puts the list on the room's details; unassign is then offered for that room and clears it. */
    @Test
    void assignThenUnassign() throws Exception {
        RoomRequest assign = new RoomRequest();
        assign.setAction("ASSIGN_CHECK_LIST");
        assign.setModuleName("HOTEL");
        // Room 101 is the room to receive list 71.
        assign.setItems(new Vector<>(List.of(101L)));
        assign.setGroupId(71);
        assertEquals("Check list assigned successfully", box(() -> AppContext.getInstance().send(assign)));
        // The room's list names now show list 71's name.
        assertEquals("Housekeeping", ServiceLocator.getInstance().getCheckListNames(101));
        RoomListPanel rooms = (RoomListPanel) HOTEL.createPage("Rooms", new com.as.client.asui.common.ReportPanel());
        // The rooms page's table, read by reflection.
        com.as.client.asui.common.BillingPanel view = field(rooms, "table");
        onEdt(() -> view.getTable().getTable().setRowSelectionInterval(0, 0));
        javax.swing.JMenuItem unassign = menuItem(view.getTable().getPopupMenu(), "Unassign Check List");
        assertEquals("Check list unassign successfully", box(unassign::doClick));
        // The unassign request names the selected room, 101.
        assertEquals(List.of(101L), echo(RoomRequest.class).getItems());
        // An unassigned room holds checkListId 0, as at the start.
        assertEquals(0L, ServiceLocator.getInstance().getRoomDetails().get(101L).getCheckListId());
        // With no list left on the room, the same menu item only reports that none is found.
        assertEquals("No checklist found.", box(unassign::doClick));
    }

    /**
     * Returns the first item whose text matches exactly; throws AssertionError with that text when
     * there is none, which fails the test.
     */
    private static javax.swing.JMenuItem menuItem(javax.swing.JPopupMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) c).getText())) {
                return (javax.swing.JMenuItem) c;
            }
        }
        throw new AssertionError(text);
    }

    /** A saved check list opened for change is sent back with its bill. */
    @Test
    void modifyCheckListData() throws Exception {
        CheckListItem row = new CheckListItem();
        row.setGroupId(71);
        com.as.common.messages.ClinicRequest reply = new com.as.common.messages.ClinicRequest();
        reply.setAction("MODIFY_HOTEL_CHECK_LIST_DATA");
        reply.setModuleName("HOTEL");
        // One saved row of list 71, opened for change.
        reply.setData(new Vector<>(List.of(row)));
        onEdt(() -> HOTEL.handleMessage(reply));
        com.garlebex.services.HotelCheckListDialog dialog = com.garlebex.services.HotelCheckListDialog.open("x");
        javax.swing.JButton modify = field(dialog, "submitButton");
        // Data loaded for change makes the submit button read Modify.
        assertEquals("Modify", modify.getText());
        onEdt(modify::doClick);
        com.as.common.messages.DataRequest sent = echo(com.as.common.messages.DataRequest.class);
        assertEquals("MODIFY_HOTEL_CHECK_LIST_DATA", sent.getRequestType());
        // The one row loaded is sent back.
        assertEquals(1, sent.getData().size());
    }

    /** An edit of the second of two selected rows stays on that row. */
    @Test
    void checkListEditGoesToTheEditedRow() throws Exception {
        CheckListItem row = new CheckListItem();
        row.setGroupId(71);
        com.as.common.messages.ClinicRequest reply = new com.as.common.messages.ClinicRequest();
        reply.setAction("MODIFY_HOTEL_CHECK_LIST_DATA");
        reply.setModuleName("HOTEL");
        reply.setData(new Vector<>(List.of(row, new CheckListItem())));
        onEdt(() -> HOTEL.handleMessage(reply));
        com.garlebex.services.HotelCheckListDialog dialog = com.garlebex.services.HotelCheckListDialog.open("x");
        com.as.client.asui.common.AttributeTable table = field(dialog, "table");
        onEdt(() -> {
            // Both rows are selected, and the edit targets row 1, column 5.
            table.getTable().setRowSelectionInterval(0, 1);
            dialog.setValueAt("Torn", 1, 5);
        });
        // The value must land on row 1, the edited row, while two rows are selected.
        assertEquals("Torn", dialog.getValueAt(1, 5));
        onEdt(dialog::dispose);
    }

    // ---- IPD ----

    /** The IPD list's reply names its operation as the request type, as the request was sent. */
    @Test
    void ipdListFromItsRequestType() throws Exception {
        com.as.common.messages.ClinicRequest reply = new com.as.common.messages.ClinicRequest();
        reply.setRequestType("APPOINTMENT_IPD");
        reply.setModuleName("HOTEL");
        // reportList is set by reflection to an empty Vector, so the reply carries a list with no
        // rows.
        java.lang.reflect.Field f = reply.getClass().getDeclaredField("reportList");
        f.setAccessible(true);
        f.set(reply, new Vector());
        onEdt(() -> HOTEL.handleMessage(reply));
        // The IPD List report component must exist after the reply is handled.
        assertNotNull(AppContext.getInstance().findReportComponent("IPD List"));
    }
}
