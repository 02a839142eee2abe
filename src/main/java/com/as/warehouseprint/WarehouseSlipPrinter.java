/*
 * Builds and shows JasperReports prints of warehouse transfer slips, doing all the work inside the
 * public constructors. The summary constructor fills one report per slip through buildPrint and
 * appends their pages into one print. The single-slip constructor fills one report and passes its
 * silent flag on to the viewer. buildPrint sets item amounts, takes header parameters from the
 * shared AppContext, the shelf cache and the slip, picks a layout by slipType, and fills it with a
 * SlipDataSource that reads this object's formatter and slipType. printTransferSlip is a separate
 * path that prints a ready item vector on the transfer slip layout.
 */
package com.as.warehouseprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.StockItem;
import com.as.common.messages.ShelfInfo;
import com.as.common.messages.TransferSlip;
import com.as.common.messages.TransferSummary;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.NoArgsConstructor;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

@NoArgsConstructor
public class WarehouseSlipPrinter {

    /**
     * Holds TransferSlip objects after the summary constructor and StockItem objects after the
     * single-slip constructor; only mergePages reads it.
     */
    private Vector items;
    final AppContext context = AppContext.getInstance();
    /**
     * Package-private so SlipDataSource formats names and numbers with the same formatter.
     */
    final DisplayFormatter formatter = context.getFormatter();
    /**
     * Selects the layout and how SlipDataSource fills style, type and mrp: 1 invoice crosstab, 2
     * and 3 transfer slip crosstab, 4 hotel invoice. Stays 0 after the no-argument constructor.
     */
    int slipType = 0;
    private String invoiceHeading;
    /**
     * Collects the merged pages; the first non-null fill becomes the target.
     */
    private JasperPrint print = null;

    public WarehouseSlipPrinter(TransferSummary summary) {
        this.items = summary.getSlips();
        // The summary names the layout its slips print in.
        slipType = summary.getSlipType();

        this.invoiceHeading = StringUtils.toSafeString(summary.getHeading());

        // Fills and opens the viewer from inside the constructor, so items, slipType and heading
        // must be set before this call.
        mergePages();

    }

    // Fills one report per slip and appends all pages into a single print.
    private void mergePages() {
        JasperPrint ePrint;
        for (TransferSlip slip : (Vector<TransferSlip>) items) {
            // A null first fill leaves print null, so the next slip's fill takes its place; later
            // null fills are skipped.
            if (print == null) {
                print = buildPrint(slip);
            } else {
                if ((ePrint = buildPrint(slip)) != null) {
                    for (Iterator iterator = ePrint.getPages().iterator(); iterator.hasNext();) {
                        print.addPage((JRPrintPage) iterator.next());
                    }
                }
            }
        }
        // The merged print is always shown in a visible viewer, never silently.
        showPrint(print, false);
    }

    public WarehouseSlipPrinter(TransferSlip request, boolean printSilentely, int slipType, String invoiceHeading) {
        this.slipType = slipType;
        this.invoiceHeading = invoiceHeading;
        items = request.getItems();
        print = buildPrint(request);
        showPrint(print, printSilentely);
    }

    private JasperPrint buildPrint(TransferSlip request) {
        // prepareItems runs first and sets each item's amount in place, which sumAmount relies on
        // below for the amount in words.
        SlipDataSource dataSource = new SlipDataSource(this, prepareItems(request.getItems()));
        HashMap map = new HashMap();
        // Both shelves come from the client cache by id; their names, aliases and descriptions
        // fill the header parameters.
        ShelfInfo toShelf = (ShelfInfo) ClientCache.getInstance().getShelves().get(request.getToShelfId());
        ShelfInfo fromShelf = (ShelfInfo) ClientCache.getInstance().getShelves().get(request.getFromShelfId());
        // The CIN line goes before the address only when the company has a non-empty CIN, as "CIN:
        // " plus the number and a line break.
        String CIN = context.getCompany().getCin() != null && !context.getCompany().getCin().isEmpty()? "CIN: " + context.getCompany().getCin() + "\n" : "";
        // A logo replaces both the company name and the address parameters; the text "N.A." counts
        // as no logo.
        if (context.getLogo() != null && !context.getLogo().trim().equals("N.A.")) {
            map.put("logo", context.getLogo());
        } else {
            map.put("Compaddress", CIN + StringUtils.toSafeString(context.getCompany().getAddress()));
            map.put("CompName", context.getCompany().getName());
        }
        map.put("invoice_heading", StringUtils.toSafeString(invoiceHeading));
        map.put("Comp_Gst_no", context.getCompany().getTaxInfo().getGstNo());
        // An alias is appended in braces, so "Main" with alias "M1" becomes "Main { M1 } ".
        map.put("FromShelf", fromShelf.getName() + (fromShelf.getAlias() != null ? " { " + fromShelf.getAlias() + " } " : ""));
        map.put("name", toShelf.getName() + (toShelf.getAlias() != null ? " { " + toShelf.getAlias() + " } " : ""));
        map.put("invoice_no", DisplayFormatter.formatSlipNo(request.getFromShelfId(), request.getSlipNo()));
        map.put("GR No.", StringUtils.toSafeString(request.getGrNo()));
        map.put("VechNo.", StringUtils.toSafeString(request.getVehicleNo()));
        map.put("DriveName", StringUtils.toSafeString(request.getDriverName()));
        map.put("TptName", StringUtils.toSafeString(request.getTransporterName()));
        // Falls back to today's date when the slip date formats to an empty string.
        map.put("i_date", !formatter.formatDate(request.getSlipDate()).isEmpty()
                ? formatter.formatDate(request.getSlipDate()) : formatter.formatDate(new Date()));
        map.put("toShelfDesc", StringUtils.toSafeString(toShelf.getDescription()));
        map.put("fromShelfDesc", StringUtils.toSafeString(fromShelf.getDescription()));

        // The total of item amounts is formatted by AdcNumberFormatter with the "IV" argument,
        // then spelled out in words using the company's currency digit count and upper-cased.
        map.put("Amt_word", DisplayFormatter.amountInWords(AdcNumberFormatter.getDefault().setAmount(sumAmount(request.getItems()), "IV"), false, context.getCompany().getCurrencyDigits()).toUpperCase());
        JasperPrint reviePrint = null;
        try {
            JasperReport jasperReport = null;
            // Types 2 and 3 share a layout; they differ only in how SlipDataSource swaps the style
            // and type columns.
            switch (slipType) {
                case 1:
                    jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/warehouseprint/objects/Invoice_CrossTab.rep"));
                    break;
                case 2:
                case 3:
                    jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/warehouseprint/objects/Transfer_Slip_CrossTab.rep"));
                    break;
                case 4:
                    jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/warehouseprint/objects/Hotel_invoice_30_Long.rep"));
                    break;
            }
            reviePrint = JasperFillManager.fillReport(jasperReport, map, dataSource);
        } catch (JRException ex) {
            Logger.getLogger(WarehouseSlipPrinter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return reviePrint;
    }

    private static void showPrint(JasperPrint print, boolean printSilentely) {
        // The flag selects the two-argument viewer constructor; otherwise a titled viewer window
        // is opened.
        if (printSilentely) {
            new ReportViewer(print, true);
        } else {
            ReportViewer viewer = new ReportViewer(print);
            viewer.setTitle("Transfer Slip Print");
            viewer.setVisible(true);
        }
    }

    private Vector<StockItem> prepareItems(Vector<StockItem> d) {
        for (StockItem dd : d) {
            // For the hotel layout the item code is replaced by the catalog code resolved from
            // code, style and type, changing the item itself.
            if (slipType == 4) {
                dd.setItemCode(DisplayFormatter.toItemCode(ItemCatalog.getInstance().resolveCode(dd.getItemCode(), dd.getStyleCode(), dd.getTypeCode())));
            }
            // Amount = quantity * rate, so 2.5 at 40 gives 100, overwriting any stored amount.
            dd.setAmount(DecimalUtils.calculate(dd.getQuantity(), "*", dd.getRate()));
        }
        return d;
    }

    private static BigDecimal sumAmount(Vector<StockItem> d) {
        BigDecimal amount = BigDecimal.ZERO;
        for (StockItem dd : d) {
            // Starts at zero, so an empty item list totals zero.
            amount = DecimalUtils.sum(dd.getAmount(), amount);
        }
        return amount;
    }

    public final void printTransferSlip(Vector vector) {
        // Items go straight to the data source without prepareItems, so amounts print as stored
        // and the fields follow whatever slipType is set.
        SlipDataSource dataSource = new SlipDataSource(this, vector);
        HashMap map = new HashMap();

        if (context.getLogo() != null && !context.getLogo().trim().equals("N.A.")) {
            map.put("logo", context.getLogo());
        } else {
            // Unlike buildPrint, the address gets no CIN line and the heading is set only when
            // there is no logo.
            map.put("Compaddress", context.getCompany().getAddress());
            map.put("CompName", context.getCompany().getName());
            map.put("invoice_heading", "Transfer Slip");
        }
        JasperPrint reviePrint = null;
        try {
            reviePrint = JasperFillManager.fillReport(new ReportLoader().load(getClass().getResourceAsStream("/com/as/warehouseprint/objects/Transfer_Slip_CrossTab.rep")), map, dataSource);
        } catch (JRException ex) {
            Logger.getLogger(WarehouseSlipPrinter.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Always shown in a visible viewer; this path has no silent option.
        ReportViewer viewer = new ReportViewer(reviePrint);
        viewer.setTitle("Transfer Slip Print");
        viewer.setVisible(true);
    }
}
