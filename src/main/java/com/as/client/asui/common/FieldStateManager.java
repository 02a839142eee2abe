package com.as.client.asui.common;

/**
 * Prepares a tax choice of a form: the taxes of the first or the second kind, "NA" chosen.
 */
public final class FieldStateManager {

    private static FieldStateManager instance;

    public static FieldStateManager getInstance() {
        if (instance == null) {
            instance = new FieldStateManager();
        }
        return instance;
    }

    public void configure(ComboSelector taxField, boolean firstTax) {
        TaxCalculator.getInstance().loadTaxes(taxField, firstTax);
    }
}
