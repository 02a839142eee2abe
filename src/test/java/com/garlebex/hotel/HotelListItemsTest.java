/*
 * Drives the popup items of the Visitor List, IPD List and Advance Received Report pages in a
 * logged-in client, and checks the boxes they show and the messages they send. logIn writes JSON
 * reply files into a temporary folder, logs in with that folder, and waits until the pushed cache
 * has loaded. Each test opens a page with click, selects rows through table, and builds a menu
 * click with item. It then runs the click with onEdt or box and reads either the box text or the
 * next message taken from the shared ECHOES queue by echo. settle empties that queue before every
 * test.
 */
package com.garlebex.hotel;

import static com.garlebex.hotel.HotelClient.echo;
import static com.garlebex.hotel.HotelClient.box;
import static com.garlebex.hotel.HotelClient.answerAll;
import static com.garlebex.hotel.HotelClient.find;
import static com.garlebex.hotel.HotelClient.field;
import static com.garlebex.hotel.HotelClient.click;
import static com.garlebex.hotel.HotelClient.closeWindows;
import static com.garlebex.hotel.HotelClient.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ReportPanel;
import com.as.client.asui.common.ReportTable;
import com.as.client.asui.commonUI.DiscountDialog;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.DiscountMessage;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportDetail;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;
import com.as.report.ReportViewer;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Popup items of the Visitor List, IPD List and Advance Received Report pages, against the stand-in. */
class HotelListItemsTest {

    /**
     * Shared with HotelClient and drained by echo, so a message left over from an earlier step
     * would be matched by the wrong assertion; settle clears it before every test.
     */
    private static final BlockingQueue<Message> ECHOES = HotelClient.ECHOES;
    private static Path data;

    private static void write(String name, String json) throws Exception {
        // Every apostrophe becomes a double quote, so no value written here can hold an
        // apostrophe. Every "M." is widened to the messages package, including one that appears
        // inside a value.
        Files.writeString(data.resolve(name), json.replace('\'', '"').replace("M.", "com.as.common.messages."));
    }

    private static String list(String key, String cls, String... rows) {
        return "'" + key + "':['java.util.Vector',[{'@class':'M." + cls + "'," + String.join("},{'@class':'M." + cls + "',", rows) + "}]]";
    }

    @BeforeAll
    static void logIn() throws Exception {
        data = Files.createTempDirectory("hotelitems");
        // The single visitor, Asha with id 11, is the name and the entity id that the visitor
        // tests expect. The same 11 is the patientId of IPD row 301.
        write("push.com.as.common.messages.HotelInitMessage.json", "{'moduleName':'HOTEL','cacheData':{"
                + list("itemGroups", "FloorInfo", "'id':61,'name':'Beverages'") + ","
                + list("reasons", "FloorInfo", "'id':71,'name':'No bed'") + ","
                + list("doctors", "DoctorInfo", "'id':21,'name':'Dr Rao'") + "," + list("patients", "PatientInfo", "'id':11,'name':'Asha'") + ","
                + list("visitors", "PatientInfo", "'id':11,'visitorId':11,'personId':11,'name':'Asha','currentAddress':{},'permanentAddress':{}") + "}}");
        // The IPD rows are selected by index in this order. Index 0 is 301, with patient 11 and
        // status Y. Index 1 is 302, with status A and no patient. Index 2 is 303, with status C
        // and room allocation 5.
        String ipd = "'@class':'M.ReportDetail','doctorId':21,";
        write("APPOINTMENT_IPD.json", "{'moduleName':'HOTEL','reportList':[{" + ipd + "'id':301,'patientId':11,'status':'Y'},{"
                + ipd + "'id':302,'status':'A'},{" + ipd + "'id':303,'status':'C','roomAllocationId':5}]}");
        // A single room row, so the Daily Register opened from Vistor Pax Detail is expected to
        // hold exactly one row.
        write("VISITOR_DETAIL.json", "{'data':[{'@class':'M.RoomStatusMessage','roomName':'101','status':'Occupied','memberCount':3}]}");
        // A single advance row, so the Print item is expected to send a request carrying one row.
        write("ADVANCE_RECEIVED_REPORT.json", "{'rows':[{'@class':'com.as.common.BillingRecord','voucherNo':41,'roomId':101,'amount':500}]}");
        HotelClient.logIn(data);
        // Polls up to 200 times at 100 ms, about 20 s, until the pushed "reasons" list is loaded.
        // On a timeout the loop just ends and does not fail.
        for (int i = 0; i < 200 && com.as.client.asui.common.ServiceLocator.getInstance().list("reasons").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Keeps calling answerAll while it returns null, up to 50 tries, so the box raised after
        // login is cleared before any test runs.
        for (int i = 0; i < 50 && answerAll() == null; i++) {
            Thread.sleep(100); // the login's advance booking box
        }
    }

    @AfterAll
    static void closeAll() throws Exception {
        closeWindows();
    }

    @BeforeEach
    void settle() throws Exception {
        // The pause lets work still queued from the previous test finish before its boxes are
        // answered and its echoes dropped.
        Thread.sleep(300);
        answerAll();
        ECHOES.clear();
    }

    /** The table of the report page of the key, rows from..to selected (none for -1). */
    private static ReportTable table(String key, int from, int to) throws Exception {
        ReportPanel panel = field(AppContext.getInstance().findReportComponent(key), "container");
        ReportTable table = panel.getTablePanel();
        // The selection is changed on the event thread. It is cleared first, so a from of -1
        // leaves no row selected, while any other from selects from..to inclusive.
        onEdt(() -> {
            table.getTable().clearSelection();
            if (from >= 0) {
                table.getTable().setRowSelectionInterval(from, to);
            }
        });
        return table;
    }

    private static Runnable item(ReportTable table, String label) {
        // Returns the click without running it, so each caller decides whether it runs through
        // onEdt or inside box, which reports the text of the box it raises.
        return () -> ActionRegistry.getInstance().findMenuItem(label, table.getPopupMenu()).doClick();
    }

    private static ReportTable visitors(int row) throws Exception {
        click(3, "Visitor List");
        return table("Visitor List", row, row);
    }

    private static ReportTable ipdList(int from, int to) throws Exception {
        click(3, "IPD List");
        // Submitting the report dialog sends a ClinicRequest. It is consumed here, so the next
        // echo a test reads is the one caused by the popup item.
        onEdt(HotelReportDialog.getInstance()::submit);
        echo(ClinicRequest.class);
        return table("IPD List", from, to);
    }

    @Test
    void visitorSlipIsPrintedForTheSelectedVisitor() throws Exception {
        onEdt(item(visitors(0), "Print"));
        // Passes if at least one ReportViewer window is showing after Print.
        assertTrue(List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof ReportViewer && w.isShowing()));
    }

    @Test
    void visitorToEditKeepsAName() throws Exception {
        onEdt(item(visitors(0), "Edit Details"));
        ScreenNavigator screen = ScreenNavigator.getInstance();
        JTextField name = field(screen, "nameField");
        assertEquals("Asha", name.getText());
        // A name of one space is expected to be refused on Save, so blank input counts as empty.
        onEdt(() -> name.setText(" "));
        assertEquals("Please enter the visitor's name.", box(() -> find(screen, AbstractButton.class, "Save").doClick()));
        onEdt(() -> screen.setVisible(false));
    }

    @Test
    void editDetailsNeedsARow() throws Exception {
        // Row -1 means nothing is selected.
        assertEquals("Please Select a row First.", box(item(visitors(-1), "Edit Details")));
    }

    @Test
    void discountNeedsAGroupAndGoesToTheSelectedVisitors() throws Exception {
        onEdt(item(visitors(0), "Specify Discount"));
        // get() throws if no DiscountDialog is showing, which fails the test.
        DiscountDialog dialog = (DiscountDialog) List.of(Window.getWindows()).stream().filter(w -> w instanceof DiscountDialog && w.isShowing()).findFirst().get();
        AbstractButton save = find(dialog, AbstractButton.class, "Save");
        // The first Save, made before any group is chosen, is expected to be refused.
        assertEquals("Please choose the item group and a discount of 0 or more.", box(save::doClick));
        onEdt(() -> ((ComboSelector) find(dialog, ComboSelector.class)).setSelectedText("Beverages"));
        assertEquals("Discount entered successfully!", box(save::doClick));
        // The ids come from the selected row 0, which holds visitor 11.
        DiscountMessage sent = echo(DiscountMessage.class);
        assertEquals("PersonGroupDisc", sent.getDiscountType());
        assertEquals(List.of(11L), sent.getEntityIds());
    }

    @Test
    void deleteNeedsARowAndAYes() throws Exception {
        assertEquals("Please select Atleast one row", box(item(visitors(-1), "Delete")));
        // The box text here is the confirmation prompt. The DELETE_PERSON request read next shows
        // that, once that prompt is answered, the delete goes ahead for visitor 11.
        assertEquals("Do you want to Delete Visitor's Data.", box(item(visitors(0), "Delete")));
        RoomRequest sent = echo(RoomRequest.class);
        assertEquals("DELETE_PERSON", sent.getType());
        assertEquals("REST", sent.getModuleName());
        assertEquals(List.of(11L), sent.getIds());
    }

    @Test
    void paxDetailOpensTheDailyRegister() throws Exception {
        onEdt(item(visitors(0), "Vistor Pax Detail"));
        // VISITOR_DETAIL matches the name of the reply file written in logIn, whose one row fills
        // the Daily Register.
        assertEquals("VISITOR_DETAIL", echo(ReportRequest.class).getRequestType());
        assertEquals(1, table("Daily Register", -1, -1).getTable().getRowCount());
    }

    @Test
    void roomIsAllocatedOnlyToAnAcceptedPatient() throws Exception {
        // Row 1 is 302, which has no patient, so allocation is refused.
        assertEquals("Room allocation restricted to this Patient", box(item(ipdList(1, 1), "Allocate Room")));
        // Reuses the open page without resubmitting. Row 0 is 301, whose patient 11 is Asha, so
        // the dialog is expected to carry that guest and appointment 301.
        onEdt(item(table("IPD List", 0, 0), "Allocate Room"));
        RoomAllocationDialog dialog = HotelMessageHandler.getInstance().getHelper().getRoomAllocationDialog(false);
        assertEquals("Asha", ((PatientInfo) ((ComboSelector) field(dialog, "guestField")).getSelectedItem()).getName());
        assertEquals(301L, (long) field(dialog, "appointmentId"));
        assertEquals("IPD_CHECK_IN", field(dialog, "bookingType"));
        onEdt(() -> dialog.setVisible(false));
    }

    @Test
    void refusalNeedsPatientsWithoutRooms() throws Exception {
        // Rows 0..2 include 303, which has roomAllocationId 5, so the refusal is blocked.
        assertEquals("Room allocated to this Patient.", box(item(ipdList(0, 2), "Refuse IPD")));
        // Rows 0..1 are 301 and 302, neither with a room, so the CANCEL_REASON request carries
        // both ids in row order.
        onEdt(item(table("IPD List", 0, 1), "Refuse IPD"));
        RequestBuilder builder = RequestBuilder.getInstance();
        ComboSelector choice = field(builder, "choice");
        onEdt(() -> choice.setSelectedText("No bed"));
        onEdt(find(builder, AbstractButton.class, "OK")::doClick);
        ClinicRequest sent = echo(ClinicRequest.class);
        assertEquals("CANCEL_REASON", sent.getAction());
        assertEquals(List.of(301L, 302L), sent.getIdList());
        assertEquals("No bed", field(sent, "reason"));
    }

    @Test
    void stickersAreAskedForEachSelectedPatient() throws Exception {
        assertEquals("Please select atleast one row", box(item(ipdList(-1, -1), "Patient Sticker")));
        onEdt(item(table("IPD List", 0, 1), "Patient Sticker"));
        // One ReportDetail is expected for each selected row, in row order, each asking for one
        // sticker.
        for (long id : new long[] {301, 302}) {
            ReportDetail sent = echo(ReportDetail.class);
            assertEquals(List.of(id, "PRINT_STICKER", 1), List.of(sent.getId(), sent.getRequestType(), sent.getRows()));
        }
    }

    @Test
    void advanceReceiptIsAskedOfTheClinic() throws Exception {
        click(3, "Advance Received Report");
        // Submitting the launcher sends a ClinicRequest that is consumed here, so the Print
        // request is the next one read.
        onEdt(ReportLauncher.getInstance()::submit);
        echo(ClinicRequest.class);
        onEdt(item(table("Advance Received Report", 0, 0), "Print"));
        ClinicRequest sent = echo(ClinicRequest.class);
        assertEquals(List.of("IPD_Advance_Receipt", "CLINIC", 1), List.of(sent.getRequestType(), sent.getModuleName(), sent.getRows().size()));
    }
}
