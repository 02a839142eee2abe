/*
 * Drives the production, wage, work-order, consumption and barcode prints with canned JSON replies
 * and checks the text the report viewers show or the message a box shows. Most tests pass a reply
 * marked as this client's own through the production message handler, which reads session master
 * data and DataCache entries that the test seeds first. Others call a printer directly. Every test
 * reads the result through PrintFixture, which closes the viewers it reads, so each test sees only
 * its own prints. The session comes from one shared fixture login done before any test.
 */
package com.as.productionprint;

import static com.as.report.PrintFixture.dialogOf;
import static com.as.report.PrintFixture.json;
import static com.as.report.PrintFixture.shownText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.as.client.asui.common.DataCache;
import com.as.common.LotEntry;
import com.as.common.Message;
import com.as.common.OperationCost;
import com.as.common.WorkerSummary;
import com.as.common.messages.AccountEntry;
import com.as.common.messages.CostSheetMessage;
import com.as.common.messages.JobCardMessage;
import com.as.common.messages.JobMessage;
import com.as.common.messages.LotInfo;
import com.as.common.messages.LotMessage;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.WagesReportCriteria;
import com.as.common.messages.WorkOrder;
import com.as.common.messages.WorkerLotMessage;
import com.as.jewelprint.BarcodeTagPrinter;
import com.as.report.PrintFixture;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProductionPrintsTest {

    /**
     * Wage row template whose three placeholders fill amount, netAmount and the day digit of
     * workDate. Worker 203, lot and rate stay fixed, so rows from it fall into one group.
     */
    private static final String WAGE = "{'@class':'com.as.common.messages.DailyWagesPrintInfo','lotName':'L-401','workerId':203,'operation':'Cutting','unit':'pcs','rate':2.5,'amount':%s,'netAmount':%s,'workDate':'2026-03-0%s'}";

    @BeforeAll
    static void login() throws Exception {
        // Returns at once when a session already exists, so all test classes share one login.
        PrintFixture.login();
    }

    /** A reply to this client's own request, as the production handler is given it. */
    private static boolean handled(String text, Class<? extends Message> type) {
        // Without the original-client flag the handler would not treat the message as a reply to a
        // request this client made; the result is whatever boolean handleMessage returns.
        Message reply = json(text, type);
        reply.setOriginalClient(true);
        return ProductionMessageHandler.getInstance().handleMessage(reply);
    }

    @Test
    void jobCardReplyPrintsTheLotsProcessesAndItsQuantityPerPiece() throws Exception {
        // The expected Qty 10.0000 matches lotQty 120 over the session lot's pieceCount of 12.
        // Polishing must print though the reply names only process 301, and Inspection, flagged
        // EXC_PRINTING in the session lot, must not.
        assertTrue(handled("{'lotInfoId':401,'lotName':'Chairs','lotNo':'L-401','rows':[{'@class':'com.as.common.JobCardRow','processId':301,"
                + "'processName':'Cutting','lotQty':120,'issueQty':120,'rate':2.5,'amount':300,'partyId':201,'partyType':'R'}]}", JobCardMessage.class));

        String text = shownText();
        assertTrue(text.contains("Qty: 10.0000") && text.contains("Sharma Traders"), text);
        assertTrue(text.contains("Polishing") && !text.contains("Inspection"), text);
    }

    @Test
    void lotWithoutProcessesShowsThatThereIsNoData() {
        // A lot with an empty process list is expected to end in a message box instead of a
        // report.
        assertEquals("No Data to show.", dialogOf(() -> handled("{'name':'Empty','processes':[]}", LotInfo.class)));
    }

    @Test
    void costSheetTotalsTheConsumedItemsByCategoryPerUnitOfTheLot() throws Exception {
        // The cost sheet looks the lot up in this cached entry, so it must be in place before the
        // reply is handled.
        DataCache.getInstance().put("LOT_INFO_MULTIPLE", new Vector(List.of(json("{'lotInfoId':401,'lotId':401,'number':'L-401','date':'2026-03-02'}", LotEntry.class))));

        // Totals are 10 × 50 = 500 for RM, 4 × 25 = 100 for CS and 120 × 2.5 = 300 for the job.
        // The expected lines match each total divided by 10: 50, 10 and 30, summing to 90.
        handled("{'msg_key':'GET_JOB_COST_SHEET','consumedItems':[{'@class':'com.as.common.CostItem','lotId':401,'itemId':1,'quantity':10,'rate':50,'category':'RM'},"
                + "{'@class':'com.as.common.CostItem','lotId':401,'itemId':2,'quantity':4,'rate':25,'category':'CS'}],"
                + "'jobRates':[{'@class':'com.as.common.CostItem','lotId':401,'itemId':301,'quantity':120,'rate':2.5}]}", CostSheetMessage.class);

        String text = shownText();
        assertTrue(text.contains("RM 50.00 (qty 1.000)") && text.contains("CS 10.00 (qty 0.400)"), text);
        assertTrue(text.contains("Job per unit: 30.00") && text.contains("Cost per unit: 90.000"), text);
    }

    @Test
    void lotWiseReportTakesTheLinkedOperationsOfTheInOutCosting() throws Exception {
        // Operation 1 in the cached in/out costing links to operation 11 named Sawing at rate 3,
        // and the report line names only operation 1.
        DataCache.getInstance().put("IN_OUT_REPORT_PRINT", new Vector(List.of(json("{'operationId':1,'linkedOperationId':11,'operationName':'Sawing','rate':3}", OperationCost.class))));

        handled("{'reportKey':'IN_OUT_REPORT','lines':[{'@class':'com.as.common.LotLine','lotName':'Chairs','operationId':1,'qty':120,'balanceQty':20}]}", LotMessage.class);

        String text = shownText();
        assertTrue(text.contains("Sawing") && text.contains("3.00"), text);
    }

    @Test
    void workerWiseLotDetailPrintsTheCompanyAndDepartment() throws Exception {
        // Department 5 is expected to resolve to the session's Polishing department and item 3 to
        // Dining Chair; the report also prints the session's company name.
        handled("{'reportType':'DWPW','departmentId':5,'oldName':'Lots','date':'2026-03-05','lots':[{'@class':'com.as.common.messages.WorkerLotDetail',"
                + "'workerName':'Ravi','itemId':3,'lotName':'L-401','qty':60,'rate':2.5,'amount':150}]}", WorkerLotMessage.class);

        String text = shownText();
        assertTrue(text.contains("Demo Company") && text.contains("Department: Polishing") && text.contains("Dining Chair"), text);
    }

    @Test
    void wagesGroupTheRowsOfAWorkerLotAndRateAndShowTheAccountBalances() throws Exception {
        // Each data row is a Jackson wrapper array naming the Vector type, because collections
        // carry their type that way instead of as an '@class' property. The two rows share worker,
        // lot and rate, so they group to 100 + 50 = 150.
        String rows = "['java.util.Vector',[" + String.format(WAGE, 100, 95, 3) + "," + String.format(WAGE, 50, 48, 4) + "]]";
        // The data list holds the wage rows, an empty vector, then account entries. The expected
        // balance 380.00 is credit 500 less debit 120.
        handled("{'reportType':'DWPW_ALL_BAL','departmentId':5,'fromDate':'2026-03-01','uptoDate':'2026-03-31','data':[" + rows
                + ",['java.util.Vector',[]],['java.util.Vector',[{'@class':'com.as.common.messages.FlagMessage','message':'advance','ledgerId':201,'credit':500,'debit':120}]]]}",
                WagesReportCriteria.class);

        String text = shownText();
        assertTrue(text.contains("Ravi Kumar") && text.contains("150.00") && text.contains("380.00"), text);
    }

    @Test
    void wagesWithAnAccountEntryWithoutRemarksStillPrint() throws Exception {
        // Same layout with the account entry's message omitted, so the print must cope with a
        // missing remark and still show the 380.00 balance.
        handled("{'reportType':'DWPW_ALL_BAL','departmentId':5,'fromDate':'2026-03-01','uptoDate':'2026-03-31','data':[['java.util.Vector',["
                + String.format(WAGE, 100, 95, 3) + "]],['java.util.Vector',[]],['java.util.Vector',[{'@class':'com.as.common.messages.FlagMessage','ledgerId':201,'credit':500,'debit':120}]]]}",
                WagesReportCriteria.class);

        String text = shownText();
        assertTrue(text.contains("Ravi Kumar") && text.contains("380.00"), text);
    }

    @Test
    void costSheetCountsAQuantityProcessRateWithoutQuantityAsNone() throws Exception {
        DataCache.getInstance().put("LOT_INFO_MULTIPLE", new Vector(List.of(json("{'lotInfoId':401,'lotId':401,'number':'L-401','date':'2026-03-02'}", LotEntry.class))));

        // Process 301 is listed in the session's quantityProcesses, and its job rate here has no
        // quantity. The expected Qty is therefore 0.000, using the session separator and three
        // quantity decimals.
        handled("{'msg_key':'GET_JOB_COST_SHEET','consumedItems':[{'@class':'com.as.common.CostItem','lotId':401,'itemId':1,'quantity':10,'rate':50,'category':'RM'}],"
                + "'jobRates':[{'@class':'com.as.common.CostItem','lotId':401,'itemId':301,'rate':2.5}]}", CostSheetMessage.class);

        String text = shownText();
        assertTrue(text.contains("Lot 401 | Qty: 0.000") && text.contains("Teak Plank"), text);
    }

    @Test
    void workOrderDetailsShowTheQuantitiesOfARepeatedItemOnItsFirstLineOnly() throws Exception {
        // Both lines are for item 3 with groupQty 12 and 6. Only the first line should print the
        // group quantity, so 12.00 appears, 0.00 appears, and no element ends in 6.00.
        String line = "{'@class':'com.as.common.WorkOrderLine','orderNo':%d,'itemId':3,'itemKey':'DC03','orderQty':6,'balanceQty':6,'qty':1,'rate':450,'groupQty':%d}";
        new WorkOrderDetailsPrint(json("{'reportType':'Orders','lines':[" + String.format(line, 11, 12) + "," + String.format(line, 12, 6) + "]}", JobMessage.class))
                .printWorkOrderDetails();

        String text = shownText();
        assertTrue(text.contains("12.00") && text.contains("0.00") && !text.contains("6.00\n"), text);
        // An empty line list must show its own message box instead of a report.
        assertEquals("There is no data to show.", dialogOf(() -> new WorkOrderDetailsPrint(json("{'lines':[]}", JobMessage.class)).printWorkOrderDetails()));
    }

    @Test
    void workOrderPrintShowsTheWork() throws Exception {
        WorkOrderPrinter printer = new WorkOrderPrinter();
        printer.showReport(printer.createPrint(json("{'work':'Polish 12 chairs','details':'walnut'}", WorkOrder.class)));

        assertTrue(shownText().contains("Polish 12 chairs"));
    }

    @Test
    void workerConsumptionRunsABalanceOfInputsLessConsumption() throws Exception {
        // Two input entries of 10 and 5. The first carries extra job_rate, rate_qty and pay_qty
        // values, from which the expected 50.00 comes.
        DataCache.getInstance().put("WA_INPUT", new Vector(List.of(
                json("{'referenceId':7,'date':'2026-03-02','itemId':1,'inQty':10,'outQty':0,'extra':{'job_rate':5,'rate_qty':10,'pay_qty':100}}", AccountEntry.class),
                json("{'referenceId':8,'date':'2026-03-04','itemId':2,'inQty':5,'outQty':0}", AccountEntry.class))));
        WorkerConsumptionReport report = new WorkerConsumptionReport();
        // Consuming 4 against reference 7 leaves 10 − 4 = 6. The later input of 5 raises the
        // running balance to 11.
        report.setPrintMessage(json("{'rows':1,'lines':[{'@class':'com.as.common.messages.AccountEntry','referenceId':7,'outQty':4}]}", JobMessage.class));

        report.print();

        String text = shownText();
        assertTrue(text.contains("6.00") && text.contains("11.00") && text.contains("50.00"), text);
        // The print must remove the WA_INPUT entry from the cache once done.
        assertFalse(DataCache.getInstance().get("WA_INPUT") != null);
    }

    @Test
    void workerAndDepartmentSummariesPrintAndAnUnknownTypeIsReported() throws Exception {
        // Both rows are in department 5, so the department summary should total 150 + 200 = 350.
        Vector rows = new Vector(List.of(json("{'workerName':'Ravi','departmentId':5,'qty':60,'amount':150}", WorkerSummary.class),
                json("{'workerName':'Anil','departmentId':5,'qty':50,'amount':200}", WorkerSummary.class)));
        // The constructor prints on its own. Types 1 and 2 each open a viewer, and the combined
        // text is checked once.
        new WorkerWisePrinter2(rows, "March", 1);
        new WorkerWisePrinter2(rows, "March", 2);

        String text = shownText();
        // The second row's worker must print before the first, although it is listed second.
        assertTrue(text.indexOf("Anil") < text.indexOf("Ravi") && text.contains("350.00") && text.contains("Polishing"), text);
        // Type 3 is not a known summary type and must show a non-empty message box.
        assertFalse(dialogOf(() -> new WorkerWisePrinter2(rows, "March", 3)).isEmpty());
    }

    @Test
    void barcodeTagAddsTheStoneWeightsToTheMainItem() throws Exception {
        // Item 12 adds its 0.35 to item 11's 8.456, giving the expected 8.806. The lowercase
        // barcode of item 14 must print uppercased between asterisks.
        new BarcodeTagPrinter().printBarcodes(json("{'showGrossWeight':true,'selectedRows':[['java.util.Vector',["
                + "{'@class':'com.as.common.ItemDetail','itemId':11,'weight':8.456},{'@class':'com.as.common.ItemDetail','itemId':12,'weight':0.35},"
                + "{'@class':'com.as.common.ItemDetail','itemId':14,'weight':0.1,'mainItemId':11,'barcode':'gr1001','mrp':45000}]]]}", PrintRequest.class));

        String text = shownText();
        assertTrue(text.contains("Gold Ring : 8.806") && text.contains("GR-22K") && text.contains("DM: 0.35") && text.contains("*GR1001*"), text);
        // No selected rows must end in the error box instead of tags.
        assertEquals("Error in Bar code", dialogOf(() -> new BarcodeTagPrinter().printBarcodes(json("{'selectedRows':[]}", PrintRequest.class))));
    }
}
