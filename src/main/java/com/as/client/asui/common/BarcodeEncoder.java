package com.as.client.asui.common;

/**
 * Turns a barcode into the text a Code 39 barcode font prints: the code between its start and
 * stop characters.
 */
public final class BarcodeEncoder {

    private static BarcodeEncoder instance;

    public static BarcodeEncoder getInstance() {
        if (instance == null) {
            instance = new BarcodeEncoder();
        }
        return instance;
    }

    public String encode(String barcode) {
        return "*" + (barcode == null ? "" : barcode.trim().toUpperCase()) + "*";
    }
}
