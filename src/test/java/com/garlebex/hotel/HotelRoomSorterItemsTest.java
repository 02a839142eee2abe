/*
 * Checks the room allocation report's popup items against the two rows that logIn writes into
 * ROOM_DATA_IPD.json. logIn opens and submits the RAR report, skips echoes until the ROOM_DATA_IPD
 * request, and keeps the report's panel in view. Every test calls item, which selects a row,
 * clicks a popup item by its text and answers the box with a chosen option index. The class's own
 * echo then takes the sent request. closeAll disposes the dialogs and the room services view left
 * open.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.window;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.IpdTokenMessage;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The popup items of the Room Allocation Report (RoomSorter) in a client logged in to the stand-in:
 * row 0 an open stay of a group booking with a check list, row 1 a billed stay with an IPD number.
 */
class HotelRoomSorterItemsTest {

    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    private static Path data;
    /**
     * Set by logIn from the report component's nested fields; item reads its table and popup menu.
     */
    private static BillingPanel view;

    /**
     * Rewrites single quotes to double and 'M.' to the full message package before saving the
     * JSON.
     */
    private static void write(String name, String json) throws Exception {
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelsorter");
        write("push.com.as.common.messages.HotelInitMessage.json", "{'moduleName':'HOTEL','cacheData':{"
                + "'rooms':['java.util.Vector',[{'@class':'M.RoomInfo','id':101,'name':'101','roomName':'101','type':'R','floorId':1},"
                + "{'@class':'M.RoomInfo','id':102,'name':'102','roomName':'102','type':'R','floorId':1}]],"
                + "'bookingConfigs':['java.util.Vector',[{'@class':'M.BookingConfig','roomId':101}]],'floors':['java.util.Vector',[{'@class':'M.FloorInfo','id':1,'name':'Ground'}]],"
                + "'patients':['java.util.Vector',[{'@class':'M.PatientInfo','id':11,'patientNo':11,'name':'Asha','dateOfBirth':631152000000}]]}}");
        // Row 0 is room 101, booking 9001, not billed, in group '77' with checkListFlag 1. Row 1
        // is room 102, booking 9002, sis_id 72, billed, with an IPD number. The tests refuse or
        // accept each item on that difference.
        write("ROOM_DATA_IPD.json", "{'data':[{'@class':'com.as.common.BillingRecord','roomId':101,'patientId':11,'bookingId':9001,"
                + "'referenceId':9001,'sis_id':71,'checkInDate':'2026-12-15','checkOutDate':'2026-12-18','tariff':2000,'advance':500,'discount':0,'tds':'0','remarks':'0','groupBookingId':'77','checkListFlag':1},"
                + "{'@class':'com.as.common.BillingRecord','roomId':102,'patientId':11,'bookingId':9002,'sis_id':72,'checkInDate':'2026-12-14','checkOutDate':'2026-12-16',"
                + "'tariff':1500,'advance':0,'discount':0,'tds':'0','remarks':'0','billed':true,'ipdNumber':'IPD-12'}]}");
        // The attach reply offers record 8, named IPD-8, for record 9001, which is the record the
        // attach test picks.
        write("ATTACH_IPD.json", "{'moduleName':'HOTEL','recordId':9001,'data':[{'@class':'M.PatientInfo','id':8,'name':'IPD-8'}]}");
        HotelClient.logIn(data);
        // Waits at most about 20 seconds for the patient from the init push.
        for (int i = 0; i < 200 && ServiceLocator.getInstance().list("patients").isEmpty(); i++) {
            Thread.sleep(100);
        }
        answer(0);
        ECHOES.clear();
        onEdt(() -> ReportLauncher.getInstance().open("RAR"));
        onEdt(ReportLauncher.getInstance()::submit);
        // Other ReportRequests may come before the report's own. Their boxes are answered with
        // option 0 until a ROOM_DATA_IPD request is taken. echo throws if no message comes within
        // 10 seconds.
        while (!"ROOM_DATA_IPD".equals(echo(ReportRequest.class).getRequestType())) {
            answer(0);
        }
        // Three reads: the registered report component, its report field, then that report's
        // panel.
        view = field(field(AppContext.getInstance().findReportComponent("Room Allocation Report"), "report"), "panel");
    }

    /** Closes what the jobs left open, for the next test class. */
    @AfterAll
    static void closeAll() throws Exception {
        // Boxes are answered before the dialogs are disposed on the event thread, so the next
        // class starts with neither.
        answer(0);
        onEdt(() -> List.of(Window.getWindows()).forEach(w -> {
            if (w instanceof JDialog) {
                w.dispose();
            }
        }));
        onEdt(() -> Room_Services_TopComponent.findInstance().close());
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets the last test's work end; leftover boxes are answered with option 0 and
        // the queue emptied.
        Thread.sleep(300);
        answer(0);
        ECHOES.clear();
    }

    private static <T extends Message> T echo(Class<T> type) throws Exception {
        // Each poll waits up to 10 seconds, and messages of other types are dropped. A timeout
        // throws an AssertionError naming the type.
        for (Message m; (m = ECHOES.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(m)) {
                // The empty invokeAndWait returns only after the event thread has run the events
                // queued before it.
                SwingUtilities.invokeAndWait(() -> { });
                return type.cast(m);
            }
        }
        throw new AssertionError(type);
    }

    /** Picks the popup item for the row; answers its message box and gives its text. */
    private static String item(String text, int row, int answer) throws Exception {
        // The row is selected on the event thread before the popup item is clicked.
        onEdt(() -> view.getTable().getTable().setRowSelectionInterval(row, row));
        // Matches a JMenuItem of the popup menu by its exact text. An AssertionError with that
        // text is thrown if none matches.
        for (Component c : view.getTable().getPopupMenu().getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return box(((JMenuItem) c)::doClick, answer);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Unlike a wait that runs a fixed time, this returns as soon as a box is seen, after at most
     * 15 rounds of 100 ms. It gives null when no box appears.
     */
    private static String box(Runnable action, int answer) throws Exception {
        SwingUtilities.invokeLater(action);
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            String text = answer(answer);
            if (text != null) {
                return text.trim();
            }
        }
        return null;
    }

    private static String answer(int value) throws Exception {
        String text = null;
        for (Window w : Window.getWindows()) {
            // Only showing dialogs whose first content component is a JOptionPane count as boxes.
            // The value is the option index, so 0 is the first button and 1 the second. With
            // several boxes, the last one's text is returned.
            if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponentCount() > 0
                    && d.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                text = String.valueOf(pane.getMessage());
                SwingUtilities.invokeLater(() -> pane.setValue(value));
                // Gives the box time to close before the next window is examined.
                Thread.sleep(200);
            }
        }
        return text;
    }

    private static JButton button(JDialog d) {
        // Takes the first child of the content pane's second component as the save button. A
        // different layout throws ClassCastException or an index error.
        return (JButton) ((Container) d.getContentPane().getComponent(1)).getComponent(0);
    }

    /** Saves the amount in the advance dialog; the reply's box text. */
    private static String amount(String value) throws Exception {
        AdvanceDialog dialog = window(AdvanceDialog.class);
        JTextField field = field(dialog, "amountField");
        onEdt(() -> field.setText(value));
        return box(button(dialog)::doClick, 0);
    }

    /** Checkout of a group booking answered No bills the room alone. */
    @Test
    void checkoutAnsweredNoBillsTheRoomAlone() throws Exception {
        // Option 1, the second button, declines group billing, so the check-out goes out for room
        // 101 with parentId 0 instead of the group.
        assertEquals("This is a Group Booking. Would you like to proceed with Group Billing ?", item("Checkout", 0, 1));
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals(List.of("HOTEL_CHECK_OUT", 101L, 0L), List.of(sent.getRequestType(), sent.getRoomId(), (long) field(sent, "parentId")));
    }

    /** Advance and tariff of a billed stay are refused; else sent for the booking. */
    @Test
    void advanceAndTariffOfTheBooking() throws Exception {
        assertEquals("Already Billed!", item("Advance", 1, 0));
        assertEquals("Already Bill Generated.", item("Modify Tariff", 1, 0));
        String[][] jobs = {{"Advance", "ADD_ADVANCE", "Advance added successfully!"}, {"Modify Tariff", "MODIFY_TARIFF", "Tariff Updated Successfully"}};
        for (String[] job : jobs) {
            item(job[0], 0, 0);
            assertEquals(job[2], amount("300"));
            RoomRequest sent = echo(RoomRequest.class);
            // The expected amount is BigDecimal "300" with scale 0. List.equals uses
            // BigDecimal.equals, which compares scale, so a sent 300.00 would not match.
            assertEquals(List.of(job[1], 9001L, new BigDecimal("300")), List.of(sent.getAction(), sent.getBookingId(), sent.getAmount()));
        }
    }

    /** The new check-in time of the selected stay. */
    @Test
    void checkInTimeOfTheStay() throws Exception {
        item("Modify Check In Time", 0, 0);
        // The item opens the report launcher's form, and its submit sends the update whose first
        // row carries booking 9001.
        assertEquals("Time Updated successfully", box(ReportLauncher.getInstance()::submit, 0));
        ReportRequest sent = echo(ReportRequest.class);
        assertEquals(List.of("UPDATE_CHECK_IN_TIME", 9001L), List.of(sent.getRequestType(), ((BillingRecord) sent.getRows().get(0)).getBookingId()));
    }

    /** Service billing and provide service of a billed stay are refused. */
    @Test
    void serviceOfTheRoom() throws Exception {
        assertEquals("Bill Already generated", item("Service Billing", 1, 0));
        assertEquals("Already Bill Generated.", item("Provide Service", 1, 0));
        item("Service Billing", 0, 0);
        ReportRequest sent = echo(ReportRequest.class);
        // Service billing of row 0 is a REST request, with room 101 as its filterId.
        assertEquals(List.of("REST", "DISC_TABLE_CHECK_OUT", 101L), List.of(sent.getModuleName(), sent.getRequestType(), (long) field(sent, "filterId")));
        item("Provide Service", 0, 0);
        // Provide Service of row 0 asks for the room's day data.
        assertEquals("ROOM_DAILY_DATA", echo(ReportRequest.class).getRequestType());
    }

    /** Remove Billing answered No sends nothing; Yes unbills the stay's sale. */
    @Test
    void removeBillingOnlyOnYes() throws Exception {
        item("Remove Billing", 1, 1);
        // Option 1 declines, and a 1-second poll that finds nothing proves no request went out.
        assertNull(ECHOES.poll(1, TimeUnit.SECONDS));
        item("Remove Billing", 1, 0);
        // The empty action only waits for the success box that the reply shows after Yes. The
        // request must carry 72, row 1's sis_id.
        assertEquals("Billed Status Updated Successfully", box(() -> { }, 0));
        assertEquals(72L, (long) field(echo(RoomRequest.class), "sisId"));
    }

    /** Modify Room of an open stay moves it from its room. */
    @Test
    void modifyRoomTransfersFromTheStaysRoom() throws Exception {
        assertEquals("Already Bill Generated.", item("Modify Room", 1, 0));
        // Row 1 is refused as billed. Row 0's transfer must name its own room 101 as the previous
        // room.
        item("Modify Room", 0, 0);
        com.as.client.asui.commonUI.SelectionDialog dialog = field(RoomActionDialog.getInstance(), "dialog");
        onEdt(() -> dialog.getSelector().setSelectedText("102"));
        onEdt(() -> dialog.getReasonField().setText("AC fault"));
        box(RoomActionDialog.getInstance()::confirm, 0);
        assertEquals(101L, (long) field(echo(ClinicRequest.class), "previousRoomId"));
    }

    /** An attached room is refused; else the picked IPD record of the reply is attached. */
    @Test
    void attachIpdOfTheBooking() throws Exception {
        assertEquals("Room already has been attached.", item("Attach IPD", 1, 0));
        item("Attach IPD", 0, 0);
        // Row 0's booking 9001 is sent first. The ATTACH_IPD reply then opens the RequestBuilder,
        // where IPD-8 is picked.
        assertEquals(9001L, (long) field(echo(ClinicRequest.class), "bookingId"));
        RequestBuilder builder = window(RequestBuilder.class);
        com.as.client.asui.common.ComboSelector choice = field(builder, "choice");
        onEdt(() -> choice.setSelectedText("IPD-8"));
        assertEquals("Ipd Attach Successfully", box(button(builder)::doClick, 0));
        IpdTokenMessage attach = echo(IpdTokenMessage.class);
        // The attach message joins record 8 from the reply to booking 9001.
        assertEquals(List.of(8L, 9001L), List.of(attach.getTargetId(), attach.getRecordId()));
    }

    /** Without a check list nothing is asked; with one, the booking's. */
    @Test
    void checkListOfTheStay() throws Exception {
        // Row 1 has no check list flag and is refused at once. Row 0 has flag 1, so it asks for
        // record 9001's list, and the reply without rows shows "No data to show".
        assertEquals("No check list found!", item("Modify Check List", 1, 0));
        assertEquals("No data to show", item("Modify Check List", 0, 0));
        assertEquals(9001L, echo(ClinicRequest.class).getRecordId());
    }

    /** Birth and death records need details. */
    @Test
    void birthAndDeathRecords() throws Exception {
        String[][] jobs = {{"Add Child Birth", "ADD_BIRTH_RECORD", "Child's Birth Data Updated Successfully"},
            {"Add Death Record", "ADD_DEATH_RECORD", "Patient's Death Record Updated Successfully"}};
        for (String[] job : jobs) {
            item(job[0], 0, 0);
            RecordDialog dialog = window(RecordDialog.class);
            JButton save = button(dialog);
            // Saving with empty details is refused before anything is sent, so the echo taken next
            // is the request from the second save.
            assertEquals("Please enter the details.", box(save::doClick, 0));
            onEdt(() -> dialog.detailsField.setText("Boy, 3 kg"));
            assertEquals(job[2], box(save::doClick, 0));
            PatientInfo sent = echo(PatientInfo.class);
            // Each record carries its key, patient number 11 from row 0 and booking 9001.
            assertEquals(List.of(job[1], 11L, 9001L), List.of(sent.getMsg_key(), sent.getPatientNo(), sent.getBookingId()));
        }
    }
}
