/*
 * Drives the AssetMainWindow singleton the way server replies and menu clicks would. Before each
 * test, PoolFixtures logs in and clears SHOWN, the list of messages shown to the user. Each test
 * either decodes a reply with read(), feeds it to handleMessage and reads the cells of the named
 * table, or opens a criteria dialog through handleMenuAction and presses its buttons by label.
 * Names such as account and item names are not in the replies, so they must come from what the
 * login leaves in the session.
 */
package com.daltavo.asset;

import static com.as.poolmoney.PoolFixtures.find;
import static com.as.poolmoney.PoolFixtures.read;
import static com.as.poolmoney.PoolFixtures.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.commonUI.ReportCriteriaDialog;
import com.as.common.messages.AssetDetailsResponse;
import com.as.common.messages.AssetRecord;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ReportRequest;
import com.as.poolmoney.PoolFixtures;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AssetModuleTest {

    @BeforeEach
    void login() throws Exception {
        PoolFixtures.login(1);
        // Clearing SHOWN makes index 0 the first message of the current test.
        PoolFixtures.SHOWN.clear();
    }

    /**
     * Looks for a button with exactly this text among the direct children of a container. If one
     * is found, it is clicked and the search stops at that level. If not, the search goes into
     * every child, so matching buttons in separate branches can all be clicked. A non-container
     * does nothing.
     */
    private static void click(Component in, String label) {
        AbstractButton button = Arrays.stream(in instanceof java.awt.Container ? ((java.awt.Container) in).getComponents() : new Component[0])
                .map(c -> c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()) ? (AbstractButton) c : null)
                .filter(b -> b != null).findFirst().orElse(null);
        if (button != null) {
            button.doClick();
        } else if (in instanceof java.awt.Container) {
            for (Component c : ((java.awt.Container) in).getComponents()) {
                click(c, label);
            }
        }
    }

    /**
     * Each showing ReportCriteriaDialog replaces the previous match, so the last one in the window
     * list is returned. The result is null if none is showing.
     */
    private static ReportCriteriaDialog openCriteria(String label) {
        asset.handleMenuAction(new DefaultMutableTreeNode(label));
        ReportCriteriaDialog shown = null;
        for (Window w : Window.getWindows()) {
            shown = w instanceof ReportCriteriaDialog && w.isShowing() ? (ReportCriteriaDialog) w : shown;
        }
        return shown;
    }

    /**
     * Being static, this one window instance is shared by all tests in the class.
     */
    private static final AssetMainWindow asset = AssetMainWindow.getInstance();

    @Test
    void purchaseListShowsTheReplysInvoicesAndItsPopupChecksTheEInvoice() throws Exception {
        // The single quotes and the '@class' key tell read() to build a PurchaseInvoice record
        // inside the ClinicRequest.
        ClinicRequest reply = read(new ClinicRequest(), "{'fromDate':'2026-01-01','toDate':'2026-01-31','records':[{'@class':"
                + "'com.as.common.messages.PurchaseInvoice','id':301,'invoiceNo':'PI-301','accountId':11,'providerId':21,"
                + "'amount':1180,'secondTaxAmount':90}]}");
        reply.setMessageKey("JIR_A");
        assertTrue(asset.handleMessage(reply));
        JTable table = table(AssetMainWindow.PURCHASES);
        assertEquals("Asha", table.getValueAt(0, 4));
        // Column 21 is the amount less the second tax: 1180 − 90 = 1090, shown with two decimals.
        assertEquals("1090.00", table.getValueAt(0, 21).toString());

        table.setRowSelectionInterval(0, 0);
        // Every popup component is cast to JMenuItem, so a separator in the popup would throw
        // ClassCastException. The items are picked by position, so the assertions depend on the
        // menu's order.
        JMenuItem[] items = Arrays.stream(table.getComponentPopupMenu().getComponents()).map(c -> (JMenuItem) c).toArray(JMenuItem[]::new);
        assertEquals("Generate EInvoice", items[3].getText());
        assertTrue(items[3].isVisible());
        items[4].doClick();
        // Pressing the item after "Generate EInvoice" shows a message that no e-invoice exists for
        // the selected row.
        assertEquals("E-Invoice Not Generated for this invoice ", PoolFixtures.SHOWN.get(0));
    }

    @Test
    void receivedDateBeforeThePeriodIsRefusedAndANullTypeChangesNothing() throws Exception {
        ReportCriteriaDialog dialog = openCriteria("Enter Received Date");
        // A from date earlier than the open period makes OK refuse the entry with a message.
        dialog.getFromDateField().setDate(java.sql.Date.valueOf("2025-01-01"));
        click(dialog, "OK");
        assertEquals("Back Entry not allowed", PoolFixtures.SHOWN.get(0));
        // Checks that configure accepts a null type without throwing.
        AssetReportController.getInstance().configure(null);
    }

    @Test
    void assetDetailsOfAnUnknownAssetAreRefused() throws Exception {
        ReportCriteriaDialog dialog = openCriteria("Asset Details");
        // The location combo starts at "Store". Because "Chair" is not one of the session's
        // assets, OK shows a refusal.
        assertEquals("Store", dialog.getLocationCombo().getSelectedText());
        dialog.getAssetCombo().setSelectedText("Chair");
        click(dialog, "OK");
        assertEquals("No Asset Found", PoolFixtures.SHOWN.get(0));
    }

    @Test
    void assetSelectorOffersTheSessionsAssetsAndAKnownAssetIsAskedFor() throws Exception {
        ReportCriteriaDialog dialog = openCriteria("Asset Details");
        dialog.getAssetCombo().setSelectedText("Delta");
        assertEquals("Delta", String.valueOf(dialog.getAssetCombo().getSelectedItem()));
        click(dialog, "OK");
        // A known asset passes without a message and closes the dialog. SHOWN is printed if that
        // fails.
        assertTrue(PoolFixtures.SHOWN.isEmpty(), PoolFixtures.SHOWN.toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    void deletedRelationLeavesTheRelationsWindow() throws Exception {
        asset.handleMenuAction(new DefaultMutableTreeNode(AssetMainWindow.RELATIONS));
        assertEquals(2, table(AssetMainWindow.RELATIONS).getRowCount());
        assertEquals("Furniture", table(AssetMainWindow.RELATIONS).getValueAt(1, 1));
        // A DELETE_ITEM_ATTRIB_REL reply removes the row with id 502, so of the two rows only one
        // is left.
        asset.handleMessage(read(new AssetRecord(), "{'id':502,'msg_key':'DELETE_ITEM_ATTRIB_REL'}"));
        assertEquals(1, table(AssetMainWindow.RELATIONS).getRowCount());
        assertEquals("Brown", table(AssetMainWindow.RELATIONS).getValueAt(0, 3));
    }

    @Test
    void assetDialogShowsTheDetailsReply() throws Exception {
        AssetDialog dialog = asset.getAssetDialog(true);
        // The reply row carries only an item id and a value. The name in column 1 is resolved by
        // that id.
        asset.handleMessage(read(new AssetDetailsResponse(), "{'data':[{'@class':'com.as.common.messages.AssetRecord','itemId':801,'value':'3'}]}"));
        JTable details = find(dialog.getContentPane(), JTable.class);
        assertEquals("Desk", details.getValueAt(0, 1));
        assertEquals("3", details.getValueAt(0, 2));
        // The dialog is disposed so it does not stay among the windows that later tests scan.
        dialog.dispose();
    }

    @Test
    void propertyReplyGetsAColumnPerAsset() throws Exception {
        // A GET_ASSET_PROP reply adds one column for each asset. Item 901 becomes column 5, headed
        // by its name, and its value is in the account's row.
        asset.handleMessage(read(new ReportRequest(), "{'action':'GET_ASSET_PROP','accounts':[{'@class':'com.as.common.AccountRecord',"
                + "'uuid':'U-1','accountId':11,'assetRecords':[{'@class':'com.as.common.messages.AssetRecord','itemId':901,'value':'4'}]}]}"));
        JTable table = table(AssetMainWindow.PROPERTIES);
        assertEquals("Desk", table.getColumnName(5));
        assertEquals("Asha", table.getValueAt(0, 3));
        assertEquals("4", table.getValueAt(0, 5));
    }

    @Test
    void aDraggedAssetColumnKeepsItsValues() throws Exception {
        asset.handleMessage(read(new ReportRequest(), "{'action':'GET_ASSET_PROP','accounts':[{'@class':'com.as.common.AccountRecord',"
                + "'uuid':'U-1','accountId':11,'assetRecords':[{'@class':'com.as.common.messages.AssetRecord','itemId':901,'value':'4'}]}]}"));
        JTable table = table(AssetMainWindow.PROPERTIES);
        // moveColumn changes only the view order, and getValueAt takes view indexes, so the value
        // moves with its header to column 0.
        table.moveColumn(5, 0);
        assertEquals("Desk", table.getColumnName(0));
        assertEquals("4", table.getValueAt(0, 0));
    }
}
