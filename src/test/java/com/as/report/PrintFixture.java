/*
 * Supplies the shared test support for the print tests: a Jackson mapper that builds messages from
 * single-quoted JSON, a one-time login with a fixed session of master data, and readers for what
 * the prints showed. shownPrints pulls the JasperPrint out of each open report viewer through a
 * private JRViewer field and disposes the viewer. shownText flattens those prints into text.
 * dialogOf runs an action while a Swing timer waits for the first message box, records its message
 * and closes it once the caller is blocked in the box's modal wait.
 */
package com.as.report;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.LoginMessage;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

/**
 * Test data of the warehouse and production prints, filled the way the stand-in fills replies,
 * and readers of what the prints and message boxes showed.
 */
public final class PrintFixture {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Field visibility lets Jackson fill private fields that have no setters.
        MAPPER.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        // Unknown keys are skipped, so test JSON can carry properties the target class does not
        // have.
        MAPPER.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Values held in Object-typed properties must name their class in an '@class' property.
        // Collections and other values that cannot carry a property use a wrapper array of type
        // name and value instead. The laissez-faire validator accepts any named class.
        MAPPER.activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT,
                JsonTypeInfo.As.PROPERTY);
    }

    /** An object from JSON written with single quotes. */
    public static <T> T json(String text, Class<T> type) {
        try {
            // Every single quote becomes a double quote, so text values in test JSON cannot
            // contain an apostrophe.
            return MAPPER.readValue(text.replace('\'', '"'), type);
        } catch (Exception e) {
            // A parse failure is rethrown unchecked with the offending text as its message.
            throw new IllegalArgumentException(text, e);
        }
    }

    /** Logs in with a made-up session holding the master data the prints look up. */
    public static synchronized void login() throws Exception {
        // Synchronized and returning early, so only the first caller logs in.
        if (AppContext.getInstance().getSession() != null) {
            return;
        }
        // The application needs this system property as a user directory, so a fresh temporary
        // folder is used when it is unset.
        if (System.getProperty("netbeans.user") == null) {
            System.setProperty("netbeans.user", java.nio.file.Files.createTempDirectory("prints").toString());
        }
        LoginMessage login = new LoginMessage("admin", "x", null, 0, null);
        // readerForUpdating fills the already-built LoginMessage in place. The short 'C.' and 'M.'
        // class prefixes are expanded to their packages before the quote swap.
        MAPPER.readerForUpdating(login).readValue(("{'session':{'userType':'A','userRole':'A','user':{'name':'admin','accessLevel':1},"
                + "'company':{'name':'Demo Company','address':'1 Main Road','cin':'U1','taxInfo':{'gstNo':'27AAA'},'currencyDigits':2},"
                + "'settings':{'decimalPlaces':0,'separator':'|','dateTimeFormat':'dd-MM-yyyy','reportPreviewEnabled':true,'quantityDecimals':3},"
                + "'items':[{'id':1,'name':'Teak Plank','groupId':10,'hsnId':100,'unitId':1,'sizeBased':true,'marker':'Stack flat','variants':[{'@class':'C.ItemVariant','typeId':1,'styleId':2}]},"
                + "{'id':2,'name':'Pine Board','hsnId':100,'unitId':1},{'id':3,'name':'Dining Chair','hsnId':200,'unitId':2},"
                + "{'id':11,'name':'Gold Ring','code':'GR-22K','unitId':3,'typeId':1},{'id':12,'name':'Diamond','code':'DM','unitId':3,'typeId':2},"
                + "{'id':14,'name':'Tag Wire','code':'TW','unitId':3,'typeId':21}],"
                + "'itemTypes':[{'@class':'C.ItemType','id':1,'name':'General'},{'@class':'C.ItemType','id':2,'name':'Polished'}],"
                + "'styles':[{'@class':'C.ItemStyle','id':1,'name':'General','factor':1},{'@class':'C.ItemStyle','id':2,'name':'Natural','factor':1}],"
                + "'units':[{'@class':'C.UnitOfMeasure','id':1,'name':'cft','decimalPlaces':3},{'@class':'C.UnitOfMeasure','id':2,'name':'pcs'},"
                + "{'@class':'C.UnitOfMeasure','id':3,'name':'gm','decimalPlaces':3}],"
                + "'shelves':[{'@class':'M.ShelfInfo','id':1,'name':'Rack A','code':'RA'},{'@class':'M.ShelfInfo','id':2,'name':'Rack B','code':'RB'}],"
                + "'itemAttributes':[{'@class':'C.AttributeRow','id':1,'name':'Length'},{'@class':'C.AttributeRow','id':2,'name':'Breadth'},"
                + "{'@class':'C.AttributeRow','id':3,'name':'Pcs'},{'@class':'C.AttributeRow','id':4,'name':'Rate'}],"
                + "'hsnCodes':[{'@class':'M.HsnRateMessage','id':100,'hsnCode':'4407'}],"
                + "'rates':[{'@class':'M.RateEntry','id':501,'itemId':1,'firstAttributeId':1,'secondAttributeId':1,'mrp':950}],"
                + "'accounts':[{'@class':'M.AccountInfo','id':201,'name':'Sharma Traders','displayName':'Sharma Traders'}],"
                + "'employees':[{'@class':'M.Employee','id':203,'name':'Ravi Kumar','departmentId':5}],"
                + "'departments':[{'@class':'C.Department','id':5,'name':'Polishing'}],'quantityProcesses':[301],"
                + "'lots':[{'@class':'M.LotInfo','id':401,'name':'Lot 401','pieceCount':12,'processes':["
                + "{'@class':'C.ProcessInfo','processId':301,'name':'Cutting'},{'@class':'C.ProcessInfo','processId':302,'name':'Polishing'},"
                + "{'@class':'C.ProcessInfo','processId':304,'name':'Inspection','extra':{'EXC_PRINTING':'true'}}]}]}}")
                .replace("'@class':'C.", "'@class':'com.as.common.").replace("'@class':'M.", "'@class':'com.as.common.messages.").replace('\'', '"'));
        // The filled login is handed to the app context as though it had arrived from the server.
        AppContext.getInstance().messageReceived(login);
    }

    /** The reports the open viewers show, the viewers closed. */
    public static List<JasperPrint> shownPrints() throws Exception {
        List<JasperPrint> prints = new ArrayList<>();
        // The viewer keeps its controller in a private field, read here by reflection.
        Field context = JRViewer.class.getDeclaredField("viewerContext");
        context.setAccessible(true);
        for (Frame frame : Frame.getFrames()) {
            // Only displayable ReportViewer frames count, so viewers disposed by an earlier call
            // are skipped.
            JRViewer viewer = frame instanceof ReportViewer && frame.isDisplayable() ? find(frame) : null;
            if (viewer != null) {
                prints.add(((JRViewerController) context.get(viewer)).getJasperPrint());
                // Disposing after reading keeps a report from being seen again by the next test.
                frame.dispose();
            }
        }
        return prints;
    }

    /** The text of every page the open viewers show, the viewers closed. */
    public static String shownText() throws Exception {
        StringBuilder text = new StringBuilder();
        for (JasperPrint print : shownPrints()) {
            for (JRPrintPage page : print.getPages()) {
                // Each text element is followed by a newline, and frame contents are walked
                // recursively, so tests can match a value at the end of an element with a trailing
                // newline.
                append(text, page.getElements());
            }
        }
        return text.toString();
    }

    /** Runs the action and returns the message of the first message box it shows, closing it. */
    public static String dialogOf(Runnable action) {
        StringBuilder message = new StringBuilder();
        Thread caller = Thread.currentThread();
        // The timer fires on the event thread every 100 ms. The empty-message check keeps only the
        // first box.
        Timer closer = new Timer(100, e -> {
            for (Window window : Window.getWindows()) {
                // Closing waits until the caller is blocked in the modal wait; per the javadoc
                // below, a box closed earlier leaves that wait without an end.
                if (window instanceof JDialog && window.isShowing() && message.length() == 0 && waitsInBox(caller)) {
                    message.append(find((JDialog) window, JOptionPane.class).getMessage());
                    window.dispose();
                }
            }
        });
        closer.start();
        // Runs on the calling thread. It returns an empty string if no box appeared.
        action.run();
        closer.stop();
        return message.toString();
    }

    /**
     * Whether the thread waits in the modal box it showed off the event thread. A box closed before
     * that wait begins is closed for good, but its wait never ends.
     */
    public static boolean waitsInBox(Thread thread) {
        // Matches any stack frame in java.awt.WaitDispatchSupport, the class a modal dialog's
        // secondary loop waits in.
        return java.util.Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName().equals("java.awt.WaitDispatchSupport"));
    }

    private static void append(StringBuilder text, List<JRPrintElement> elements) {
        for (JRPrintElement element : elements) {
            if (element instanceof JRPrintText) {
                text.append(((JRPrintText) element).getFullText()).append('\n');
            } else if (element instanceof JRPrintFrame) {
                append(text, ((JRPrintFrame) element).getElements());
            }
        }
    }

    private static JRViewer find(Container container) {
        return find(container, JRViewer.class);
    }

    /**
     * Depth-first search that returns the first matching component, or null when none matches.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
