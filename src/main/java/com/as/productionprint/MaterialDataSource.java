package com.as.productionprint;

import com.as.client.asui.common.MasterData;
import com.as.common.CostItem;
import com.as.common.utils.DecimalUtils;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds the items a lot consumed, or the job rates paid for it, to its cost sheet: item, quantity,
 * rate, amount and the amount per unit of the lot's quantity.
 */
final class MaterialDataSource implements JRDataSource {

    private final Iterator items;
    private final BigDecimal lotQty;
    private CostItem item;

    MaterialDataSource(ProductionPrinter printer, Vector items, BigDecimal lotQty) {
        this.items = items.iterator();
        this.lotQty = lotQty;
    }

    @Override
    public boolean next() {
        item = items.hasNext() ? (CostItem) items.next() : null;
        return item != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        BigDecimal amount = DecimalUtils.product(item.getQuantity(), item.getRate());
        switch (field.getName()) {
            case "item":
                return item.getItemName() != null ? item.getItemName() : MasterData.getItemName(item.getItemId(), "");
            case "qty":
                return item.getQuantity();
            case "rate":
                return item.getRate();
            case "amount":
                return amount;
            case "perUnit":
                return DecimalUtils.divide2(amount, lotQty, 4);
            default:
                return null;
        }
    }
}
