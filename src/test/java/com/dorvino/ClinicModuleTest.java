/*
 * Tests the clinic module's report windows, table models and dialogs. The whole class shares one
 * ClinicSession login, restored after the last test. Replies are built from single-quoted JSON by
 * ClinicSession.reply. They are either delivered through ClinicSession.receive, which routes them
 * to the window their action or request type selects, or handed straight to a model's onMessage.
 * ClinicController.keep and ClinicCache supply the records the models use to turn patient, doctor,
 * body-part and group ids into names. Printed output is read back with ClinicSession.shownPrint,
 * and outgoing requests with SentMessages.
 */
package com.dorvino;

import static com.dorvino.ClinicSession.JSON;
import static com.dorvino.ClinicSession.reply;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.ReportPanel;
import com.as.poolmoney.PoolFixtures;
import com.as.common.messages.Appointment;
import com.as.common.messages.BodyPartEffect;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.MedFitCertificateMessage;
import com.as.interfaces.cellRenderer.MenuTreeNode;
import com.client.conn.SentMessages;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each test in the class fails if it runs longer than 60 seconds.
 */
@Timeout(60)
class ClinicModuleTest {

    /**
     * JSON fragment added to replies to supply the patient with id 101 and the doctor with id 7
     * that the appointment records refer to.
     */
    private static final String MASTERS = "'data':[{'@class':'com.as.common.messages.PatientInfo','id':101,'name':'Asha Rao','regNo':'UH-101','gender':'F'},"
            + "{'@class':'com.as.common.messages.DoctorSetting','id':7,'name':'Dr. Mehta'}]";
    /**
     * getInstance returns the shared controller, so every test instance works with the same one.
     */
    private final ClinicController controller = ClinicController.getInstance();

    @BeforeAll
    static void login() throws Exception {
        ClinicSession.login();
    }

    /**
     * Builds one appointment for patient 101 and doctor 7, matching MASTERS. The blood pressure of
     * 120/80 is what the print and column checks look for.
     */
    private static String appointment(int id, int token, String status) {
        return "{'@class':'com.as.common.messages.Appointment','appointmentId':" + id + ",'patientId':101,'doctorId':7,'tokenNo':" + token
                + ",'date':'2024-03-05','amount':300,'statusCodeText':'" + status + "','bpSystolic':120,'bpDiastolic':80}";
    }

    @AfterAll
    static void restore() {
        ClinicSession.restore();
    }

    @Test
    void eachMenuLabelReachesAnIdTheMenuHandlesAndTheModesHideTheirs() throws Exception {
        // Only leaf nodes count. The TreeSet drops duplicates, so 29 is the number of distinct
        // menu ids, and the absence of 0 means every leaf got an id.
        Set<Integer> ids = new TreeSet<>();
        Enumeration<?> nodes = ClinicMenu.getInstance().buildMenuNode("", new DefaultTreeModel(new DefaultMutableTreeNode()), 0).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            MenuTreeNode node = (MenuTreeNode) nodes.nextElement();
            if (node.isLeaf()) {
                ids.add(node.getMenuId());
            }
        }
        assertEquals(29, ids.size());
        assertFalse(ids.contains(0));
        // readerForUpdating writes the two given fields into the existing settings object and
        // leaves its other fields as they are. With clinic mode 0 and body-part mode off, menus
        // 483 and 492 are hidden but 706 still shows.
        JSON.readerForUpdating(AppContext.getInstance().getSettings()).readValue("{\"clinicMode\":0,\"bodyPartMode\":false}");
        assertFalse(ClinicMenu.getInstance().isSupported(483));
        assertFalse(ClinicMenu.getInstance().isSupported(492));
        assertTrue(ClinicMenu.getInstance().isSupported(706));
        // Logging in again runs after the settings were overwritten.
        ClinicSession.login();
    }

    @Test
    void appointmentRegisterOpensOnItsReplyTakesATokenReplyAndPrintsItsRegister() throws Exception {
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'action':'APPT_REP','fromDate':'2024-03-05','toDate':'2024-03-05','records':["
                + appointment(501, 1, "Y") + "," + appointment(502, 0, "C") + "," + appointment(503, 2, "N") + "]," + MASTERS + "}"));
        AsuiReportPanelTopComponent window = (AsuiReportPanelTopComponent) AppContext.getInstance().findTopComponent("Appointment Register");
        JTable table = ((ReportPanel) window.getComponent(0)).getTable().getJTable();
        // Waiting on an empty task lets every table update already queued on the event thread run
        // before the cells are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, table.getRowCount());
        assertEquals("Asha Rao", table.getValueAt(0, 5));
        assertEquals("Total Amount", table.getColumnName(12));
        // Column 15 holds the systolic pressure as a Long.
        assertEquals(120L, table.getValueAt(0, 15));

        Appointment token = reply(new Appointment(), "{'action':'GEN_TOKEN','appointmentId':502,'tokenNo':7,'date':'2024-03-05'}");
        ClinicSession.receive(token);
        SwingUtilities.invokeAndWait(() -> { });
        // The GEN_TOKEN reply finds the row by appointment id and sets its token to 7.
        assertEquals(7L, table.getValueAt(1, 1));

        // an attach's reply leaves the register on the dates it was asked for
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'action':'DAIGNOSE_WITHOUT_APPOINTMENT','patientId':101,'recordId':501,'records':[]}"));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, table.getRowCount());
        // The row count and the border title still show the original date range after the attach
        // reply.
        assertEquals("Appointment Register Report:  05-Mar-2024 To 05-Mar-2024", ((javax.swing.border.TitledBorder) ((ReportPanel) window.getComponent(0)).getBorder()).getTitle());

        // A separate controller on a new panel gets its own table, so selectAll and runReport(2)
        // act only on this one row.
        ReportPanel panel = new ReportPanel();
        AppointmentRegisterController register = new AppointmentRegisterController(controller, panel);
        register.onMessage(reply(new MedFitCertificateList(), "{'fromDate':'2024-03-05','toDate':'2024-03-05','records':[" + appointment(501, 1, "Y") + "]}"));
        SwingUtilities.invokeAndWait(() -> panel.getTable().getJTable().selectAll());
        SwingUtilities.invokeAndWait(() -> register.runReport(2));
        String print = ClinicSession.shownPrint();
        // The printout must have the report heading, the patient's name and a "BP
        // systolic/diastolic" line built from the record.
        assertTrue(print.contains("Central Billing Report") && print.contains("Asha Rao") && print.contains("BP 120/80"), print);
    }

    @Test
    void bodyPartEffectDialogHandsItsRowsToTheCallerOnSubmit() throws Exception {
        // The body part is kept so that the dialog can show the name for id 11.
        ClinicController.keep(reply(new com.as.common.messages.BodyPartItem(), "{'id':11,'name':'Knee'}"));
        List<Object> submitted = new ArrayList<>();
        // The dialog is built and driven on the event thread. A failed assertion inside is
        // rethrown by invokeAndWait wrapped in InvocationTargetException, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            BodyPartEffectDialog dialog = new BodyPartEffectDialog((rows, kind) -> submitted.add(kind + ":" + rows.size()));
            BodyPartEffect effect = new BodyPartEffect();
            effect.setBodyPartId(11);
            effect.setEffect("Pain on walking");
            dialog.setRows(new Vector<>(List.of(effect)));
            assertEquals("Knee", dialog.getValueAt(0, 1));
            dialog.submitButton.doClick();
        });
        // The submit callback receives the rows and a kind. One row of kind BodyPart was handed
        // over.
        assertEquals(List.of("BodyPart:1"), submitted);
    }

    @Test
    void bodyPartReportShowsItsGroupAndTheGroupsDescriptionOnAClick() throws Exception {
        MasterEntry group = reply(new MasterEntry(), "{'id':3,'name':'Joints','description':'Bones meeting','command':'Body Groups'}");
        // Group 3 is kept so the report can show its name and description.
        ClinicController.keep(group);
        ReportPanel panel = new ReportPanel();
        BodyPartReport report = new BodyPartReport(controller, panel);
        report.setFilter("New_BodyPart");
        report.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.messages.BodyPartItem','id':12,'name':'Shoulder','groupId':3},"
                + "{'@class':'com.as.common.messages.BodyPartItem','id':11,'name':'Knee'}]}"));
        assertEquals("Knee", report.getValueAt(0, 1));
        // The rows come out in a different order from the reply: the item without a group is row
        // 0, and the item in group 3 is row 1, showing the group's name.
        assertEquals("Joints", report.getValueAt(1, 2));
        JTable table = panel.getTable().getJTable();
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(1, 1);
            table.setColumnSelectionInterval(2, 2);
            // A single left click on the group cell of row 1 sets the table's tooltip to that
            // group's description.
            report.tableMouseClickedAction(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals("Bones meeting", table.getToolTipText());
    }

    @Test
    void deathReportShowsTheRegistrationAndPrintsTheSelectedRecords() throws Exception {
        DeathRecordReport report = new DeathRecordReport(controller, new ReportPanel());
        // The death record refers to registration 801, and the registration record with the same
        // id supplies the name, uid, birth date and sex.
        report.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.messages.PatientRecord','id':701,'registrationId':801,"
                + "'date':'2024-03-04','time':1430,'reason':'Cardiac arrest'}],'data':[{'@class':'com.as.common.messages.PatientRecord','id':801,"
                + "'uid':5501,'name':'Ramesh Iyer','sex':'M','date':'1950-01-10'}]}"));
        ClinicController.keep(reply(new com.as.common.messages.PatientRecord(), "{'id':801,'uid':5501,'name':'Ramesh Iyer','sex':'M','date':'1950-01-10'}"));
        // Column 3 holds the age in whole years between the birth date and the record's date,
        // followed by the sex.
        assertEquals("74 M", report.getValueAt(0, 3));
        // "today" is passed where the writer takes the report's date text. The print must show the
        // name with the uid in brackets, and the reason.
        new com.as.clinic.ClinicRep.DeathReportWriter().write(report.getRows(), "today");
        String print = ClinicSession.shownPrint();
        assertTrue(print.contains("Ramesh Iyer (5501)") && print.contains("Cardiac arrest"), print);
    }

    @Test
    void deathReportModifyOpensTheRecordInTheHotelsDeathRecordDialog() throws Exception {
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'action':'DEATH_REPORT','records':[{'@class':'com.as.common.messages.PatientRecord',"
                + "'id':702,'registrationId':801,'name':'Ramesh Iyer','date':'2024-03-04','reason':'Cardiac arrest'}],"
                + "'data':[{'@class':'com.as.common.messages.PatientRecord','id':801,'uid':5501,'name':'Ramesh Iyer','date':'1950-01-10'}]}"));
        JTable table = PoolFixtures.table("Death Report");
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            // The row has to be selected before the popup item is clicked, so the item acts on
            // that record.
            PoolFixtures.find(table.getComponentPopupMenu(), JMenuItem.class).doClick();
        });
        java.awt.Window dialog = List.of(java.awt.Window.getWindows()).stream()
                .filter(w -> w.isShowing() && w.getClass().getSimpleName().equals("DeathRecordDialog")).findFirst().orElseThrow();
        // Disposing the dialog keeps its component tree, so its fields can still be read. The
        // indexes 1, 5 and 7 follow the form's layout order.
        dialog.dispose();
        JPanel form = (JPanel) ((JDialog) dialog).getContentPane().getComponent(0);
        assertEquals("Ramesh Iyer", ((JLabel) form.getComponent(1)).getText());
        // The picker's date is wrapped in java.sql.Date so that toString gives the ISO
        // year-month-day form.
        assertEquals("2024-03-04", new java.sql.Date(((com.as.client.asui.common.DatePickerField) form.getComponent(5)).getDate().getTime()).toString());
        assertEquals("Cardiac arrest", ((javax.swing.JTextField) form.getComponent(7)).getText());
    }

    @Test
    void aMedicationReplyShowsItsMedicinesInTheMedicineReport() throws Exception {
        // An APPOINTMENT_DIAGNOSE reply goes to the Medicine and Problem Report. The patient and
        // medicine ids of the record are named from the data entries in the same reply.
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'requestType':'APPOINTMENT_DIAGNOSE','records':[{'@class':'com.as.common.messages.BodyPartEffect',"
                + "'patientId':101,'medicineId':31,'bottleSize':'30 ml'}],'data':[{'@class':'com.as.common.messages.PatientInfo','id':101,'name':'Asha Rao'},"
                + "{'@class':'com.as.common.messages.MasterEntry','id':31,'name':'Arnica','command':'Medicines'}]}"));
        JTable table = PoolFixtures.table("Medicine and Problem Report");
        assertEquals(1, table.getRowCount());
        assertEquals("Asha Rao", table.getValueAt(0, 2));
        assertEquals("Arnica", table.getValueAt(0, 4));
    }

    @Test
    void aNewMedicineReplyShowsItsMedicinesUnderItsOwnTitle() throws Exception {
        // A NEW_MEDI_REP reply opens its own report, with the entry's description in column 2.
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'requestType':'NEW_MEDI_REP','records':[{'@class':'com.as.common.messages.MasterEntry',"
                + "'id':33,'name':'Calendula','description':'Ointment'}]}"));
        JTable table = PoolFixtures.table("New Medicine Report");
        assertEquals("Name", table.getColumnName(1));
        assertEquals("Ointment", table.getValueAt(0, 2));
    }

    @Test
    void supplierInfoShowsTheSuppliersTheClinicKeeps() throws Exception {
        // The suppliers arrive first as data with no action, and the Supplier Info menu item (id
        // 564) then shows what the clinic keeps.
        ClinicSession.receive(reply(new MedFitCertificateList(), "{'data':[{'@class':'com.as.common.messages.MasterEntry','id':41,'name':'Medline',"
                + "'description':'Dressings','command':'Suppliers'}]}"));
        MenuTreeNode node = new MenuTreeNode("Supplier Info");
        node.setMenuId(564);
        SwingUtilities.invokeAndWait(() -> ClinicMenu.getInstance().handleMenuAction(node));
        JTable table = PoolFixtures.table("Supplier Info Report");
        assertEquals("Description", table.getColumnName(2));
        assertEquals(1, table.getRowCount());
        assertEquals("Dressings", table.getValueAt(0, 2));
    }

    @Test
    void previousRecordsAreTitledByTheirPatient() throws Exception {
        // The cache is keyed by Long, so the id is given as 101L.
        ClinicCache.getInstance().getPatients().put(101L, reply(new com.as.common.messages.PatientInfo(), "{'id':101,'name':'Asha Rao','regNo':'UH-101'}"));
        PatientPrevRecReport report = new PatientPrevRecReport(controller, new ReportPanel());
        report.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.PatientFile','id':901,'patientId':101,'fileName':'xray.png'}]}"));
        // The title is the patient's name and registration number joined by " - ".
        assertEquals("Asha Rao - UH-101", report.getReportTitle());
        assertEquals("xray.png", report.getValueAt(0, 1));
    }

    @Test
    void previousRecordsOfAPatientWithNoFilesShowAnEmptyList() throws Exception {
        PatientPrevRecReport report = new PatientPrevRecReport(controller, new ReportPanel());
        // An empty record list leaves the model with no rows and does not throw.
        report.onMessage(reply(new MedFitCertificateList(), "{'patientId':101,'records':[]}"));
        assertEquals(0, report.getRows().size());
    }

    @Test
    void anAmountUpdateFromAnotherClientReachesTheRegistersRow() throws Exception {
        AppointmentRegisterController register = new AppointmentRegisterController(controller, new ReportPanel());
        register.onMessage(reply(new MedFitCertificateList(), "{'fromDate':'2024-03-05','toDate':'2024-03-05','records':[" + appointment(501, 1, "Y") + "]}"));
        // An UPDATE_APPT_AMT reply finds the row by appointment id and changes its amount from 300
        // to 450.
        register.onMessage(reply(new Appointment(), "{'action':'UPDATE_APPT_AMT','appointmentId':501,'amount':450,'response_id':1104}"));
        assertEquals(450, ((Appointment) register.getRows().get(0)).getAmount().intValue());
    }

    @Test
    void serviceRegisterAsksForThePatientsOfTheSelectedRows() throws Exception {
        // From here on the connection's sends are read back locally instead of reaching a server.
        SentMessages.capture();
        ReportPanel panel = new ReportPanel();
        AppointmentRegisterController register = new AppointmentRegisterController(controller, panel);
        register.onMessage(reply(new MedFitCertificateList(), "{'fromDate':'2024-03-05','toDate':'2024-03-05','records':[" + appointment(501, 1, "Y") + "]}"));
        SwingUtilities.invokeAndWait(() -> panel.getTable().getJTable().selectAll());
        SwingUtilities.invokeAndWait(() -> register.runReport(3));
        MedFitCertificateList sent = SentMessages.next(MedFitCertificateList.class);
        assertEquals("GET_SERVICE_RATE", sent.getAction());
        // runReport(3) sends GET_SERVICE_RATE with the patient ids of the selected rows, here only
        // patient 101.
        assertEquals(List.of(101L), sent.getData());
    }

    @Test
    void fitnessCertificateDuplicateLeavesTheListedCertificateItsId() throws Exception {
        ReportPanel panel = new ReportPanel();
        MedFitCertificateTableModel model = new MedFitCertificateTableModel(controller, panel);
        model.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.messages.MedFitCertificateMessage','id':601,"
                + "'patientId':101,'purpose':'Employment'}]}"));
        JTable table = panel.getTable().getJTable();
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            // The Duplicate item is looked up by label in the table's popup and run with row 0
            // selected.
            ActionRegistry.getInstance().findMenuItem("Duplicate", table.getComponentPopupMenu()).doClick();
        });
        // After duplicating, the listed certificate still has its id.
        assertEquals(601L, ((MedFitCertificateMessage) model.getRows().get(0)).getId());
    }

    @Test
    void fitnessCertificatesTakeAModifyReplyInPlaceOfTheirRow() throws Exception {
        ClinicController.keep(reply(new com.as.common.messages.PatientInfo(), "{'id':101,'name':'Asha Rao','regNo':'UH-101'}"));
        MedFitCertificateTableModel model = new MedFitCertificateTableModel(controller, new ReportPanel());
        model.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.messages.MedFitCertificateMessage','id':601,"
                + "'patientId':101,'purpose':'Employment'}]}"));
        // A modify reply whose refId names a listed certificate replaces that row, so the list
        // still has one row.
        model.onMessage(reply(new MedFitCertificateMessage(), "{'id':602,'patientId':101,'purpose':'Driving','refId':601,'modifyRequest':true}"));
        assertEquals(1, model.getRows().size());
        assertEquals("Driving", model.getValueAt(0, 5));
        // Column 5 shows the new purpose, and column 3 the patient name from the kept PatientInfo.
        assertEquals("Asha Rao", model.getValueAt(0, 3));
    }

    @Test
    void medicineDialogNamesTheDescriptionTabAfterTheTitle() throws Exception {
        HashMap<String, StringBuilder> sections = new HashMap<>();
        sections.put("Title", new StringBuilder("Arnica"));
        sections.put("Description", new StringBuilder("For bruises "));
        sections.put("Dosage", new StringBuilder("30C"));
        List<String> tabs = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            MedicineDialog dialog = new MedicineDialog(controller);
            // The Title section's text becomes the name of the Description tab, so neither "Title"
            // nor "Description" shows as a tab.
            dialog.showSections(sections);
            JTabbedPane pane = (JTabbedPane) dialog.getContentPane().getComponent(0);
            for (int i = 0; i < pane.getTabCount(); i++) {
                tabs.add(pane.getTitleAt(i));
            }
            dialog.dispose();
        });
        // Set equality does not depend on the set's type, so the TreeSet of tab titles can be
        // compared with Set.of.
        assertEquals(Set.of("Arnica", "Dosage"), new TreeSet<>(tabs));
    }

    @Test
    void bodyPartEffectReportNamesItsBodyParts() throws Exception {
        ClinicController.keep(reply(new com.as.common.messages.BodyPartItem(), "{'id':11,'name':'Knee'}"));
        ClinicReportModel model = new ClinicReportModel(controller, new ReportPanel());
        // Setting the "body_part" report type makes the model name each row's body part from the
        // kept BodyPartItem.
        model.setReportType("body_part");
        model.onMessage(reply(new MedFitCertificateList(), "{'records':[{'@class':'com.as.common.messages.BodyPartEffect','bodyPartId':11,'effect':'Stiff'}]}"));
        assertEquals("Knee", model.getValueAt(0, 1));
        assertNotNull(model.getReportTitle());
    }
}
