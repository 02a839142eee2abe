/*
 * Tests KOT order entry in the restaurant module against a session that login builds from JSON and
 * delivers through AppContext on the EDT. Server replies such as batch lists and saved prints are
 * fed in the same way, as messages, so no connection is used. field reads private fields by
 * reflection so tests can reach combos, buttons and windows. The tests share
 * KOTTopComponent.getDefault and the session, and the grade test removes what it adds.
 */
package com.pos.restaurant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.SearchDialog;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.commonUI.SelectionFrame;
import com.as.common.OrderLine;
import com.as.common.messages.BatchInfo;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.SearchCriteria;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class KotTest {

    /**
     * Unknown JSON properties are ignored, so the session JSON need list only the fields the tests
     * use.
     */
    static final ObjectMapper JSON = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    /** Logs in with a session holding the restaurant's items, groups, tables, stewards and a 5% tax. */
    @BeforeAll
    public static void login() throws Exception {
        // The message is built empty and then filled in place from the session JSON.
        LoginMessage login = new LoginMessage("admin", "", "", 0, "");
        // Paneer Tikka (rate 180, barcode 8901) is in Meals, which has no tax. Cola (rate 40, with
        // batches) is in Beverages, which has tax 1 at 5%. Ledger 101 is Table 1 and steward 201
        // is Ravi.
        JSON.readerForUpdating(login).readValue(("{'userName':'admin','session':{'user':{'name':'admin','rateEditable':true},"
                + "'userType':'A','userRole':'A','company':{'name':'Demo'},'settings':{},'config':{'mode':1},"
                + "'items':[{'id':1,'name':'Paneer Tikka','groupId':11,'rate':180,'stock':9,'stockType':'A','barcode':'8901'},"
                + "{'id':3,'name':'Cola','groupId':12,'rate':40,'stock':9,'stockType':'A','batches':true}],"
                + "'groups':[{'id':11,'name':'Meals'},{'id':12,'name':'Beverages','taxId':1}],"
                + "'ledgers':[{'id':101,'name':'Table 1','groupCode':'G'}],'stewards':[{'id':201,'name':'Ravi'}],"
                + "'taxRates':[{'id':1,'rate':5,'calculationType':'A'}],'entries':[{'code':'E','status':2}]}}").replace('\'', '"'));
        // Delivered on the EDT as a real login reply would be.
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(login));
    }

    /**
     * getDeclaredField looks only in the runtime class, not its superclasses. A missing name
     * throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    void kotWithABatchLineIsSentThenSavedPrintedAndClosed() throws Exception {
        KOTTopComponent kot = KOTTopComponent.getDefault();
        SwingUtilities.invokeAndWait(() -> {
            kot.open();
            // 101 is the Table 1 ledger from the session.
            kot.setCombData(101L);
        });
        KOTPanel2 form = (KOTPanel2) field(kot, "view");
        ((ComboSelector) field(form, "stewardCombo")).setSelectedText("Ravi");
        form.itemCombo.setSelectedText("Paneer Tikka");
        form.itemComboActionPerformed(null);
        form.addItem();
        form.itemCombo.setSelectedText("Cola");
        form.itemComboActionPerformed(null);
        form.qtyField.setText("2");
        form.addItem();
        // Cola has batches, so only Paneer Tikka becomes a row. Cola waits in SessionStore under
        // KOT_NewItem until a batch is picked.
        assertEquals(1, form.getRows().size());
        assertTrue(SessionStore.getInstance().get("KOT_NewItem") instanceof OrderLine);

        // A batch reply with one batch at rate 40. Module REST routes it to the restaurant code.
        BatchInfo batches = JSON.readValue("{\"items\":[{\"itemCode\":\"B-1\",\"stockId\":5,\"quantity\":24,\"rateA\":40}]}", BatchInfo.class);
        batches.setModuleName("REST");
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(batches));
        BatchSelectionWindow window = BatchSelectionWindow.getInstance();
        ((SelectionFrame) field(window, "window")).getTable().setSelectedIndex(0);
        SwingUtilities.invokeAndWait(window::submitSelection);
        assertEquals(2, form.getRows().size());
        // 2 × 40 = 80 for Cola, and 5% of 80 is 4.00.
        assertEquals("4.00", form.getRows().get(1).getTaxAmount().toPlainString());

        form.submitOrder();
        // Submitting disables the submit button while the save is pending.
        assertFalse(((JButton) field(form, "submitButton")).isEnabled());
        PrintRequest saved = new PrintRequest();
        saved.setModuleName("REST");
        saved.setItems(new Vector<>(form.getRows()));
        // The echoed save closes the KOT window and clears its rows.
        SwingUtilities.invokeAndWait(() -> AppContext.getInstance().messageReceived(saved));
        assertFalse(kot.isOpened());
        assertTrue(form.getRows().isEmpty());
    }

    @Test
    void barcodeAddsItsItemAndAnUnknownOneNothing() throws Exception {
        KOTTopComponent kot = KOTTopComponent.getDefault();
        KOTPanel2 form = (KOTPanel2) field(kot, "view");
        int lines = form.getRows().size();
        // Barcode 9999 matches no item and adds nothing. 8901 adds Paneer Tikka, so there is one
        // line more than before.
        kot.getBarCodeAction("9999");
        kot.getBarCodeAction("8901");
        assertEquals(lines + 1, form.getRows().size());
        // A row index past the end yields "" rather than an error.
        assertEquals("", form.getValueAt(lines + 5, 1));
    }

    @Test
    void restaurantModeSubmitsTheKotWithTheStewardPickedInTheSearch() throws Exception {
        SearchDialog search = new SearchDialog();
        search.setItemFilter(null);
        search.setSearchType("SEARCH_JOBWORKER_STEWARD");
        // The steward search lists only Ravi.
        assertEquals("[Ravi]", field(search, "shown").toString());
        KOTPanel panel = new KOTPanel(AppContext.getInstance(), KOTTopComponent.getDefault());
        panel.prepareForTable(101L);
        // Picks steward 201 before adding items 1 and 3.
        panel.onItemChanged(new ItemInfo("SEARCH_JOBWORKER_STEWARD", 201, "Ravi"));
        panel.addOrderLine(1, 0, 0);
        panel.addOrderLine(3, 0, 0);
        panel.submit();
        assertFalse(((JButton) field(panel, "btnSubmit")).isEnabled());
    }

    @Test
    void aLineAddedUnderAGradeIsChargedAtTheGradeRate() throws Exception {
        SearchCriteria grade = new SearchCriteria();
        // The grade prices item 1 at 150 instead of its rate of 180. It is removed in finally so
        // other tests see the plain session.
        grade.getRates().put(1L, new BigDecimal("150"));
        AppContext.getInstance().getSession().getGrades().put("Happy Hour", grade);
        try {
            KOTPanel panel = new KOTPanel(AppContext.getInstance(), KOTTopComponent.getDefault());
            panel.categoryCombo.setSelectedValue("Happy Hour");
            // Set directly so the line can be added without a steward search.
            panel.stewardMode = true;
            panel.addOrderLine(1, 0, 0);
            // The grade rate of 150 is used as the line's charge.
            assertEquals("150.00", ((OrderLine) panel.getRows().get(0)).getCharges().toPlainString());
        } finally {
            AppContext.getInstance().getSession().getGrades().remove("Happy Hour");
        }
    }
}
