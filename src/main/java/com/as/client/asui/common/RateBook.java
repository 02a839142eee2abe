package com.as.client.asui.common;

import com.as.common.messages.RateEntry;

import java.math.BigDecimal;
import java.util.Hashtable;

/**
 * The rates of the items by item and attribute pair (the session's rates).
 */
public final class RateBook {

    private static RateBook instance;

    public static RateBook getInstance() {
        if (instance == null) {
            instance = new RateBook();
        }
        return instance;
    }

    /** "item#first#second" to rate. */
    public Hashtable<String, RateEntry> getRates() {
        return DataCache.index(com.as.common.messages.UserSession::getRates,
                r -> ((RateEntry) r).getItemId() + "#" + ((RateEntry) r).getFirstAttributeId() + "#" + ((RateEntry) r).getSecondAttributeId());
    }

    public static RateEntry findRate(long itemId, long firstAttributeId, long secondAttributeId) {
        return getInstance().getRates().get(itemId + "#" + firstAttributeId + "#" + secondAttributeId);
    }

    /** The MRP of the rate, zero when there is none. */
    public static BigDecimal getMrp(long itemId, long firstAttributeId, long secondAttributeId, boolean withTax) {
        RateEntry rate = findRate(itemId, firstAttributeId, secondAttributeId);
        return rate == null ? BigDecimal.ZERO : DisplayFormatter.zeroIfNull(rate.getMrp());
    }

    /** True for an item whose stock is kept with its size (LBH) detail. */
    public static boolean hasAttributeDetail(long itemId) {
        return ItemCatalog.isSizeBased(itemId);
    }
}
