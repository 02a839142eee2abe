/*
 * Turns a PrintRequest into a filled KOT report, then either shows it in a viewer titled KOT Print
 * or, when silent, sends it straight to the default printer. fill builds one row map per order
 * line, naming the item through AppContext and falling back between paired getters. It then fills
 * the page parameters from the lines and the request.
 */
package com.as.restprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.OrderLine;
import com.as.common.messages.ItemInfo;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.Steward;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * Prints a saved KOT (KOT.jrxml beside this class): shown in the viewer, or silently straight to
 * the default printer.
 */
public class RestPrinter {

    private final PrintRequest request;
    /**
     * False by default, so the viewer is shown unless setSilent(true) is called before print().
     */
    private boolean silent;

    public RestPrinter(PrintRequest request) {
        this.request = request;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void print() throws JRException {
        JasperPrint print = fill();
        if (silent) {
            // This constructor prints at once without a dialog; the frame is never made visible.
            new ReportViewer(print, true);
        } else {
            ReportViewer viewer = new ReportViewer(print);
            viewer.setTitle("KOT Print");
            viewer.setVisible(true);
        }
    }

    /** The KOT's lines (item, quantity, rate, amount, remarks) under the company, date, table and steward. */
    JasperPrint fill() throws JRException {
        AppContext context = AppContext.getInstance();
        List<Map<String, ?>> rows = new ArrayList<>();
        Map<String, Object> parameters = new HashMap<>();
        for (Object entry : request.getItems()) {
            OrderLine line = (OrderLine) entry;
            ItemInfo item = context.getItemById(line.getItemId());
            Map<String, Object> row = new HashMap<>();
            row.put("item", item == null ? "" : item.getName());
            // The quantity falls back to getQty, and the amount to getAmount, when the first
            // getter gives null.
            row.put("qty", line.getQuantity() != null ? line.getQuantity() : line.getQty());
            row.put("rate", line.getRate());
            row.put("amount", line.getCharges() != null ? line.getCharges() : line.getAmount());
            row.put("remarks", line.getRemarks());
            rows.add(row);
            // Each line overwrites table and steward, so the last line's values win; with no lines
            // neither key is set.
            parameters.put("table", line.getTableName() != null ? line.getTableName() : line.getRoomNo());
            parameters.put("steward", line.getStewardName());
        }
        // The touch panel's lines name no table or steward: the request's ledger ids do.
        parameters.computeIfAbsent("table", key -> ledgerName(request.getTableId()));
        // HashMap's computeIfAbsent also recomputes a key mapped to null, so a line with neither a
        // table name nor a room number still gets the ledger name; a null from ledgerName leaves
        // the key unset.
        parameters.computeIfAbsent("steward", key -> ledgerName(request.getStewardId()));
        parameters.put("company", context.getCompany().getName());
        parameters.put("date", DisplayFormatter.formatDate(request.getDate()));
        // The template stream is opened beside this class, and ReportLoader closes it after
        // compiling.
        return JasperFillManager.fillReport(new ReportLoader().load(RestPrinter.class.getResourceAsStream("KOT.jrxml")),
                parameters, new JRMapCollectionDataSource(rows));
    }

    private static String ledgerName(long id) {
        Steward ledger = AppContext.getInstance().getTable(id);
        return ledger == null ? null : ledger.getName();
    }
}
