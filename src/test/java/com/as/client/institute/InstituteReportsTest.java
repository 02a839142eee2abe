/*
 * Feeds the institute module's reports with replies decoded from JSON, and delivers them through
 * the application's message hub on the event thread, as the connection would. It then reads the
 * table of the report window that opens. A one-time setup sends a login and then a master-data
 * reply that every test relies on: one current year, three classes, a section, a wing holding two
 * of the classes, three students, two accounts and three year records. The tests cover the charge
 * list waiting for two charge replies, a filter covering all years, a result request, and month
 * names in the classwise collection.
 */
package com.as.client.institute;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.ComboSelector;
import com.as.common.Message;
import com.as.common.messages.ChargeListMessage;
import com.as.common.messages.ClasswiseCollectionMessage;
import com.as.common.messages.DataRequest;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.ReportFilterMessage;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The institute's reports, fed as the connection feeds them: replies through the hub. */
class InstituteReportsTest {

    private static final ObjectMapper JSON = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT, JsonTypeInfo.As.PROPERTY);

    static <T extends Message> T reply(String json, Class<T> type, String requestType) throws Exception {
        // The JSON is written with single quotes, and each quote becomes a double quote. The
        // shorthand "@" then expands into an "@class" property naming a class in the messages
        // package, so {'@Section','sectionId':1} becomes
        // {"@class":"com.as.common.messages.Section","sectionId":1}. The module name "INS" and the
        // request type are set afterwards and route the reply within the hub.
        T message = JSON.readValue(json.replace('\'', '"').replace("@", "@class\":\"com.as.common.messages."), type);
        message.setModuleName("INS");
        message.setRequestType(requestType);
        return message;
    }

    static void receive(Message reply) throws Exception {
        // invokeAndWait returns only after the hub has handled the reply on the event thread, so
        // the caller can read its effects at once.
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(reply));
    }

    static JTable table(String window) throws Exception {
        // the table takes its columns and rows on a later turn of the event thread
        SwingUtilities.invokeAndWait(() -> { });
        // Each empty task runs after everything queued before it, so two of them let the work the
        // reply queued, and the work that work queues, finish first.
        SwingUtilities.invokeAndWait(() -> { });
        // The window is looked up by its title; the returned table is null if the window holds
        // none.
        return find((Container) AppContext.getInstance().findReportComponent(window));
    }

    /**
     * Depth-first search in component order. It returns the first JTable found at any nesting
     * depth, or null when there is none.
     */
    static JTable find(Container c) {
        for (Component child : c.getComponents()) {
            JTable t = child instanceof JTable ? (JTable) child : child instanceof Container ? find((Container) child) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @BeforeAll
    static void masters() throws Exception {
        // The client keeps its settings under this directory, so it points to the build output
        // before anything is stored.
        System.setProperty("netbeans.user", "target/test-user");
        // readerForUpdating fills the session of an existing LoginMessage, with role "A", access
        // level 1 and empty settings, before it goes to the hub.
        receive(JSON.readerForUpdating(new LoginMessage("admin", "", "", 0, "")).readValue("{\"session\":{\"userRole\":\"A\",\"user\":{\"accessLevel\":1},\"settings\":{}}}"));
        // Year 1 is the current year. The wing's class list "4;7;" puts classes IV and VII in it
        // but not XII. Of the three student records, one is in class XII and one belongs to year
        // 2, which the charge-list test filters out.
        receive(reply("{'data':[{'@AcademicYear','academicYearId':1,'name':'2024-25','current':true},"
                + "{'@SchoolClass','classId':4,'className':'IV'},{'@SchoolClass','classId':7,'className':'VII'},"
                + "{'@SchoolClass','classId':12,'className':'XII'},{'@Section','sectionId':1,'name':'A'},"
                + "{'@WingDetails','name':'Junior','classIds':'4;7;'},"
                + "{'@Student','id':101,'name':'Asha','admissionNo':'A101','status':5},"
                + "{'@Student','id':103,'name':'Meera','admissionNo':'A103','status':5},"
                + "{'@Student','id':104,'name':'Ravi','admissionNo':'A104','status':5},"
                + "{'@StudentAccount','id':101},{'@StudentAccount','id':501,'flagged':true},"
                + "{'@StudentRecord','studentId':101,'academicYearId':1,'classId':4,'sectionId':1},"
                + "{'@StudentRecord','studentId':103,'academicYearId':1,'classId':12,'sectionId':1},"
                + "{'@StudentRecord','studentId':104,'academicYearId':2,'classId':4,'sectionId':1}]}",
                DataRequest.class, "GetInstituteData"));
    }

    @Test
    void chargeListWaitsForBothChargeRepliesAndListsTheWingsClasses() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The wing is chosen and its action handler is called directly with a null event, as
            // if the user had picked it, before submit sends the request.
            InfoSelectorDialog dialog = new InfoSelectorDialog(InstituteData.getInstance());
            dialog.setReportType2("StudentChargeReport");
            dialog.wingSelector.setSelectedValue("Junior");
            dialog.wingSelectorActionPerformed(null);
            dialog.submit();
        });
        String charges = "{'charges':[{'accountId':101,'cChargeId':4,'monthlyAmount':100,'fixedAmount':50},"
                + "{'accountId':501,'cChargeId':4,'monthlyAmount':10,'fixedAmount':0},"
                + "{'accountId':101,'pChargeId':101,'monthlyAmount':50,'fixedAmount':0}]}";
        // The same charges text is sent twice, first as class charges and then as student charges.
        // Both carry the request key of the charge list, and the window must not open until the
        // second one arrives.
        ChargeListMessage classCharges = reply(charges, ChargeListMessage.class, "GetCCharges");
        classCharges.setReqKey("forStudentChargeListReport");
        receive(classCharges);
        assertEquals(null, AppContext.getInstance().findReportComponent("Student Charge List Report"));

        ChargeListMessage studentCharges = reply(charges, ChargeListMessage.class, "GetPCharges");
        studentCharges.setReqKey("forStudentChargeListReport");
        receive(studentCharges);
        JTable table = table("Student Charge List Report");
        assertEquals(1, table.getRowCount(), "Meera's class XII is not in the Junior wing, Ravi's record is of another year");
        assertEquals("Asha", table.getValueAt(0, 1));
        // class charge 100 x 12 + 50 and student charge 50 x 12, less class concession 10 x 12
        assertEquals(new BigDecimal("1730"), table.getValueAt(0, 10));
    }

    /** The request of the dialog with every selector on "All" (year 0): the list holds the records of every year. */
    @Test
    void chargeListOfAllYears() throws Exception {
        // An empty ReportFilterMessage given straight to the window leaves every filter unset.
        SwingUtilities.invokeAndWait(() -> {
            AsuiReportPanelTopComponent window = new AsuiReportPanelTopComponent();
            window.setReportType("Student Charge List Report");
            window.setResponse(new ReportFilterMessage());
        });
        JTable table = table("Student Charge List Report");
        // All three student records count here, whatever their year or class; the third of them is
        // at row index 2.
        assertEquals(3, table.getRowCount());
        assertEquals("Ravi", table.getValueAt(2, 1));
    }

    @Test
    void resultRequestFindsTheStudentBeforeTheHash() throws Exception {
        // The student selector is private, so the test reaches it by reflection. Its value joins
        // the admission number and the name with " # ", and submit must read the student from the
        // text before the hash without throwing.
        SwingUtilities.invokeAndWait(() -> {
            InfoSelectorDialog dialog = new InfoSelectorDialog(InstituteData.getInstance());
            dialog.setReportType2("ResultReport");
            dialog.classSelector.setSelectedValue("IV");
            assertDoesNotThrow(() -> {
                Field student = InfoSelectorDialog.class.getDeclaredField("studentSelector");
                student.setAccessible(true);
                ((ComboSelector) student.get(dialog)).setSelectedValue("A101 # Asha");
                dialog.submit();
            });
        });
    }

    @Test
    void classwiseCollectionShowsFromAndToMonths() throws Exception {
        // A null request type still routes through the hub. Class 4 is shown by its name from the
        // master data, and months 4 and 6 are shown as month names.
        receive(reply("{'collections':[{'@ClassCollection','classId':4,'academicYearId':1,'fromMonth':4,'toMonth':6,"
                + "'fees':3750,'charges':150,'receipt':3000}]}", ClasswiseCollectionMessage.class, null));
        JTable table = table("Classwise Collection Report");
        assertEquals("IV", table.getValueAt(0, 1));
        assertEquals("April", table.getValueAt(0, 3));
        assertEquals("June", table.getValueAt(0, 4));
    }
}
