/*
 * Builds and displays a worker-wise wage report. All the work starts in the constructor. The
 * constructor copies fields from the WagesReportCriteria and calls loadData. loadData groups
 * DailyWagesPrintInfo rows under a key chosen by report type, summing their amounts. For
 * DWPW_ALL_BAL it also indexes lot details and builds two HTML columns from flag messages. It then
 * sorts the grouped rows and hands them to printReport. printReport picks a template by report
 * type, fills it through a WorkerWiseDataSource2 that receives this object, and opens a viewer
 * window. For LOT_WISE, loadData prints the input vector as it stands.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.common.messages.DailyWagesPrintInfo;
import com.as.common.messages.FlagMessage;
import com.as.common.messages.LedgerAccount;
import com.as.common.messages.LotDetail;
import com.as.common.messages.WagesReportCriteria;
import com.as.report.ReportFrame;
import com.as.report.ReportLoader;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class WorkerWiseDetailReport {
    /**
     * Source of company, settings, department and ledger-account data.
     */
    AppContext app = AppContext.getInstance();
    /**
     * Taken from app.getUtils(); it formats dates and print time and sorts the rows.
     */
    DisplayFormatter helper;
    /**
     * Built in loadData from the criteria's date range and passed to the template as "title".
     */
    private String title;
    /**
     * Chooses both the grouping key in loadData and the template in printReport.
     */
    String reportType;
    private WagesReportCriteria criteria;
    /**
     * Grouped and sorted rows collected by loadData.
     */
    private Vector rows;
    /**
     * A positive id puts the department's name in the report header; otherwise the header gets "".
     */
    private long deptId;
    /**
     * One line per flag message, each ending in a <br>, wrapped in <html>; set only when flag
     * messages exist, which happens only for DWPW_ALL_BAL.
     */
    String remarksHtml;
    /**
     * Credit minus debit for each flag message, one <br> line each, in the same order as
     * remarksHtml, so the two columns line up.
     */
    String amountsHtml;
    /**
     * Lot details keyed by lot id, keeping the first LotDetail seen for each id; left null unless
     * lot details were supplied.
     */
    Hashtable<Long, LotDetail> lotsByKey;

    /**
     * helper must be set before loadData, which uses it for the title and sorting. reportType and
     * deptId must also be set first, since printReport reads them from inside loadData.
     */
    public WorkerWiseDetailReport(WagesReportCriteria criteria) {
        this.helper = app.getUtils();
        this.criteria = criteria;
        this.reportType = criteria.getReportType();
        this.deptId = criteria.getDepartmentId();
        loadData(criteria);
    }

    private void printReport(Vector rows) {
        try {
            WorkerWiseDataSource2 ds = new WorkerWiseDataSource2(this, rows);
            JasperReport jasperReport = null;
            // Both DWPW_ALL variants share one template; DWPW_ALL_BAL gets the variant with
            // account balances.
            if (reportType != null && (reportType.equals("DWPW_ALL") || reportType.equals("DWPW_ALL_NOT_GENERATED"))) {
                jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerWiseLotDetailForAll.rep"));
            } else if (reportType != null && reportType.equals("DWPW_ALL_BAL")) {
                jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerWiseLotDetailForAllWithACBal.rep"));
            } else if (reportType != null && (reportType.equals("DWPW_ITS_ALL")
                    || reportType.equals("DWPW_ITS_ALL_NOT_GENERATED") || reportType.equals("DWPW_IT_ALL"))) {
                jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerWiseITSLotDetail.rep"));
            } else if (reportType != null && reportType.equals("LOT_WISE")) {
                jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/LotWiseDetailForAll.rep"));
            } else {
                // Any other type, including a null one, uses the plain worker-wise template.
                jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerWiseLotDetail.rep"));
            }
            HashMap hm = new HashMap();

            hm.put("compname", app.getCompany().getName());
            hm.put("title", title);
            hm.put("Seprator", app.getSettings().getSeparator());
            hm.put("Dept", deptId > 0 ? app.getDepartment(deptId).getName() : "");
            // The print time is formatted from the criteria's from-date, using the settings'
            // date-time format and 0L as the last argument.
            hm.put("printTime", helper.formatPrintTime(app.getSettings().getDateTimeFormat(), criteria.getFromDate(), 0L));

            JasperPrint jp = JasperFillManager.fillReport(jasperReport, hm, ds);
            ReportFrame jrv = new ReportFrame(jp);
            jrv.setTitle("Worker Wise Detail");
            jrv.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialogs.showError(null, e.getMessage());
        }
    }

    private void loadData(WagesReportCriteria criteria) {
        rows = new Vector();
        title = new StringBuilder("WorkerWise Detail from ").append(helper.formatDate(criteria.getFromDate())).append(" upto ")
                .append(helper.formatDate(criteria.getUptoDate())).toString();

        Vector lotsForAcDetail = null;
        Vector flagMessages = null;
        Vector filteredVector;
        // getReportType() must not be null here, since trim() is called on it. For DWPW_ALL_BAL
        // the data is a vector of three vectors: rows, lot details and flag messages, in that
        // order.
        if (criteria.getReportType().trim().equals("DWPW_ALL_BAL")) {

            Vector vec = (Vector) criteria.getData();
            filteredVector = (Vector) vec.get(0);
            lotsForAcDetail = (Vector) vec.get(1);
            flagMessages = (Vector) vec.get(2);

        } else {
            // For every other type the criteria data is the row vector itself.
            filteredVector = criteria.getData();
        }

        // Maps each key string to the first row seen for it. Later rows with the same key are
        // added into that first object, so input rows are changed in place.
        Hashtable groupedData = new Hashtable();
        StringBuilder sb = null;
        if (criteria.getReportType().trim().equals("DWPW_ITS_ALL") || criteria.getReportType().trim().equals("DWPW_ITS_ALL_NOT_GENERATED")) {
            for (int i = 0; i < filteredVector.size(); i++) {
                DailyWagesPrintInfo dialyWagesPrintInfo = (DailyWagesPrintInfo) filteredVector.elementAt(i);
                // A row is kept only when DisplayFormatter.compare finds its rate different from
                // null and its worker id is positive.
                if (DisplayFormatter.compare(dialyWagesPrintInfo.getRate(), null) != 0 && dialyWagesPrintInfo.getWorkerId() > 0) {

                    // The key is lot#worker#process#item#size#rate, for example
                    // "L1#7#3#12#2#5.50", so rows that differ only in size or item stay separate.
                    String key = ((sb = new StringBuilder()).append(dialyWagesPrintInfo.getLotName())
                            .append("#").append(dialyWagesPrintInfo.getWorkerId())
                            .append("#").append(dialyWagesPrintInfo.getProcessId())
                            .append("#").append(dialyWagesPrintInfo.getItemId())
                            .append("#").append(dialyWagesPrintInfo.getSizeId())
                            .append("#").append(dialyWagesPrintInfo.getRate())).toString();
                    // Amount is added as stored, while net amount goes through AdcNumberFormatter
                    // on both sides; the first row for a key was normalised in the else branch.
                    if (groupedData.containsKey(key)) {
                        ((DailyWagesPrintInfo) groupedData.get(key)).setAmount(((DailyWagesPrintInfo) groupedData.get(key)).getAmount().add(dialyWagesPrintInfo.getAmount()));
                        ((DailyWagesPrintInfo) groupedData.get(key)).setNetAmount((AdcNumberFormatter.getDefault().setAmount(((DailyWagesPrintInfo) groupedData.get(key)).getNetAmount())).add(AdcNumberFormatter.getDefault().setAmount(dialyWagesPrintInfo.getNetAmount())));
                    } else {
                        dialyWagesPrintInfo.setAmount(AdcNumberFormatter.getDefault().setAmount(dialyWagesPrintInfo.getAmount()));
                        dialyWagesPrintInfo.setNetAmount(AdcNumberFormatter.getDefault().setAmount(dialyWagesPrintInfo.getNetAmount()));
                        groupedData.put(key, dialyWagesPrintInfo);
                    }
                }
            }
        } else if (criteria.getReportType().trim().equals("LOT_WISE")) {

            for (int i = 0; i < filteredVector.size(); i++) {
                DailyWagesPrintInfo q = (DailyWagesPrintInfo) filteredVector.elementAt(i);
                sb = new StringBuilder();
                sb.append(q.getLotName());
                if (!groupedData.containsKey(sb)) {
                    q.setWorkerId(q.getWorkerId());
                    q.setProcessId(q.getProcessId());
                    q.setSizeId(q.getSizeId());
                    q.setItemId(q.getItemId());
                    q.setOldName(q.getOldName());
                    q.setLotName(q.getLotName());
                    q.setOperation(q.getOperation());
                    q.setRate(q.getRate());
                    q.setAmount(q.getAmount());
                } else {
                    q.setWorkerId(q.getWorkerId());
                    q.setProcessId(q.getProcessId());
                    q.setSizeId(q.getSizeId());
                    q.setItemId(q.getItemId());
                    q.setOldName(q.getOldName());
                    q.setLotName(q.getLotName());
                    q.setOperation(q.getOperation());
                    q.setRate(q.getRate());
                    q.setAmount(q.getAmount());
                    groupedData.put(sb.toString(), q);
                }
            }

            // LOT_WISE prints the input vector directly, unsorted and in its given order.
            printReport(filteredVector);

        } else if (criteria.getReportType().trim() != null && criteria.getReportType().equals("DWPW_IT_ALL")) {

            for (int i = 0; i < filteredVector.size(); i++) {

                DailyWagesPrintInfo q = (DailyWagesPrintInfo) filteredVector.elementAt(i);
                if (DisplayFormatter.compare(q.getRate(), null) != 0 && q.getWorkerId() > 0) {

                    // Example: two rows for the same lot, worker, process and rate, with items 12
                    // and 13 and amounts 100 each, become one row of 200.
                    String key = q.getLotName() + "#" + q.getWorkerId() + "#" + q.getProcessId() + "#" + q.getRate();
                    // item and size are not part of this key, so they are cleared on every row
                    if (groupedData.containsKey(key)) {
                        ((DailyWagesPrintInfo) groupedData.get(key)).setAmount(((DailyWagesPrintInfo) groupedData.get(key)).getAmount().add(q.getAmount()));
                        ((DailyWagesPrintInfo) groupedData.get(key)).setNetAmount((AdcNumberFormatter.getDefault().setAmount(((DailyWagesPrintInfo) groupedData.get(key)).getNetAmount())).add(AdcNumberFormatter.getDefault().setAmount(q.getNetAmount())));
                        q.setItemId(0L);
                        q.setSizeId(0L);
                    } else {
                        q.setAmount(AdcNumberFormatter.getDefault().setAmount(q.getAmount()));
                        q.setNetAmount(AdcNumberFormatter.getDefault().setAmount(q.getNetAmount()));
                        // The stored row no longer stands for a single item or size, so both ids
                        // become 0.
                        q.setItemId(0L);
                        q.setSizeId(0L);
                        groupedData.put(key, q);
                    }
                }
            }
        } else {

            for (int i = 0; i < filteredVector.size(); i++) {
                DailyWagesPrintInfo q = (DailyWagesPrintInfo) filteredVector.elementAt(i);
                if (DisplayFormatter.compare(q.getRate(), null) != 0 && q.getWorkerId() > 0) {

                    // The default key is lot#rate#unit#worker#operation; in this branch only the
                    // amount is summed and the net amount is left as the first row had it.
                    sb = new StringBuilder();
                    sb.append(q.getLotName());
                    sb.append("#");
                    sb.append(q.getRate());
                    sb.append("#");
                    sb.append(q.getUnit());
                    sb.append("#");

                    sb.append(q.getWorkerId());
                    sb.append("#");
                    sb.append(q.getOperation());

                    if (groupedData.containsKey(sb.toString())) {
                        ((DailyWagesPrintInfo) groupedData.get(sb.toString())).setAmount(((DailyWagesPrintInfo) groupedData.get(sb.toString())).getAmount().add(q.getAmount()));
                    } else {
                        // Only the first row's amount passes through AdcNumberFormatter; later
                        // amounts are added as stored.
                        q.setAmount(AdcNumberFormatter.getDefault().setAmount(q.getAmount()));
                        groupedData.put(sb.toString(), q);
                    }
                }

            }
        }
        // Only DWPW_ALL_BAL supplies lot details, so lotsByKey stays null for every other type.
        if (lotsForAcDetail != null) {
            lotsByKey = new Hashtable();

            for (int i = 0; i < lotsForAcDetail.size(); i++) {
                LotDetail lot = (LotDetail) lotsForAcDetail.elementAt(i);
                // A repeated lot id leaves the first stored LotDetail in place.
                if (lotsByKey.containsKey(lot.getLotId())) {
                    LotDetail existing = (LotDetail) lotsByKey.get(lot.getLotId());

                } else {
                    lotsByKey.put(lot.getLotId(), lot);
                }
            }

        }

        if (flagMessages != null) {
            StringBuilder stringBuilder;
            (stringBuilder = new StringBuilder()).append("<html>");

            for (int j = 0; j < flagMessages.size(); j++) {
                FlagMessage flgMsg = (FlagMessage) flagMessages.elementAt(j);
                // A "Wages generated" message adds an empty line rather than its text. It still
                // emits one <br>, so the remark lines match the amount lines.
                if (flgMsg.getMessage() != null && flgMsg.getMessage().contains("Wages generated")) {
                    stringBuilder.append("<br>");
                } else {

                    // A positive ledger id prefixes the ledger account's name, looked up in
                    // app.getLedgerAccounts(). The message follows directly, with no separator.
                    stringBuilder.append(flgMsg.getLedgerId() > 0L ? ((LedgerAccount) app.getLedgerAccounts()
                            .get(flgMsg.getLedgerId())).getName() : "");
                    stringBuilder.append(flgMsg.getMessage() != null ? flgMsg.getMessage() : "");
                    stringBuilder.append("<br>");
                }
            }

            stringBuilder.append("</html>");
            this.remarksHtml = stringBuilder.toString();
            (sb = new StringBuilder()).append("<html>");

            for (int j = 0; j < flagMessages.size(); j++) {
                FlagMessage flgMsg = (FlagMessage) flagMessages.elementAt(j);
                // Nulls count as zero, so credit 500 and debit 120 give 380, while credit null and
                // debit 50 give -50.
                BigDecimal amount = DisplayFormatter.nullToZero(flgMsg.getCredit()).subtract(DisplayFormatter.nullToZero(flgMsg.getDebit()));
                sb.append(AdcNumberFormatter.getDefault().setAmount(amount));
                sb.append("<br>");
            }

            sb.append("</html>");
            this.amountsHtml = sb.toString();
        }
        // Hashtable enumeration order is unspecified, which is why the rows are sorted afterwards.
        Enumeration daiWagesEnum = groupedData.elements();
        while (daiWagesEnum.hasMoreElements()) {
            DailyWagesPrintInfo dialyWagesPrintInfo = (DailyWagesPrintInfo) daiWagesEnum.nextElement();
            rows.add(dialyWagesPrintInfo);
        }

        // With no grouped rows, no report window opens from this point.
        if (!rows.isEmpty()) {
            if ("Sort_Lot_Wise".equals(criteria.getSortOrder())) {
                helper.sortBy(rows, DailyWagesPrintInfo::getLotName);
            } else {
                // The sort keys are the worker name, then the work date. NameLookup.init() sits
                // inside the key function, so it runs on every key evaluation before the name
                // lookup.
                helper.sortBy(rows, it -> {
                    NameLookup.init();
                    return NameLookup.getWorkerName(it.getWorkerId(), "");
                }, DailyWagesPrintInfo::getWorkDate);
            }
            printReport(rows);
        }
    }
}
