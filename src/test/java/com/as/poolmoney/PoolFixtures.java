package com.as.poolmoney;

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
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Logs in with a session holding the masters the pool, asset and pharmacy tests use (through the login
 * reply, as the program takes it), answers message boxes, and finds the table of a report window.
 */
public final class PoolFixtures {

    public static final ObjectMapper JSON = new ObjectMapper();
    /** The messages of the boxes answered so far. */
    public static final List<String> SHOWN = new CopyOnWriteArrayList<>();
    private static boolean started;

    static {
        JSON.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        JSON.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        JSON.activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.JAVA_LANG_OBJECT,
                JsonTypeInfo.As.PROPERTY);
    }

    private PoolFixtures() {
    }

    public static <T> T read(T message, String json) throws Exception {
        return JSON.readerForUpdating(message).readValue(json.replace('\'', '"'));
    }

    /** A session of a user of the access level; message boxes are answered with their first option. */
    public static void login(int accessLevel) throws Exception {
        String c = "'@class':'com.as.common.";
        AppContext.getInstance().messageReceived(read(new LoginMessage("u", "p", "", 0, ""), ("{'session':{'userType':'A','userRole':'A','user':{'accessLevel':"
                + accessLevel + "},'company':{'features':[27]},'settings':{'decimalPlaces':2},'config':{},"
                + "'accounts':[{" + c + "messages.AccountInfo','id':11,'name':'Asha'},{" + c + "messages.AccountInfo','id':21,'name':'Delta'}],"
                + "'locations':[{" + c + "messages.StoreLocation','id':1,'name':'Store'}],"
                + "'periods':[{" + c + "FinancialPeriod','id':7,'fy_from_date':'2025-04-01'}],"
                + "'assetGroups':[{" + c + "AssetGroup','id':1,'name':'Furniture'}],"
                + "'assetAttributes':[{" + c + "messages.AssetItem','id':1,'name':'Colour'}],"
                + "'attributeRelations':[{" + c + "messages.AssetRecord','id':501,'groupId':1,'attributeId':1,'defaultValue':'Brown'},"
                + "{" + c + "messages.AssetRecord','id':502,'groupId':1,'attributeId':1,'defaultValue':'Teak'}],"
                + "'assetItems':[{" + c + "messages.AssetItem','id':801,'name':'Desk'}],"
                + "'assetRecords':[{" + c + "messages.AssetRecord','id':901,'itemId':801}],"
                + "'assets':[{" + c + "Asset','id':21,'name':'Delta'}],'items':[{" + c + "messages.ItemInfo','id':11,'name':'Paracetamol'}]}}")));
        if (!started) {
            started = true;
            Thread answer = new Thread(PoolFixtures::answerBoxes);
            answer.setDaemon(true);
            answer.start();
        }
    }

    /**
     * Answers each box on a pass after the one that first saw it, once a thread waits in a box: a
     * close of a box shown off the event thread before its wait begins would leave the wait hanging.
     */
    private static void answerBoxes() {
        java.util.Set<JOptionPane> seen = new java.util.HashSet<>();
        while (true) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class) : null;
                if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE && !seen.add(pane)
                        && Thread.getAllStackTraces().keySet().stream().anyMatch(com.as.report.PrintFixture::waitsInBox)) {
                    SHOWN.add(String.valueOf(pane.getMessage()));
                    SwingUtilities.invokeLater(() -> pane.setValue(0));
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The main table of the report window of this key. */
    public static JTable table(String key) throws Exception {
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            // the table takes its columns and rows on a later turn of the event thread
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
        }
        return find(AppContext.getInstance().findReportComponent(key), JTable.class);
    }

    public static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
