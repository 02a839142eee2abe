/*
 * Feeds the stock items of one transfer slip to a JasperReports fill, one row per item. The owning
 * printer passes in the item vector and itself. next() steps a single-pass iterator into
 * currentItem. getFieldValue turns the current item into the value of each named report field,
 * using the owner's formatter and slipType to pick formats and to swap columns. It depends on
 * next() having set currentItem, and one instance can back only one fill.
 */
package com.as.warehouseprint;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MasterData;
import com.as.common.ItemStyle;
import com.as.common.StockItem;
import com.as.common.utils.DecimalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public final class SlipDataSource implements JRDataSource {

    /**
     * Single-pass cursor over the vector given to the constructor; it is never reset, so a second
     * fill with the same instance sees no rows.
     */
    private Iterator iterator;
    private StockItem currentItem;
    /**
     * Read for its formatter and slipType, both package-private fields of the printer.
     */
    private WarehouseSlipPrinter owner;

    @Override
    public final boolean next() {
        // Returning false ends the rows; currentItem keeps the last item.
        if (iterator.hasNext()) {
            currentItem = (StockItem) iterator.next();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Object getFieldValue(JRField jrField) {
        BigDecimal bl;
        // Field names not listed here return null.
        switch (jrField.getName()) {
            case "i_name":
                return owner.formatter.getItemName(currentItem.getItemCode(), 0L, 0L);
            case "qty":
                bl = currentItem.getQuantity();
                return AdcNumberFormatter.getDefault().setAmount(bl);
            case "rate":
                bl = currentItem.getRate();
                return AdcNumberFormatter.getDefault().setAmount(bl);
            case "amount":
                bl = currentItem.getAmount();
                return AdcNumberFormatter.getDefault().setAmount(bl);
            case "style":
                // Layout 3 keeps style under the style column; every other layout swaps them, so
                // "style" shows the type name and "type" shows the style name.
                if (owner.slipType == 3) {
                    return DisplayFormatter.styleName(currentItem.getStyleCode(), false);
                }
                return DisplayFormatter.typeName(currentItem.getTypeCode(), false);
            case "type":
            case "TYPE":
                // Mirror of the style case above; both spellings of the field name share it.
                if (owner.slipType == 3) {
                    return DisplayFormatter.typeName(currentItem.getTypeCode(), false);
                }
                return DisplayFormatter.styleName(currentItem.getStyleCode(), false);
            case "con_item":
                // In non-print mode the pieces part is computed from the slip quantity, not taken
                // from the rate.
                return buildSizeText(currentItem, false);
            case "mrp":
                // Only layout 1 prints a price column; other layouts get zero. For size-based
                // items the price comes from buildSizeText in print mode, which yields the Rate
                // attribute times the style factor when the item carries one.
                if (owner.slipType == 1) {
                    if (ItemCatalog.isSizeBased(currentItem.getItemCode())) {
                        return owner.formatter.parseDecimal(buildSizeText(currentItem, true));
                    }
                    bl = currentItem.getRate();
                    return AdcNumberFormatter.getDefault().setAmount(bl);
                } else {
                    return BigDecimal.ZERO;
                }
            case "remarks":
                return currentItem.getRemarks();
            case "hsn_code":
                return ItemCatalog.getInstance().getHsnCode(currentItem.getItemCode(), "");
            default:
                return null;
        }
    }

    public SlipDataSource(WarehouseSlipPrinter owner, Vector items) {
        this.owner = owner;
        iterator = items.listIterator();
    }

    // Builds "length x breadth x pieces" from the item's attribute list; with isPrint a Rate attribute returns the rate instead.
    private String buildSizeText(StockItem fineStock, boolean isPrint) {
        String L = "", B = "", X = "";
        // The style record supplies the factor in the Rate case; without it no attributes are
        // parsed and the result is " x  x ".
        ItemStyle item = (ItemStyle) MasterData.getInstance().getStyles().get(fineStock.getStyleCode());
        // oldName holds the attribute list as comma-separated id:value pairs; each id is parsed as
        // a number and looked up to an attribute name.
        String csv = fineStock.getOldName();
        if (csv != null && item != null) {
            String[] indeces;
            if ((indeces = csv.split(",")) != null) {
                for (String index : indeces) {
                    if (index == null) {
                        continue;
                    }
                    String[] tokens;
                    if ((tokens = index.split(":")) == null) {
                        continue;
                    }
                    // Names other than the four handled here are ignored, and a later pair with
                    // the same name overwrites an earlier one.
                    switch (ItemCatalog.getInstance().attributeName(owner.formatter.parseDecimal(tokens[0]).longValue())) {
                        case "Length":
                            // Sizes are cut to whole numbers by intValue, so 120.7 prints as 120.
                            L = owner.formatter.parseDecimal(tokens[1]).intValue() + "";
                            break;
                        case "Breadth":
                            B = owner.formatter.parseDecimal(tokens[1]).intValue() + "";
                            break;
                        case "Pcs":
                            if (isPrint) {
                                // In print mode the pieces part carries the rate as a whole number
                                // instead.
                                X = AdcNumberFormatter.getDefault().setAmount(fineStock.getRate()).intValue() + "";
                            } else {
                                // Pieces = value / PQTY (1 when the extra map has no PQTY) *
                                // quantity, rounded half-up to a whole number: value 10, PQTY 4,
                                // quantity 3 gives 7.5, printed as 8.
                                X = String.valueOf(DecimalUtils.calculate(tokens[1], "/", fineStock.getExtra().getOrDefault("PQTY",1),"*", fineStock.getQuantity()).setScale(0, RoundingMode.HALF_UP));
                            }
                            break;
                        case "Rate":
                            if (isPrint) {
                                // In print mode the first Rate pair wins and the size text is
                                // never built; value 50 with factor 2 gives 100.
                                return owner.formatter.parseDecimal(tokens[1]).multiply(DisplayFormatter.decimalOf(item.getFactor())) + "";
                            }
                            break;
                    }
                }
            }
        }
        // Missing parts stay empty, so an item with only Length 120 yields "120 x  x ".
        return L + " x " + B + " x " + X;
    }

}
