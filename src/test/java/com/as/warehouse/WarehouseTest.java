/*
 * Exercises the warehouse reports, the in/out relation form and the slip prints. It builds replies
 * marked for the WH module with their request type, and seeds DataCache entries where a report
 * reads them. Session master data from the shared fixture login resolves item, account, shelf and
 * rate lookups. Print tests read the viewer text through PrintFixture, and form checks that should
 * refuse input read the message box through dialogOf.
 */
package com.as.warehouse;

import static com.as.report.PrintFixture.dialogOf;
import static com.as.report.PrintFixture.json;
import static com.as.report.PrintFixture.shownPrints;
import static com.as.report.PrintFixture.shownText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.ReportPanel;
import com.as.common.OrderLine;
import com.as.common.StockEntry;
import com.as.common.messages.BatchRequest;
import com.as.common.messages.ShelfRequest;
import com.as.common.messages.StockReportMessage;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.TransferSummary;
import com.as.report.PrintFixture;
import com.as.warehouseprint.WarehouseSlipPrinter;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WarehouseTest {

    /**
     * Stock row template whose placeholders fill item id, quantity, record id and the batch number
     * suffix.
     */
    private static final String ROW = "{'@class':'com.as.common.StockRow','itemId':%d,'firstAttributeId':1,'secondAttributeId':1,'quantity':%s,'shelfId':1,'recordId':'%d','batchNo':'B-%d'}";

    @BeforeAll
    static void login() throws Exception {
        PrintFixture.login();
    }

    private static <M extends com.as.common.Message> M reply(String json, Class<M> type, String requestType) {
        M reply = json(json, type);
        reply.setModuleName("WH");
        reply.setRequestType(requestType);
        // Marks the reply as answering this client's own request, as the handler expects.
        reply.setOriginalClient(true);
        return reply;
    }

    @Test
    void allocateOrderHandsTheStockToTheOrderLinesInTurn() {
        // Ten units are available for item 1 against order lines of 4 and 8.
        DataCache.getInstance().put("Order_Stock", new Vector(List.of(json("{'itemId':1,'firstAttributeId':1,'secondAttributeId':1,'quantity':10}", StockEntry.class))));
        Vector lines = new Vector();
        for (int qty : new int[] {4, 8}) {
            lines.add(json("{'ledgerId':201,'itemId':1,'firstAttributeId':1,'secondAttributeId':1,'orderQuantity':" + qty + ",'availableQuantity':" + qty + "}", OrderLine.class));
        }
        DataCache.getInstance().put("Order_Data", lines);
        AllocateOrderReport report = (AllocateOrderReport) WarehouseMessageHandler.getInstance().createReport("ALLOCATE_ORDER", new ReportPanel());

        // The first line gets its full 4, and the second gets what is left, 10 − 4 = 6. Column 7
        // shows the allocation, the account name comes from ledger 201, and the stock entry must
        // leave the cache.
        report.onMessage(reply("{'data':[{'@class':'com.as.common.OrderLine','ledgerId':201}]}", StockReportMessage.class, "ALLOCATE_ORDER"));

        assertEquals(new BigDecimal("4.00"), report.getValueAt(0, 7));
        assertEquals(new BigDecimal("6.00"), report.getValueAt(1, 7));
        assertEquals("Sharma Traders", report.getValueAt(0, 1));
        assertNull(DataCache.getInstance().get("Order_Stock"));
    }

    @Test
    void shelfStockReplyFillsItsWindowAndTheFilterDropsZeroAndUnratedRows() {
        AsuiReportPanelTopComponent window = new AsuiReportPanelTopComponent();
        window.setReportType("WH_STOCK_ON_DATE");
        ReportPanel panel = (ReportPanel) window.getComponent(0);
        JTable table = panel.getReportTable().getJTable();
        // Item 1 with quantity 12.5 and item 2 with quantity 0.
        String data = "{'date':'2026-03-10','data':[" + String.format(ROW, 1, "12.5", 1, 1) + "," + String.format(ROW, 2, "0", 2, 2) + "]}";

        assertTrue(WarehouseMessageHandler.getInstance().handleMessage(reply(data, StockReportMessage.class, "WH_STOCK_ON_DATE")));
        assertEquals(2, table.getRowCount());
        // Item 1's unit cft has three decimal places, so 12.5 shows as 12.500.
        assertEquals("12.500", table.getValueAt(0, 6));
        // With the filter on, the same reply must drop the zero row and leave one.
        panel.getFilterCheckBox().setSelected(true);
        WarehouseMessageHandler.getInstance().handleMessage(reply(data, StockReportMessage.class, "WH_STOCK_ON_DATE"));
        assertEquals(1, table.getRowCount());
        assertEquals(1, panel.getReportTable().getPopupMenu().getComponentCount());
    }

    @Test
    void lastRateValueKeepsTheSelectedRowsThatHaveARate() {
        ReportPanel panel = new ReportPanel();
        ShelfStockReport report = (ShelfStockReport) WarehouseMessageHandler.getInstance().createReport("BRANCH_STOCK_ON_DATE", panel);
        // Only item 1 with attributes 1 and 1 has a rate entry in the session, so only its row
        // should be kept.
        report.onMessage(reply("{'date':'2026-03-10','data':[" + String.format(ROW, 1, "3", 1, 1) + "," + String.format(ROW, 2, "4", 2, 2)
                + "]}", StockReportMessage.class, "BRANCH_STOCK_ON_DATE"));
        panel.getReportTable().getJTable().selectAll();

        report.onOptionSelected(1);

        Vector kept = DataCache.getInstance().get("ShelfStockOnDate_LastRate");
        assertEquals(1, kept.size());
        // The kept row must be the report's own row object, not a copy.
        assertSame(report.getRows().get(0), kept.get(0));
    }

    @Test
    void relationFormTakesBatchesAndShelvesAndMakesOutputRows() {
        HostDialog dialog = new HostDialog();
        InOutRelPanel panel = HostDialog.getOpenPanel();
        panel.inputItemField.setText("Teak Plank");
        panel.inputItemFieldActionPerformed(null);
        panel.inputTypeField.setText("General");
        panel.inputStyleField.setText("Natural");
        WarehouseMessageHandler handler = WarehouseMessageHandler.getInstance();
        // The batch reply is addressed to the relation panel's form name and the shelf reply to
        // the in/out form. Each must be handled before its field's text is chosen.
        BatchRequest batches = reply("{'formName':'WhInOutRelPanel','data':[" + String.format(ROW, 1, "20", 71, 71) + "]}", BatchRequest.class, null);
        ShelfRequest shelves = reply("{'formName':'WhInOut','data':[" + String.format(ROW, 1, "20", 1, 9) + "]}", ShelfRequest.class, null);
        assertTrue(handler.handleMessage(batches));
        panel.batchField.setText("B-71,Qty: 20.0");
        panel.batchFieldActionPerformed(null);
        assertTrue(handler.handleMessage(shelves));
        panel.shelfField.setText("Rack A :- Inv No.(B-9)");
        panel.shelfFieldActionPerformed(null);
        panel.inputQuantityField.setText("0");

        // A zero quantity must be refused with this box, and no input row is added.
        assertEquals("Quantity must be greater than Zero. ", dialogOf(() -> panel.addInputButtonActionPerformed(new ActionEvent(panel.addInputButton, 0, ""))));
        panel.inputQuantityField.setText("6.25");
        panel.addInputButtonActionPerformed(new ActionEvent(panel.addInputButton, 0, ""));
        panel.outputItemField.setText("Dining Chair");
        panel.outputItemFieldActionPerformed(null);
        panel.outputTypeField.selectItem("Polished");
        panel.outputStyleField.selectItem("Natural");
        assertTrue(panel.outputTypeField.getSelectedIndex() >= 0, "the output type field lists the types");
        panel.outputQuantityField.setText("2");
        panel.addOutputButtonActionPerformed(null);

        assertEquals(1, panel.outputModel.getRowCount());
        assertEquals("Polished", panel.outputModel.getValueAt(0, 1));
        // Column 7 is expected to hold the 6.25 input quantity at three decimals, not the output
        // quantity of 2. The shelf id comes from Rack A.
        assertEquals(new BigDecimal("6.250"), panel.outputModel.getValueAt(0, 7));
        assertEquals(1L, ((com.as.common.RelationEntry) panel.outputModel.getRow(0)).getShelfId());
        dialog.dispose();
    }

    private static TransferSlip slip(long no) {
        // The item has quantity 4 at rate 12.5 but a stated amount of 999. oldName pairs attribute
        // ids with values, and extra carries PQTY 2.
        return json("{'slipNo':" + no + ",'fromShelfId':1,'toShelfId':2,'slipDate':'2026-03-10','items':[{'@class':'com.as.common.StockItem','itemCode':1,"
                + "'styleCode':1,'typeCode':1,'quantity':4,'rate':12.5,'amount':999,'oldName':'1:8,2:6,3:10,4:300','extra':{'PQTY':2}}]}", TransferSlip.class);
    }

    @Test
    void invoiceSlipPrintsAmountsAsQuantityTimesRateAndTheSizeOfTheItem() throws Exception {
        // The constructor prints on its own. The invoice recomputes the amount as 4 × 12.5 = 50
        // instead of printing 999, and shows it in words.
        new WarehouseSlipPrinter(slip(17), false, 1, "Tax Invoice");

        String text = shownText();
        assertTrue(text.contains("Tax Invoice"), text);
        assertTrue(text.contains("8 x 6 x 20"), text);
        assertTrue(text.contains("50.00") && !text.contains("999"), text);
        assertTrue(text.contains("FIFTY"), text);
    }

    @Test
    void summaryPrintsItsSlipsInTheLayoutItNamesOnePageEach() throws Exception {
        TransferSummary summary = json("{'slipType':2,'heading':'Transfer Slips','slips':[]}", TransferSummary.class);
        summary.getSlips().add(slip(21));
        summary.getSlips().add(slip(22));

        new WarehouseSlipPrinter(summary);

        // Two slips in one summary must give one report of two pages.
        assertEquals(2, shownPrints().get(0).getPages().size());
    }

    @Test
    void plainTransferSlipPrintsTheItemsAsGiven() throws Exception {
        // A plain transfer slip prints each item's stated amount, so 999.00 appears.
        new WarehouseSlipPrinter().printTransferSlip(slip(23).getItems());

        String text = shownText();
        assertTrue(text.contains("Transfer Slip") && text.contains("999.00"), text);
    }
}
