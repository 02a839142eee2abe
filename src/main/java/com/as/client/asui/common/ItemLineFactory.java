package com.as.client.asui.common;

import com.as.common.GuestStay;

import java.math.BigDecimal;

/**
 * A new line of a room service order for an item: quantity 1 at the item's rate.
 */
public final class ItemLineFactory {

    private ItemLineFactory() {
    }

    public static GuestStay createItemLine(long itemId, long detailId, long unitConversionId) {
        GuestStay line = new GuestStay();
        line.setItemId(itemId);
        line.setQuantity(BigDecimal.ONE);
        line.setRate(StewardMenuService.getItemRate(itemId, null));
        line.setBaseRate(line.getRate());
        ItemAmountCalculator.getInstance().recalculate(line, 0L);
        return line;
    }
}
