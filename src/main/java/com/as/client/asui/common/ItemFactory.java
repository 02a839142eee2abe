/*
 * Builds a KOT line for an item with quantity one at the item's rate, a null rate counting as
 * zero.
 */
package com.as.client.asui.common;

import com.as.common.OrderLine;
import com.as.common.messages.ItemInfo;

import java.math.BigDecimal;

/** A new KOT line of one of an item at its rate. */
public final class ItemFactory {

    private ItemFactory() {
    }

    public static OrderLine createLine(long itemId, long batchId, long rackId) {
        ItemInfo item = AppContext.getInstance().getItemById(itemId);
        OrderLine line = new OrderLine();
        line.setItemId(itemId);
        line.setQuantity(BigDecimal.ONE);
        line.setQty(BigDecimal.ONE);
        line.setRate(DisplayFormatter.nullToZero(item.getRate()));
        // Quantity is one, so charges and amount both equal the rate.
        line.setCharges(line.getRate());
        line.setAmount(line.getRate());
        return line;
    }
}
