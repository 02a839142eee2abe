/*
 * Feeds a JasperReports fill with one row per CostSheetMessage from a vector, computing each named
 * field from the current message and from the owning ProductionPrinter's flag, formatter and app
 * context. The fill engine must call next() before it reads any field, because current stays null
 * until then. The material and job fields return nested MaterialDataSource objects for subreports.
 * The total and average fields divide values stored in the message's extra map by the lot
 * quantity. That map holds "Amt" and "Qty" tables, each split into "RM", "CS" and "OT" entries.
 */
package com.as.productionprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.DisplayFormatter;
import com.as.common.CostItem;
import com.as.common.messages.CostSheetMessage;
import com.as.common.utils.DecimalUtils;
import com.as.common.utils.ImageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Report data source over CostSheetMessage rows. Field names not listed here return null.
 */
final class LotDataSource implements JRDataSource {
    /**
     * Built once in the constructor over the processes vector, so each instance gives a single
     * pass over the rows.
     */
    private Iterator iterator;
    /**
     * The row that every getFieldValue call reads; only next() replaces it.
     */
    private CostSheetMessage current;
    /**
     * Supplies the showArtNo flag, the rounding formatter and the app used for ledger lookups.
     */
    private ProductionPrinter printer;

    @Override
    public final Object getFieldValue(JRField jRField) {
        switch (jRField.getName()) {
            case "lotName": {

                // The article number is appended straight after the title with no separator, so a
                // title "Shirt" and article "101" give "Shirt101"; with showArtNo off only the
                // title is returned.
                return this.current.getLotTitle() + (this.printer.showArtNo ? this.current.getArticleNo() : "");
            }

            case "artNo": {

                return this.current.getArticleNo();
            }

            case "qty": {
                // The formatter is given 3 as its first argument, so the quantity is rounded to
                // three decimal places.
                return this.printer.formatter.roundTo(3, this.current.getQuantity());
            }
            case "material": {
                // The third argument is the lot quantity, but BigDecimal.ONE replaces it when the
                // quantity is zero or negative; getQuantity() must not be null here, since
                // doubleValue() is called on it.
                return new MaterialDataSource(this.printer, this.current.getConsumedItems(), this.current.getQuantity().doubleValue() > 0 ? this.current.getQuantity() : BigDecimal.ONE);
            }
            case "jobDataSource": {

                // Same quantity guard as the material subreport, but built over the job rates
                // instead of the consumed items.
                return new MaterialDataSource(this.printer, this.current.getJobRates(), this.current.getQuantity().doubleValue() > 0 ? this.current.getQuantity() : BigDecimal.ONE);
            }
            case "totalmaterial": {

                // A null quantity becomes zero here before the division below.
                BigDecimal qty = DisplayFormatter.nullToZero(this.current.getQuantity());

                // String concatenation turns the stored "RM" amount into text for parseDecimal, so
                // a missing entry reaches it as the text "null".
                BigDecimal totalAmount = DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Amt")).get("RM") + "");

                // Per-unit material cost, passing 4 as the scale argument: an RM amount of 250
                // over a quantity of 4 gives 62.5 before AdcNumberFormatter formats it.
                BigDecimal result = DecimalUtils.divide2(totalAmount, qty, 4);
                return AdcNumberFormatter.getDefault().setAmount(result);
            }
            case "cstotalmaterial": {

                BigDecimal qty = DisplayFormatter.nullToZero(this.current.getQuantity());

                // Same per-unit calculation as totalmaterial, reading the "CS" entry of the "Amt"
                // table.
                BigDecimal totalAmount = DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Amt")).get("CS") + "");

                BigDecimal result = DecimalUtils.divide2(totalAmount, qty, 4);

                return AdcNumberFormatter.getDefault().setAmount(result);
            }
            case "ottotalmaterial": {

                BigDecimal qty = DisplayFormatter.nullToZero(this.current.getQuantity());

                // Same per-unit calculation again, reading the "OT" entry.
                BigDecimal totalAmount = DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Amt")).get("OT") + "");

                BigDecimal result = DecimalUtils.divide2(totalAmount, qty, 4);

                return AdcNumberFormatter.getDefault().setAmount(result);
            }
            case "mqAvg": {

                // Average consumed quantity per unit of lot, taken from the "Qty" table rather
                // than "Amt": an RM quantity of 10 over a lot quantity of 4 gives 2.5, rounded to
                // three places.
                return printer.formatter.roundTo(3,
          DecimalUtils.divide2(DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Qty")).get("RM") + ""), DisplayFormatter.nullToZero(this.current.getQuantity()), 4));
            }
            case "csmqAvg": {

                return printer.formatter.roundTo(3,  DecimalUtils.divide2(DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Qty")).get("CS") + ""), DisplayFormatter.nullToZero(this.current.getQuantity()), 4));
            }
            case "otmqAvg": {

                return printer.formatter.roundTo(3,
         DecimalUtils.divide2(DisplayFormatter.parseDecimal(((Hashtable) this.current.getExtra().get("Qty")).get("OT") + ""), DisplayFormatter.nullToZero(this.current.getQuantity()), 4));
            }
            case "totaljob": {

                // Unlike the material totals, neither the item value nor the quantity goes through
                // nullToZero here.
                BigDecimal value = DecimalUtils.divide2(this.current.getItemValue(), this.current.getQuantity(), 4);

                return AdcNumberFormatter.getDefault().setAmount(value);
            }
            case "process": {

                return this.current.getUserName();
            }
            case "ledger": {

                String ledgerName = "";

                // Only the first consumed item decides the ledger; a null or empty list yields an
                // empty string.
                if (this.current.getConsumedItems() != null && !this.current.getConsumedItems().isEmpty()) {
                    CostItem material = (CostItem) this.current.getConsumedItems().elementAt(0);

                    // Gives "" when the ledger id is zero or negative, or when the app finds no
                    // ledger for it.
                    ledgerName = material.getLedgerId() > 0 ? printer.app.getLedger(material.getLedgerId()) != null ? printer.app.getLedger(material.getLedgerId()).getName() : "" : "";

                    return ledgerName;
                } else {
                    return "";
                }

            }

             case "img": {
                 return ImageUtils.toImage(this.current.getFlagMessage());
            }
             case "val": {

                BigDecimal processValue = this.current.getQuantity();
                if (AdcNumberFormatter.getDefault().setAmount(processValue).doubleValue() > 0) {
                // Adds every value in the "Amt" table to the item value and divides by the
                // quantity at scale 4, rounding up, then rounds to three places. For example, RM
                // 100, CS 20, OT 0 and item value 30 over a quantity of 3 give 150 / 3 = 50; 100 /
                // 3 would give 33.3334.
                return printer.formatter.roundTo(3, DecimalUtils.sum(((Hashtable) this.current.getExtra().get("Amt")).values().toArray()).add(DisplayFormatter.nullToZero(this.current.getItemValue())).divide((DisplayFormatter.nullToZero(this.current.getQuantity())), 4, RoundingMode.CEILING));
                } else {
                    // A formatted quantity that is not positive returns zero, which keeps
                    // BigDecimal.divide from throwing ArithmeticException on a zero divisor above.
                    return BigDecimal.ZERO;
                }
            }
            default: {

                return null;
            }
        }
    }

    @Override
    public final boolean next() {
        // Returning false ends the fill; there is no reset, so the source cannot be replayed.
        if (this.iterator.hasNext()) {
            this.current = (CostSheetMessage) this.iterator.next();
            return true;
        }
        return false;
    }

    /**
     * The processes vector must hold CostSheetMessage objects, because next() casts each element;
     * changing the vector during a fill breaks its fail-fast iterator.
     */
    public LotDataSource(ProductionPrinter macroPrinter, Vector processes) {
        this.printer = macroPrinter;
        iterator = processes.listIterator();

    }
}
