package com.as.client.asui.common;

import com.as.common.messages.RateEntry;

/**
 * The rate table of the hotel's services: the rate of an item in a room, when one is set.
 */
public final class RateLookup {

    private static RateLookup instance;

    public static RateLookup getInstance() {
        if (instance == null) {
            instance = new RateLookup();
        }
        return instance;
    }

    /**
     * The rate entry of the item for the room, or null when the item has none; the other arguments
     * (rate field, grade, quantity) are the caller's form and play no part in the lookup.
     */
    public RateEntry findRate(String book, String roomName, String itemName, Object grade, Object unit, Object rateField,
            Object batch, boolean defaultRate, int quantity) {
        Object item = AppContext.getInstance().getItemsByName().get(itemName);
        if (item == null) {
            return null;
        }
        long itemId = ((Number) ServiceLocator.call(item, "getId")).longValue();
        for (Object o : ServiceLocator.getInstance().list("roomRates")) {
            RateEntry rate = (RateEntry) o;
            if (rate.getItemId() == itemId && roomName.equals(rate.getRoomName())) {
                return rate;
            }
        }
        return null;
    }
}
