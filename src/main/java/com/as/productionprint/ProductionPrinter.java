/*
 * Turns production messages into on-screen Jasper reports. onMessage is the entry point. A job
 * card message is merged with its lot's process list into an ordered row vector, and a lot message
 * yields one blank row per process; both are printed by printReport with the PrintProcessDetail
 * template. A cost sheet message is split by printCostSheet into one cost sheet per cached lot
 * entry. The rows, jobCard and lotInfo fields are shared between these steps and overwritten by
 * each new message, so printReport reads whatever the latest call left there.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.BaseMessage;
import com.as.common.CostItem;
import com.as.common.JobCardRow;
import com.as.common.LotEntry;
import com.as.common.ProcessInfo;
import com.as.common.messages.CostSheetMessage;
import com.as.common.messages.JobCardMessage;
import com.as.common.messages.LotInfo;
import com.as.common.utils.DataUtils;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.ResourceUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class ProductionPrinter {

   
    AppContext app = null;
    final DisplayFormatter formatter;
    /**
     * Lot whose name heads the job card report; set by every path that ends in printReport.
     */
    private LotInfo lotInfo;
    /**
     * Last job card received; the lot-only path does not clear it, so printReport adds job card
     * parameters whenever one was ever set.
     */
    private JobCardMessage jobCard;
    String printType;
    /**
     * Rows handed to the report data source. onMessage and loadLotInfo reuse and clear this
     * vector, and printJobCard replaces it with the caller's vector.
     */
    private Vector rows;
    /**
     * Set per cost sheet message: true for the two GET_JOB_COST_SHEET keys, which selects the
     * consumption template in printCostSheet.
     */
    boolean consumptionSheet;
    boolean showArtNo;

    public ProductionPrinter() {
        app = AppContext.getInstance();
        formatter = app.getFormatter();
    }

    /**
     * Accepts only the three known print types, compared after trimming, but stores the untrimmed
     * argument. Null or any other value leaves the previous type in place.
     */
    public void setPrintType(String printType) {
        if (printType != null && printType.trim().equals("Print_Process")) {
            this.printType = printType;
        } else if (printType != null && printType.trim().equals("LJC")) {
            this.printType = printType;
        } else if (printType != null && printType.trim().equals("LJC_JOBRATE_DETAIL")) {
            this.printType = printType;
        }
    }

    /**
     * Dispatches on the message's runtime type; any other message type is ignored.
     */
    public void onMessage(BaseMessage msg) {
        if (msg instanceof JobCardMessage) {
            
            JobCardMessage job = (JobCardMessage) msg;
            this.jobCard = job;

            // The row vector is reused across messages, so it is cleared rather than replaced; a
            // vector passed earlier to printJobCard is cleared along with it.
            if (rows == null) {
                rows = new Vector();
            } else {
                rows.clear();
            }

            this.lotInfo = app.getLotInfo(job.getLotInfoId());
            Vector processes = this.lotInfo.getProcesses();
            // Sum of lot quantities from rows of quantity processes, used below for the per-piece
            // LOT_QTY.
            BigDecimal lotPrintQty = BigDecimal.ZERO;

            Vector jobCardRows = job.getRows();
            // Processes are walked in lot order, so printed rows follow the lot's process order
            // rather than the job card's own order.
            for (ProcessInfo proc : (Vector<ProcessInfo>) processes) {
                // processes excluded from printing only drop their rows that have no quantity
                if (DataUtils.isTrueValue(proc.getExtra().get("EXC_PRINTING"))) {
                    for (int i = 0; i < jobCardRows.size(); i++) {
                        JobCardRow r = (JobCardRow) jobCardRows.elementAt(i);
                        if (r.getProcessId() == proc.getProcessId() && DisplayFormatter.compare(r.getDoneQty(), null) == 0) {
                            jobCardRows.remove(i);
                            i--;
                        }
                    }
                    continue;
                }
                Vector processRows = new Vector();
                if (jobCardRows != null && !jobCardRows.isEmpty()) {
                    for (int i = 0; i < jobCardRows.size(); i++) {
                        JobCardRow r = (JobCardRow) jobCardRows.elementAt(i);
                        if (r.getProcessId() == proc.getProcessId()) {
                            if (app.isQuantityProcess(proc.getProcessId())) {
                                lotPrintQty = DecimalUtils.sum(new Object[]{lotPrintQty, r.getLotQty()});
                            }
                            // Copies the process's fail message and the row's issue quantity, rate
                            // and amount into the row's display fields.
                            r.setFailMessage(proc.getFailMessage());
                            r.setDisplayQty(r.getIssueQty());
                            r.setDisplayRate(r.getRate());
                            r.setDisplayAmount(r.getAmount());
                            processRows.add(r);
                            // Claimed rows are removed so that, after the loop, jobCardRows holds
                            // only rows that matched no process. Stepping i back keeps the element
                            // that shifts into slot i from being skipped.
                            jobCardRows.remove(i);
                            i--;
                        }
                    }
                }

                // Blank rows requested by the process follow its real rows; e.g. two real rows and
                // extraRows 3 give five rows for that process.
                for (int i = 0; i < proc.getExtraRows(); i++) {
                    processRows.add(createRow(proc));
                }

                if (processRows.size() > 0) {
                    rows.addAll(processRows);
                } else if (!jobCard.isBackgroundTask() && !proc.isHidden()) {
                    rows.add(createRow(proc));
                }
            }

            // Stored as a per-piece quantity in the job card's local data, which printReport
            // passes as the qty parameter. For example, quantity rows of 100 and 50 in a lot of 3
            // pieces give 150 divided by 3, and a piece count of 0 divides by 1.
            jobCard.getLocalData().put("LOT_QTY", DecimalUtils.calculate(lotPrintQty,
                    new Object[]{"/", lotInfo.getPieceCount() > 0 ? lotInfo.getPieceCount() : 1}));

            // Rows of processes not in the lot, and kept rows of excluded processes, are printed
            // last in their original order.
            if (jobCardRows.size() > 0) {
                rows.addAll(jobCardRows);
            }

            printReport();
        } else if (msg instanceof LotInfo) {
            this.loadLotInfo((LotInfo) msg);
            printReport();
        } else if (msg instanceof CostSheetMessage) {
            CostSheetMessage msg1 = (CostSheetMessage) msg;
            // Both cost-sheet keys pick the consumption layout; any other key, or none, picks the
            // plain cost sheet.
            if (msg1.getMsg_key() != null && (msg1.getMsg_key().equals("GET_JOB_COST_SHEET")
                    || msg1.getMsg_key().equals("GET_JOB_COST_SHEET_ITEMWISE"))) {
                consumptionSheet = true;
            } else {
                consumptionSheet = false;
            }
            printCostSheet(msg1);
        }
    }

    /**
     * Prints caller-built rows as they are, and the given vector becomes the shared row vector.
     * LOT_QTY is not recomputed, so the qty parameter is whatever the job card's local data
     * already holds.
     */
    public void printJobCard(JobCardMessage jobCard, Vector rows) {
        this.rows = rows;
        this.jobCard = jobCard;
        lotInfo = this.app.getLotInfo(this.jobCard.getLotInfoId());
        printReport();
    }

    /**
     * One blank row per process of the lot, in process order, so the report prints an empty job
     * card form for the lot.
     */
    private void loadLotInfo(LotInfo lotInfo) {
        this.lotInfo = lotInfo;
        if (rows == null) {
            rows = new Vector();
        } else {
            rows.clear();
        }

        for (int i = 0; i < this.lotInfo.getProcesses().size(); i++) {
            ProcessInfo proc = (ProcessInfo) this.lotInfo.getProcesses().elementAt(i);
            rows.add(createRow(proc));
        }
    }

    /**
     * Row with only the process identity and fail message set; quantities, party and rates keep
     * their JobCardRow defaults.
     */
    private static JobCardRow createRow(ProcessInfo process) {
        JobCardRow jobCardRow = new JobCardRow();
        jobCardRow.setProcessId(process.getProcessId());
        jobCardRow.setProcessCode(process.getCode());
        jobCardRow.setProcessName(process.getName());
        jobCardRow.setFailMessage(process.getFailMessage());
        return jobCardRow;
    }

    private void printReport() {
        try {

            // An empty or never-built row vector shows a message instead of an empty report.
            if (rows == null || rows.isEmpty()) {
                Dialogs.showMessage(app.getMainFrame(), "No Data to show.");
                return;
            }

            JobCardDataSource dataSource = new JobCardDataSource(ProductionPrinter.this, rows);

            InputStream stream = getClass().getResourceAsStream(
                    "/com/as/productionprint/objects/PrintProcessDetail.rep");
            ReportLoader rptReader = new ReportLoader();
            JasperReport report = rptReader.load(stream);
            Map map = new HashMap();
            map.put("compname", app.getCompanyName());
            map.put("compaddress", app.getCompanyAddress());
            map.put("Process Name", this.lotInfo.getName());
            // Default column caption. It is replaced by "Bal.Qty" below whenever a job card is
            // present, so only the lot-only path prints "Job Rate".
            map.put("jobRate", "Job Rate");
            map.put("seprator", app.getSettings().getSeparator());
            if (jobCard != null) {
                map.put("LotName", jobCard.getLotName());
                map.put("qty", jobCard.getLocalData().get("LOT_QTY"));
                map.put("orderNo", jobCard.getOldName());
                map.put("ArtNo", jobCard.getArticleNo());
                map.put("LotDate", formatter.formatDate(jobCard.getLotDate()));
                map.put("LotNo", jobCard.getLotNo());
                map.put("tag", jobCard.getTag());
                map.put("jobRate", "Bal.Qty");
                map.put("logo", ResourceUtils.getUserLogo(jobCard.getUserName()));
                map.put("printTime",formatter.formatDateTime(app.getSettings().getDateTimeFormat(),new Date(),0));
            }
            JasperPrint print = JasperFillManager.fillReport(report, map, dataSource);

            ReportViewer viewer = new ReportViewer(print);
            viewer.setTitle("Print JobCard Details");
            viewer.setVisible(true);

        } catch (Exception ex) {
            // Any exception from loading, filling or showing the report, including a missing lot,
            // ends here with a stack trace and a dialog carrying the exception message.
            ex.printStackTrace();
            Dialogs.showMessage(null, ex.getMessage());
        }

    }

    /**
     * Splits one cost sheet message into one cost sheet per lot entry cached under
     * LOT_INFO_MULTIPLE, matching consumed items and job rates to each entry by lot id. Only
     * JRException is caught here, so other runtime errors reach the caller.
     */
    private void printCostSheet(CostSheetMessage costSheet) {
        try {
            Vector<LotEntry> processes = DataCache.getInstance().get("LOT_INFO_MULTIPLE");
            Vector costSheets = new Vector();

            // Without a message or a cached lot list, nothing is printed and the cache is left as
            // is.
            if (costSheet != null && processes != null) {
                processes.forEach(process -> {
                    CostSheetMessage cs = new CostSheetMessage();
                    LotInfo lot = app.getLotInfo(process.getLotInfoId());
                    Vector consumedItems = new Vector();
                    Vector jobRates = new Vector();

                    BigDecimal totalJobCost = BigDecimal.ZERO;
                    Hashtable itemWiseIssueQty = new Hashtable();
                    Hashtable itemWiseBalance = new Hashtable();
                    Hashtable itemWiseTotalItemQty = new Hashtable();

                    // Consumed items of other lots are skipped; each kept item gets its item name
                    // filled in and is totalled by category.
                    for (int i = 0; i < costSheet.getConsumedItems().size(); i++) {
                        CostItem item = (CostItem) costSheet.getConsumedItems().elementAt(i);
                        if (item.getLotId() != process.getLotId()) {
                            continue;
                        }

                        MasterData.getInstance();
                        String itemName = MasterData.getItemName(item.getItemId(), "RM");
                        String category = item.getCategory() == null ? "RM" : item.getCategory();
                        // The map names are swapped relative to their contents:
                        // itemWiseTotalItemQty holds amounts and itemWiseBalance holds quantities.
                        // Both are keyed by the item's category (RM, CS or OT, RM when none is
                        // given), the keys the cost sheet reads, so items of a category are added
                        // together.
                        BigDecimal itemTotalAmount = (BigDecimal) itemWiseTotalItemQty.get(category);
                        itemTotalAmount = AdcNumberFormatter.getDefault().setAmount(itemTotalAmount);
                        BigDecimal itemTotalQty = (BigDecimal) itemWiseBalance.get(category);
                        itemTotalQty = AdcNumberFormatter.getDefault().setAmount(itemTotalQty);

                        // Amount is quantity times rate, with nulls counted as zero; e.g. 12.5 at
                        // rate 40 adds 500 to the category amount.
                        BigDecimal itemCost = DisplayFormatter.zeroIfNull(item.getQuantity()).multiply(DisplayFormatter.zeroIfNull(item.getRate()));
                        itemTotalAmount = itemTotalAmount.add(AdcNumberFormatter.getDefault().setAmount(itemCost));

                        BigDecimal itemQty = item.getQuantity();
                        itemTotalQty = itemTotalQty.add(AdcNumberFormatter.getDefault().setAmount(itemQty));

                        itemWiseTotalItemQty.put(category, itemTotalAmount);
                        itemWiseBalance.put(category, itemTotalQty);
                        item.setItemName(itemName);
                        consumedItems.add(item);
                    }
                    // "Qty" maps category to total quantity, and "Amt" maps category to total
                    // amount.
                    cs.getExtra().put("Qty", itemWiseBalance);
                    cs.getExtra().put("Amt", itemWiseTotalItemQty);
                    cs.setConsumedItems(consumedItems);

                    // Total value of this lot's job rates: quantity times rate, summed over each
                    // matching rate.
                    BigDecimal totalItemValue = new BigDecimal("0.00");
                    for (int i = 0; i < costSheet.getJobRates().size(); i++) {
                        CostItem item = (CostItem) costSheet.getJobRates().elementAt(i);
                        if (item.getLotId() != process.getLotId()) {
                            continue;
                        }

                        BigDecimal itemTotalCost = DisplayFormatter.zeroIfNull(item.getRate()).multiply(DisplayFormatter.zeroIfNull(item.getQuantity()));
                        totalItemValue = totalItemValue.add(itemTotalCost);
                        // Quantities summed per job item id. The largest of these sums becomes the
                        // sheet quantity when no quantity process is present.
                        BigDecimal itemTotalRate = (BigDecimal) itemWiseIssueQty.get(item.getItemId());
                        itemWiseIssueQty.put(item.getItemId(), DisplayFormatter.zeroIfNull(itemTotalRate).add(DisplayFormatter.zeroIfNull(item.getQuantity())));

                        jobRates.add(item);

                        // The item id is checked as a process id. Only quantity processes count
                        // toward totalJobCost, which sums quantities despite its name.
                        if (app.isQuantityProcess(item.getItemId())) {
                            totalJobCost = totalJobCost.add(DisplayFormatter.zeroIfNull(item.getQuantity()));
                        }
                    }

                    // The sheet quantity is the quantity per piece to three places, e.g. 250 over
                    // 4 pieces gives 62.500. With no piece count the total is kept. With no
                    // quantity process the largest per-item quantity is used, or 1 when the lot
                    // has no job rates.
                    if (totalJobCost.doubleValue() > 0) {
                        cs.setQuantity(totalJobCost);
                        if (lot.getPieceCount() > 0) {
                            cs.setQuantity(totalJobCost.divide(DisplayFormatter.toDecimal(lot.getPieceCount() + ""), 3, RoundingMode.HALF_UP));
                        }
                    } else {
                        cs.setQuantity((BigDecimal) itemWiseIssueQty.values().stream().max(Comparator.naturalOrder()).orElse(BigDecimal.ONE));
                    }
                    cs.setJobRates(jobRates);
                    // The title is the formatted date and lot number, plus two spaces and the tag
                    // when one is present.
                    cs.setLotTitle(formatter.formatDate(process.getDate()) + " - " + process.getNumber() + (process.getTag() != null ? ("  " + process.getTag()) : ""));
                    cs.setArticleNo(process.getArticleNo() != null ? process.getArticleNo() : "");
                    // Puts the piece count in braces ahead of the lot name, e.g. {4} before the
                    // name; a piece count of 0 shows {1}.
                    cs.setUserName("{" + (lot.getPieceCount() > 0 ? lot.getPieceCount() : 1) + "} " + lot.getName());
                    // The flag message field carries the user's logo, and oldName below carries
                    // the formatted piece count.
                    cs.setFlagMessage(ResourceUtils.getUserLogo(process.getUserName()));
                    cs.setItemValue(totalItemValue);
                    cs.setOldName(formatter.formatNumber(lot.getPieceCount() + "").toString());
                    costSheets.add(cs);
                });

                LotDataSource source = new LotDataSource(ProductionPrinter.this, costSheets);

                InputStream stream;
                ReportLoader rptReader;
                JasperReport report;
                Map map;

                // The consumption flag set in onMessage chooses between the two templates; both
                // get the same company and separator parameters.
                if (consumptionSheet) {
                    stream = getClass().getResourceAsStream(
                            "/com/as/productionprint/objects/PrintCostSheetConsumption.rep");
                    rptReader = new ReportLoader();
                    report = rptReader.load(stream);
                    map = new HashMap();
                } else {
                    stream = getClass().getResourceAsStream(
                            "/com/as/productionprint/objects/PrintCostSheet.rep");
                    rptReader = new ReportLoader();
                    report = rptReader.load(stream);
                    map = new HashMap();
                }
                map.put("compname", app.getCompanyName());
                map.put("compaddress", app.getCompanyAddress());
                map.put("seprator", app.getSettings().getSeparator());
                JasperPrint print = JasperFillManager
                        .fillReport(report, map, source);
                ReportViewer viewer = new ReportViewer(print);
                viewer.setTitle("Print Lot Wise Details");
                viewer.setVisible(true);
                // Removed only after the viewer is shown; if loading or filling fails, the cached
                // list stays for the next request.
                DataCache.getInstance().remove("LOT_INFO_MULTIPLE");
            } else {
                Dialogs.showMessage(app.getMainFrame(), "No Data to show.");
            }
        } catch (JRException ex) {
            Dialogs.showMessage(null, ex.getMessage());
        }
    }

    // Builds the party, tag and (when the user may see it) amount text shown for a job card row
    String getRowLabel(JobCardRow row) {
        // A positive party id resolves the name and stores it on the row: type R goes through the
        // ledger, any other type through NameLookup.
        if (row.getPartyId() > 0L) {
            if (row.getPartyType() != null && row.getPartyType().equals("R")) {
                row.setPartyName(app.getLedger(row.getPartyId()).getName());
            } else {
                row.setPartyName(NameLookup.getInstance().getName(row.getPartyId(), ""));
            }
        }
        // Users of type A always see the amount part, and others see it only with the view-amounts
        // permission. For example, a type B user without that permission gets party and tag only.
        // A missing oldName also gives an empty amount part.
        return (row.getPartyName() == null ? "" : row.getPartyName())
                + (row.getTag() == null ? "" : " {" + row.getTag() + "} ")
                + (!app.getUserType().equals("A")
                        && (app.getUserType().equals("A") || !app.getPermissions().canViewAmounts()) ? ""
                        : row.getOldName() != null ? formatter.formatNumber(row.getOldName()) : "");
    }
}
