/*
 * Answers two tax questions from the application context: whether the tax with a given id is
 * inclusive, and which of the session's tax rates is the default.
 */
package com.as.client.asui.common;

import com.as.common.TaxRate;

/** Which taxes are inclusive, and the default tax, among the session's taxes. */
public final class TaxConfig {

    private static TaxConfig instance;

    public static TaxConfig getInstance() {
        if (instance == null) {
            instance = new TaxConfig();
        }
        return instance;
    }

    public boolean isInclusiveTax(long taxId) {
        TaxRate tax = AppContext.getInstance().getTaxRate(taxId);
        // An id the context does not know counts as not inclusive.
        return tax != null && tax.isInclusive();
    }

    public TaxRate getDefaultTax() {
        // When several rates are marked default, the first in the session's list wins; when none
        // is, the result is null.
        return AppContext.getInstance().getSession().getTaxRates().stream().filter(TaxRate::isDefaultTax).findFirst()
                .orElse(null);
    }
}
