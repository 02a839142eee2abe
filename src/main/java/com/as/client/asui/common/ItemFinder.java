package com.as.client.asui.common;

import com.as.common.messages.ItemInfo;

import java.util.HashMap;
import java.util.Map;

/** The session's items by barcode. */
public final class ItemFinder {

    private static final Map<String, ItemInfo> BY_BARCODE = new HashMap<>();

    private ItemFinder() {
    }

    /** Reads the barcodes of the session's items. */
    public static void load() {
        BY_BARCODE.clear();
        AppContext.getInstance().getSession().getItems().stream().filter(item -> item.getBarcode() != null)
                .forEach(item -> BY_BARCODE.put(item.getBarcode(), item));
    }

    /** The item of the barcode, or null. */
    public static ItemInfo findByBarcode(String barcode) {
        return BY_BARCODE.get(barcode.trim());
    }
}
