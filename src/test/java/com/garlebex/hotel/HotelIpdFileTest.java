package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.find;
import static com.garlebex.hotel.HotelClient.window;
import static com.garlebex.hotel.HotelClient.set;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppCache;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionStore;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.AssetMessage;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.AttributeValue;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.IpdFile;
import com.as.common.messages.IpdResponseMessage;
import com.dorvino.ClinicSession;
import com.garlebex.services.HotelCheckListDialog;
import com.garlebex.services.IpdFileDialog;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The IPD file (notes, attribute forms, print), the asset attributes and the IPD data replies, in a
 * client logged in to the stand-in server: file types, departments and patients come in the hotel
 * data pushed after the login; each request comes back as its echo, filled from the data folder.
 */
class HotelIpdFileTest {

    /**
     * The queue the client's listener fills; it is static in HotelClient and so shared with every
     * test class in this JVM, which is why settle clears it.
     */
    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    /**
     * Tests call this handler's handleMessage directly to play a server reply without a round
     * trip.
     */
    private static final HotelMessageHandler HOTEL = HotelMessageHandler.getInstance();
    private static Path data;

    /**
     * Written with single quotes and the short prefix M., both turned into real JSON by write. The
     * kind 0 type Doctor Notes opens a note and the kind 1 type Vitals opens a form whose rows are
     * the two definitions of type 3; room 101's detail ties check list 71 to the strict Towels
     * item used by checkOutCheckList; patient 11 is the one logIn waits for.
     */
    private static final String INIT = "{'moduleName':'HOTEL','cacheData':{"
            + "'fileTypes':['java.util.Vector',[{'@class':'com.as.common.FileType','id':1,'name':'Doctor Notes','kind':0},"
            + "{'@class':'com.as.common.FileType','id':3,'name':'Vitals','kind':1}]],"
            + "'departments':['java.util.Vector',[{'@class':'com.as.common.Department','id':1,'name':'Doctor Notes','deptType':0},"
            + "{'@class':'com.as.common.Department','id':3,'name':'Vitals','deptType':1}]],"
            + "'attributeDefinitions':['java.util.Vector',[{'@class':'M.AttributeDefinition','id':31,'code':31,'typeId':3,'name':'Pulse'},"
            + "{'@class':'M.AttributeDefinition','id':32,'code':32,'typeId':3,'name':'BP'}]],"
            + "'rooms':['java.util.Vector',[{'@class':'M.RoomInfo','id':101,'roomId':101,'name':'101','code':'101','roomName':'101','type':'R'}]],"
            + "'roomDetails':['java.util.Vector',[{'@class':'M.RoomDetail','roomId':101,'categoryId':71,'checkListId':71}]],"
            + "'checkListDefinitions':['java.util.Vector',[{'@class':'M.AttributeDefinition','id':801,'categoryId':71,'name':'Towels','strict':true}]],"
            + "'patients':['java.util.Vector',[{'@class':'M.PatientInfo','id':11,'name':'Asha','gender':'F','dateOfBirth':631152000000}]]}}";

    /**
     * Every single quote becomes a double quote and every "M." the messages package, anywhere in
     * the text; for example 'M.IpdFile' turns into "com.as.common.messages.IpdFile", so data
     * values must hold neither.
     */
    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelipd");
        write("push.com.as.common.messages.HotelInitMessage.json", INIT);
        // Reply to IPD_FILE: item 1 carries the note that ipdNoteModified edits and the print
        // shows, item 3 has none; the single services row carries the value 72 that the print is
        // expected to show as "Pulse : 72".
        write("IPD_FILE.json", "{'items':[{'@class':'M.IpdFile','itemId':1,'date':1717200000000,'hoId':930,'note':'Admitted with fever',"
                + "'description':'Admitted with fever','partyId':21},{'@class':'M.IpdFile','itemId':3,'date':1717200000000,'hoId':930}],"
                + "'services':[{'@class':'M.AttributeDefinition','id':3,'code':3,'typeId':3,'rows':31,'value':'72','fy_from_date':1717200000000,'ho_id':930}]}");
        // Reply to the GET_PATIENT_SERVICE request; ipdFilePrinted waits for the print that
        // follows it.
        write("GET_PATIENT_SERVICE.json", "{'moduleName':'HOTEL','action':'PRINT_IPD_REP'}");
        HotelClient.logIn(data);
        // At most 200 polls of 100 ms, about 20 seconds; on timeout the loop ends quietly and the
        // tests then fail on their own.
        for (int i = 0; i < 200 && ServiceLocator.getInstance().list("patients").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Answers any message box the login left showing.
        answerAll();
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets late events of the previous test land first; emptying the queue before
        // them would let a stale echo satisfy the next test's echo() call.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    /** Closes the IPD file, so the next test builds it afresh in its own mode. */
    @AfterEach
    void closeFile() throws Exception {
        // Only these two dialog types are disposed; other windows stay open between tests.
        onEdt(() -> List.of(Window.getWindows()).forEach(w -> {
            if (w instanceof IpdFileDialog || w instanceof HotelCheckListDialog) {
                w.dispose();
            }
        }));
        // An empty invokeAndWait returns once the events queued before it, including those of the
        // disposals, have run.
        onEdt(() -> { });
    }

    /**
     * Turns the checked IllegalAccessException into an unchecked one so Field.get can run inside a
     * Runnable passed to onEdt.
     */
    private static Object getQuietly(Field f, Object owner) {
        try {
            return f.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file of the patient information (IPD 7) opened from the reply, then for the stay's patient. */
    private static IpdFileDialog openFile() throws Exception {
        // Stands for the server's IPD_FILE_PT_REG reply; targetId 7 is the IPD id later asserted
        // as 7L on the files the dialog sends.
        ClinicRequest reply = new ClinicRequest();
        reply.setAction("IPD_FILE_PT_REG");
        reply.setModuleName("HOTEL");
        set(reply, "targetId", 7L);
        set(reply, "items", new Vector());
        set(reply, "services", new Vector());
        onEdt(() -> HOTEL.handleMessage(reply));
        // Patient 11 matches the pushed patient; admission number ADM-7 is the one the print test
        // looks for.
        BillingRecord stay = new BillingRecord();
        stay.setPatientId(11);
        stay.setName("Asha");
        stay.setAdmissionNo("ADM-7");
        // Waits up to five seconds for the dialog the reply opened.
        IpdFileDialog file = window(IpdFileDialog.class);
        onEdt(() -> file.setSource(stay));
        // Setting the source makes the dialog send IPD_FILE; its echo is filled from
        // IPD_FILE.json, and echo() returns only after the handler has taken it, so the saved
        // items are in place when the test goes on.
        assertEquals("IPD_FILE", echo(ClinicRequest.class).getAction());
        return file;
    }

    /** A note on a file type: an empty text is refused; the note is sent for the file's IPD and type. */
    @Test
    void ipdNoteCreated() throws Exception {
        IpdFileDialog file = openFile();
        // The button carries the kind 0 type's name and opens the note dialog.
        onEdt(find(file, AbstractButton.class, "Doctor Notes")::doClick);
        JDialog note = window(com.garlebex.services.HotelDetailDialog.class);
        AbstractButton submit = find(note, AbstractButton.class, "Submit");
        // box clicks Submit on the event thread and returns the box text; an empty area sends
        // nothing.
        assertEquals("Text Area is empty .The Submit operation cannot be perform", box(submit::doClick));
        onEdt(() -> find(note, JTextArea.class).setText("Pulse steady"));
        onEdt(submit::doClick);
        IpdFile sent = echo(IpdFile.class);
        assertEquals("MOD_IPD_FILE", sent.getMsg_key());
        // 7 comes from the reply's targetId, 1 is the Doctor Notes type id.
        assertEquals(List.of(7L, 1, "Pulse steady"), List.of(sent.getIpdId(), sent.getItemId(), sent.getNote()));
    }

    /** A saved note picked by its date opens for change and is sent back changed. */
    @Test
    void ipdNoteModified() throws Exception {
        IpdFileDialog file = openFile();
        onEdt(find(file, AbstractButton.class, "Doctor Notes")::doClick);
        com.garlebex.services.HotelDetailDialog note = window(com.garlebex.services.HotelDetailDialog.class);
        com.as.client.asui.common.ComboSelector dates = note.getDateField();
        // Picking the first date loads item 1's saved note from IPD_FILE.json into the area.
        onEdt(() -> dates.comboBox.setSelectedIndex(0));
        JTextArea text = find(note, JTextArea.class);
        assertEquals("Admitted with fever", text.getText());
        onEdt(() -> text.append(", now stable"));
        onEdt(find(note, AbstractButton.class, "Modify")::doClick);
        // The appended text goes out whole with the Modify action.
        assertEquals("Admitted with fever, now stable", echo(IpdFile.class).getNote());
    }

    /** Print: the checked types' entries go to the clinic's IPD file print when the services reply comes; a form's values under its parameters' names. */
    @Test
    void ipdFilePrinted() throws Exception {
        IpdFileDialog file = openFile();
        // Both clicks run in one event-thread task, so Print sees every type checked.
        onEdt(() -> {
            find(file, AbstractButton.class, "Select All").doClick();
            find(file, AbstractButton.class, "Print").doClick();
        });
        String text = null;
        // Polled up to 50 times at 100 ms until the print text is shown.
        for (int i = 0; i < 50 && (text = ClinicSession.shownPrint()) == null; i++) {
            Thread.sleep(100);
        }
        // Title, type name, item 1's note, the stay's admission number and the services row value
        // must all appear.
        assertTrue(text.contains("IPD FILE") && text.contains("Doctor Notes") && text.contains("Admitted with fever")
                && text.contains("Admission ADM-7") && text.contains("Pulse : 72"), text);
    }

    /** A file type of kind 1 opens its attribute form: nothing filled is refused, filled rows are sent. */
    @Test
    void ipdAttributeForm() throws Exception {
        IpdFileDialog file = openFile();
        // Vitals is kind 1, so it opens the check list form instead of a note.
        onEdt(find(file, AbstractButton.class, "Vitals")::doClick);
        HotelCheckListDialog form = window(HotelCheckListDialog.class);
        // Row 0 holds BP, so Pulse is row 1.
        assertEquals("BP", form.getValueAt(0, 1));
        AbstractButton submit = find(form, AbstractButton.class, "Submit");
        // With no value entered the form sends nothing.
        assertEquals("No Data to Submit!", box(submit::doClick));
        // The table is private, so reflection reaches it to select a row.
        Field table = HotelCheckListDialog.class.getDeclaredField("table");
        table.setAccessible(true);
        // Row 1 is selected and 72 put in column 2 in one task, before Submit reads them.
        onEdt(() -> {
            ((com.as.client.asui.common.ReportTable) getQuietly(table, form)).getTable().setRowSelectionInterval(1, 1);
            form.setValueAt("72", 1, 2);
        });
        onEdt(submit::doClick);
        IpdFile sent = echo(IpdFile.class);
        // The form id is the Vitals type id 3.
        assertEquals(List.of(7L, 3), List.of(sent.getIpdId(), sent.getFormId()));
        // Extra is keyed by the form id as the string "3"; its first row is Pulse with the entered
        // value.
        AttributeDefinition pulse = (AttributeDefinition) ((Vector) sent.getExtra().get("3")).get(0);
        assertEquals(List.of("Pulse", "72"), List.of(pulse.getName(), pulse.getValue()));
    }

    /** Asset attributes: a numeric one refuses text, keeps its value, shows it again and submits them all. */
    @Test
    void assetAttributesCaptured() throws Exception {
        // Attribute 41 is made numeric and listed for asset type 5, so the ASSET file shows a
        // Weight button.
        AttributeDefinition weight = new AttributeDefinition("Weight", "", 41);
        set(weight, "numeric", true);
        set(weight, "typeId", 9L);
        AppCache.getInstance().getAttributeDefinitions().put(41L, weight);
        AttributeValue value = new AttributeValue();
        value.setAttributeId(41);
        AppCache.getInstance().getAssetAttributes().put(5L, new Vector<>(List.of(value)));
        AssetMessage asset = new AssetMessage();
        set(asset, "assetTypeId", 5L);
        // An ASSET-mode dialog, disposed by closeFile like the others.
        IpdFileDialog file = IpdFileDialog.getInstance("ASSET");
        onEdt(() -> file.setSource(asset));
        AbstractButton button = find(file, AbstractButton.class, "Weight");
        onEdt(button::doClick);
        JDialog entry = window(com.garlebex.services.HotelDetailDialog.class);
        JTextArea text = find(entry, JTextArea.class);
        onEdt(() -> text.setText("abc"));
        // A numeric attribute refuses text and keeps the entry open.
        assertEquals("Enter numeric value only", box(find(entry, AbstractButton.class, "Submit")::doClick));
        onEdt(() -> text.setText("12.5"));
        onEdt(find(entry, AbstractButton.class, "Submit")::doClick);
        // Reopening the attribute shows the kept 12.5; Cancel then leaves it unchanged.
        onEdt(button::doClick);
        JDialog again = window(com.garlebex.services.HotelDetailDialog.class);
        assertEquals("12.5", find(again, JTextArea.class).getText());
        onEdt(find(again, AbstractButton.class, "Cancel")::doClick);
        onEdt(find(file, AbstractButton.class, "Submit")::doClick);
        // The file's Submit stores attribute id to value in the session store, here 41 to "12.5".
        assertEquals(Map.of(41L, "12.5"), SessionStore.getInstance().get("ASSET_ATTRIBUTES"));
    }

    /** IPD data replies: a created record is kept in order, a status change reaches it; a failure warns. */
    @Test
    void ipdDataReplies() throws Exception {
        // Response id 1331 is a success: a box is shown and a record named by oldName is appended.
        IpdResponseMessage created = new IpdResponseMessage();
        created.setModuleName("HOTEL");
        created.setMsg_key("CREATE_IPD");
        created.setResponse_id(1331);
        created.setOldName("General Ward");
        created.setFlag_id(1);
        assertEquals("IPD Info Updated Successfully", box(() -> HOTEL.handleMessage(created)));
        Vector<com.as.common.IpdRecord> records = ClientCache.getInstance().getIpdRecords();
        assertEquals("General Ward", records.lastElement().getName());
        IpdResponseMessage modified = new IpdResponseMessage();
        modified.setModuleName("HOTEL");
        modified.setMsg_key("MODIFY_IPD_DATA");
        modified.setResponse_id(1331);
        // The modify reply targets the record just appended, and flag 2 becomes its status.
        modified.setIpdId(records.lastElement().getId());
        modified.setFlag_id(2);
        assertEquals("IPD Info Updated Successfully", box(() -> HOTEL.handleMessage(modified)));
        assertEquals(2, records.lastElement().getStatus());
        // The same message with response id 1332 gives the failure box instead.
        modified.setResponse_id(1332);
        assertEquals("Info Updation Failed", box(() -> HOTEL.handleMessage(modified)));
    }

    /** Check-out of a room with a check list: a strict item left unchecked is refused; the checked list goes with the room's bill. */
    @Test
    void checkOutCheckList() throws Exception {
        // An occupied stay of room 101, whose detail ties it to check list 71 with the strict
        // Towels item.
        com.as.common.GuestStay stay = new com.as.common.GuestStay();
        set(stay, "roomId", 101L);
        set(stay, "occupied", 1);
        set(stay, "statusCode", "Y");
        // Bill 55 of room 101 is the bill id expected on the sent check list.
        com.as.common.ServiceEntry entry = new com.as.common.ServiceEntry();
        entry.setRoomId(101);
        entry.setEntryType(1);
        entry.setBillId(55);
        entry.setStatus("Y");
        com.as.common.messages.ReportRequest reply = new com.as.common.messages.ReportRequest();
        reply.setRequestType("HOTEL_CHECK_OUT");
        reply.setModuleName("HOTEL");
        reply.setData(new Vector<>(List.of(stay)));
        reply.getServiceEntries().add(entry);
        onEdt(() -> HOTEL.handleMessage(reply));
        HotelCheckListDialog list = window(HotelCheckListDialog.class);
        assertEquals("Towels", list.getValueAt(0, 1));
        AbstractButton submit = find(list, AbstractButton.class, "Submit");
        // A strict item with no pass or fail blocks the submit.
        assertEquals("Strict items are mandatory to check pass or check fail", box(submit::doClick));
        // The row is changed on its object, bypassing the table, before the next submit.
        com.as.common.messages.CheckListItem towels = (com.as.common.messages.CheckListItem) list.getRows().get(0);
        towels.setStatus("P");
        towels.setCheckedBy(5);
        onEdt(submit::doClick);
        com.as.common.messages.RoomRequest sent = echo(com.as.common.messages.RoomRequest.class);
        // billId has no getter used here, so it is read by reflection.
        Field bill = sent.getClass().getDeclaredField("billId");
        bill.setAccessible(true);
        // One data row, the checked Towels item, goes with bill 55.
        assertEquals(List.of("ADD_CHECK_LIST_DATA", 55L, 1), List.of(sent.getRequestType(), bill.get(sent), sent.getData().size()));
    }
}
