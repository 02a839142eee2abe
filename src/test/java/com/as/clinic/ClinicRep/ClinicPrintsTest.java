/*
 * Drives the clinic's printers with messages decoded from JSON and checks the text of the print
 * that ClinicSession captures. The setup logs in and fills the clinic cache with one patient, one
 * doctor and that doctor's settings, which the printers look up by id. The afterAll hook restores
 * the session. Each test runs one printer on the event thread and then searches the captured text
 * for the values the print must carry.
 */
package com.as.clinic.ClinicRep;

import static com.dorvino.ClinicSession.reply;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppFrame;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.SessionStore;
import com.as.common.Department;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.Diagnose;
import com.as.common.messages.DoctorSetting;
import com.as.common.messages.MedFitCertificateMessage;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PrintRequest;
import com.dorvino.ClinicSession;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each test in the class fails if it runs longer than 60 seconds.
 */
@Timeout(60)
class ClinicPrintsTest {

    @BeforeAll
    static void session() throws Exception {
        ClinicSession.login();
        // The cache keys are Long ids that must match the patientId and doctorId values used in
        // the messages below, or the printers find no patient or doctor.
        ClinicCache.getInstance().getPatients().put(101L, reply(new PatientInfo(), "{'id':101,'name':'Asha Rao','regNo':'UH-101','gender':'F',"
                + "'dateOfBirth':'1990-05-01','fatherName':'Ravi Rao','address':'12 Lake Road','city':'Pune'}"));
        ClinicCache.getInstance().getDoctors().put(7L, new Department(7, "Dr. Mehta"));
        ClinicCache.getInstance().getDoctorSettings().put(7L, reply(new DoctorSetting(), "{'id':7,'name':'Dr. Mehta','qualification':'MD','printType':219}"));
    }

    private static String print(Runnable printer) throws Exception {
        // Runs the printer on the event thread and waits for it, then returns whatever text
        // ClinicSession captured as the shown print.
        SwingUtilities.invokeAndWait(printer);
        return ClinicSession.shownPrint();
    }

    @AfterAll
    static void restore() {
        ClinicSession.restore();
    }

    @Test
    void advanceReceiptPrintsTheCompanyNameWhenThereIsNoLogo() throws Exception {
        // No logo is set up, so the receipt has to print the company name. An amount of 5000 must
        // also appear in words.
        PrintRequest request = reply(new PrintRequest(), "{'items':[{'@class':'com.as.common.AdvancePayment','patientId':101,'receiptNo':55,"
                + "'receiptDate':'2024-03-05','rows':12,'consultantId':7,'amount':5000}]}");
        String text = print(() -> new AdvanceReceiptPrinter(request).printAdvanceReceipts());
        assertTrue(text.contains("Demo Company") && text.contains("IP- 12") && text.contains("Dr. Mehta") && text.contains("Five Thousand"), text);
    }

    @Test
    void medicalFitnessCertificateListsTheExaminations() throws Exception {
        // The "extra" map holds the examination sections. The test expects the weight given under
        // one section key in the text, and the qualification taken from the doctor settings cached
        // for doctor 7.
        MedFitCertificateMessage certificate = reply(new MedFitCertificateMessage(), "{'patientId':101,'doctorId':7,'certificateNo':'MF-12',"
                + "'purpose':'Employment','identificationMark':'Mole','extra':{'GEN_PHY':'Weight=55 kg','DECL':'True.'}}");
        String text = print(() -> new MedFitnessPrinter().printMedFitness(certificate));
        assertTrue(text.contains("MEDICAL FITNESS CERTIFICATE") && text.contains("55 kg") && text.contains("Mole") && text.contains("MD"), text);
    }

    @Test
    void dailyRegisterPutsEachStayInItsSection() throws Exception {
        // Two stays are recorded: one admitted on the report date, and one admitted earlier and
        // discharged on it.
        Vector stays = reply(new ClinicRequest(), "{'records':[{'@class':'com.as.common.messages.OccupancyRecord','patientName':'Asha Rao','admitDate':'2024-03-05'},"
                + "{'@class':'com.as.common.messages.OccupancyRecord','patientName':'Vikram Shah','admitDate':'2024-03-01','discharged':true,"
                + "'dischargeDate':'2024-03-05'}]}").getRecords();
        DailyOccupancyReport report = new DailyOccupancyReport();
        report.setDate(java.sql.Date.valueOf("2024-03-05"));
        String text = print(() -> report.printDailyRegister(stays));
        // The pattern has to match the whole text, with the sections in order: admitted today with
        // the first patient, the previous-day section, then discharged today with the second
        // patient.
        assertTrue(text.matches(".*Admited today \\|.*Asha Rao.*Previous Day.*Discharged today \\|.*Vikram Shah.*"), text);
    }

    @Test
    void ipdFilePrintsThroughTheClinicsPrintManagerEvenForAnUntypedDepartment() throws Exception {
        // Department 5 gets a file type name and a department entry, so the IPD file can label its
        // record by department.
        ClinicCache.getInstance().getFileTypeNames().put(5L, "Progress Notes");
        ClinicCache.getInstance().getDepartmentsById().put(5L, ClinicSession.JSON.readValue("{\"id\":5,\"name\":\"Progress Notes\",\"deptType\":2}", Department.class));
        ClinicRequest order = reply(new ClinicRequest(), "{'command':'PRINT_IPD_PATIENT_FILE','services':[],'records':[{'@class':"
                + "'com.as.common.messages.IpdFile','itemId':5,'date':'2024-03-05','hoId':1015,'description':'Fever down'}]}");
        // The discharge data uses "<break>" between its parts, and the test expects the ward part
        // in the print.
        SessionStore.getInstance().put("PT_DISCHARGE_DATA", "Admitted 05-Mar<break>Ward A-1");
        String text = print(() -> AppFrame.getInstance().getPrintManager(5027).print(order));
        // The record's hoId of 1015 must appear as the time "[10:15]", read as hours and minutes.
        assertTrue(text.contains("IPD FILE") && text.contains("Ward A-1") && text.contains("Progress Notes") && text.contains("[10:15]"), text);
    }

    @Test
    void diagnosePrintKeepsTheDosageWithTheInstructions() throws Exception {
        // The vitals bpFrom 120 and bpTo 80 must print as "BP: 120 to 80", and the dosage must be
        // followed by its instructions on the next line.
        Diagnose diagnose = reply(new Diagnose(), "{'patientId':101,'doctorId':7,'symptoms':[],'vitals':{'bpFrom':120,'bpTo':80},"
                + "'treatments':[{'@class':'com.as.common.messages.Treatment','medication':'Paracetamol','dosage':'1-0-1','instructions':'After food',"
                + "'items':[{'@class':'com.as.common.messages.DiagnoseItem'}]}]}");
        String text = print(() -> new DiagnosePrinter(diagnose).printDiagnose());
        assertTrue(text.contains("1-0-1\nAfter food") && text.contains("Asha Rao") && text.contains("BP: 120 to 80"), text);
    }

    @Test
    void diagnosePrintsWhenNoVitalsWereTaken() throws Exception {
        // No vitals object is given at all; the print must still be produced, with the medication
        // and the patient's name.
        Diagnose diagnose = reply(new Diagnose(), "{'patientId':101,'doctorId':7,'symptoms':[],'treatments':[{'@class':'com.as.common.messages.Treatment',"
                + "'medication':'Paracetamol','dosage':'1-0-1','items':[{'@class':'com.as.common.messages.DiagnoseItem'}]}]}");
        String text = print(() -> new DiagnosePrinter(diagnose).printDiagnose());
        assertTrue(text != null && text.contains("Paracetamol") && text.contains("Asha Rao"), text);
    }
}
