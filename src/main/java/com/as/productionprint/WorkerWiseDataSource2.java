/*
 * Serves DailyWagesPrintInfo rows to the wages prints, naming worker and item by looking up their
 * ids and formatting the work date through the report's helper. The remarks and balances fields
 * are not per row: every row returns the report's remarksHtml and amountsHtml as they stand when
 * the field is read, so the report has to build them before the fill starts.
 */
package com.as.productionprint;

import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.NameLookup;
import com.as.common.messages.DailyWagesPrintInfo;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds the grouped wage rows to the worker-wise wages prints; with them the account remarks and
 * balances the report built for the balance print.
 */
final class WorkerWiseDataSource2 implements JRDataSource {

    /**
     * Kept by reference and read at each field fetch for its helper and its two HTML texts.
     */
    private final WorkerWiseDetailReport report;
    private final Iterator rows;
    private DailyWagesPrintInfo row;

    WorkerWiseDataSource2(WorkerWiseDetailReport report, Vector rows) {
        this.report = report;
        this.rows = rows.iterator();
    }

    @Override
    public boolean next() {
        row = rows.hasNext() ? (DailyWagesPrintInfo) rows.next() : null;
        return row != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        switch (field.getName()) {
            case "worker":
                return NameLookup.getWorkerName(row.getWorkerId(), "");
            case "lot":
                return row.getLotName();
            case "process":
                return row.getOperation();
            case "item":
                return MasterData.getItemName(row.getItemId(), "");
            case "date":
                // The date goes to the report as the helper's text, not as a Date.
                return report.helper.formatDate(row.getWorkDate());
            case "qty":
                return row.getQty();
            case "rate":
                return row.getRate();
            case "amount":
                return row.getAmount();
            case "netAmount":
                return row.getNetAmount();
            case "remarks":
                return report.remarksHtml;
            case "balances":
                return report.amountsHtml;
            default:
                return null;
        }
    }
}
