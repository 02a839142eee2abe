/*
 * Test helper that logs a desktop client in once, loads server replies from JSON into message
 * objects and delivers them on the Swing event thread, then reads back the text of the report a
 * viewer window shows. JSON is a shared mapper that login, reply and the settings update all use
 * to fill existing objects in place rather than build new ones. SESSION and SETTINGS are captured
 * when the class loads, before login changes anything, so restore can put them back later.
 * shownPrint waits for pending events, takes a displayable ReportViewer, gathers its text and
 * closes it, so each print is read only once.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.LoginMessage;
import com.as.report.ReportViewer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

/** Test support: a logged-in clinic session, server replies read from JSON and the prints shown. */
public final class ClinicSession {

    /**
     * Fields are read and written directly, private ones included, so message classes need no
     * setters, and JSON names that match no field are ignored instead of failing the read.
     */
    public static final ObjectMapper JSON = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    static {
        // Properties declared as Object carry their class name in an '@class' property, so the
        // JSON read here can hold typed message objects where the field type is only Object.
        JSON.activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT, JsonTypeInfo.As.PROPERTY);
    }

    /**
     * Read once when the class loads, before login replaces them; restore hands these same objects
     * back.
     */
    private static final com.as.common.messages.UserSession SESSION = com.as.common.utils.GarleBexUtils.getSession();
    private static final com.as.common.messages.AppSettings SETTINGS = com.as.common.utils.GarleBexUtils.getSettings();

    /** Logs in with the stand-in's session, in clinic mode 1 with body parts. */
    public static void login() throws Exception {
        // Only the first call in a JVM logs in; later calls skip to the settings step, so tests
        // may call this in any order.
        if (AppContext.getInstance().getSession() == null) {
            LoginMessage login = new LoginMessage("admin", "x", null, 1, "c");
            // The resource JSON overwrites the fields that the constructor set.
            JSON.readerForUpdating(login).readValue(ClinicSession.class.getResource("/standin/LoginMessage.json"));
            // invokeAndWait returns only after the client has handled the login on the event
            // thread, so the session is set when this method goes on.
            SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(login));
        }
        // Applied on every call, so a test that changed the clinic or body part mode gets mode 1
        // with body parts back again.
        JSON.readerForUpdating(AppContext.getInstance().getSettings()).readValue("{\"clinicMode\":1,\"bodyPartMode\":true}");
    }

    /** Gives the other tests back the display settings they had before the login. */
    public static void restore() {
        com.as.common.utils.GarleBexUtils.setSession(SESSION);
        com.as.common.utils.GarleBexUtils.setSettings(SETTINGS);
    }

    /** The message filled from JSON (single quotes for double), as the server's reply of module CLINIC. */
    public static <T extends com.as.common.Message> T reply(T message, String json) throws Exception {
        // Every single quote becomes a double quote, so {'id':5} is read as {"id":5}; a value in
        // this JSON cannot hold an apostrophe of its own.
        JSON.readerForUpdating(message).readValue(json.replace('\'', '"'));
        message.setModuleName("CLINIC");
        return message;
    }

    /**
     * Hands the message to the client on the event thread and blocks until it has been handled.
     */
    public static void receive(com.as.common.Message message) throws Exception {
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(message));
    }

    /** The text of the print the newest viewer shows; the viewer is closed. */
    public static String shownPrint() throws Exception {
        // An empty task on the event thread returns only after the events queued before it have
        // run, so a viewer opened by an earlier message exists by now.
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ReportViewer && frame.isDisplayable()) {
                // JRViewer keeps its controller in the private field viewerContext, so it is read
                // by reflection to get at the JasperPrint.
                Field context = JRViewer.class.getDeclaredField("viewerContext");
                context.setAccessible(true);
                JasperPrint print = ((JRViewerController) context.get(viewer(frame))).getJasperPrint();
                // Disposing makes the frame no longer displayable, so the next call skips it and
                // finds only a viewer opened later.
                frame.dispose();
                StringBuilder text = new StringBuilder();
                for (JRPrintPage page : print.getPages()) {
                    for (JRPrintElement element : page.getElements()) {
                        if (element instanceof JRPrintText) {
                            // Each text element is followed by '|', page by page in element order;
                            // two elements "A" and "B" give "A|B|".
                            text.append(((JRPrintText) element).getFullText()).append('|');
                        }
                    }
                }
                return text.toString();
            }
        }
        // Null when no displayable report viewer is open.
        return null;
    }

    /**
     * Searches depth first in component order and returns the first JRViewer inside the container,
     * or null when there is none.
     */
    private static JRViewer viewer(Container container) {
        for (java.awt.Component c : container.getComponents()) {
            JRViewer found = c instanceof JRViewer ? (JRViewer) c : c instanceof Container ? viewer((Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
