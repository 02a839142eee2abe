package com.as.interfaces;

/**
 * The names of the three taxes an invoice carries (GST: central, state, integrated).
 */
public final class TaxNames {

    private TaxNames() {
    }

    public static String getFirstTax() {
        return "CGST";
    }

    public static String getSecondTax() {
        return "SGST";
    }

    public static String getThirdTax() {
        return "IGST";
    }
}
