package com.as.client.asui.common;

import com.as.common.messages.TaxInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * The hotel's taxes: the tax choices of a form and the tax on an amount at a tax's rate.
 */
public final class TaxCalculator {

    private static TaxCalculator instance;

    public static TaxCalculator getInstance() {
        if (instance == null) {
            instance = new TaxCalculator();
        }
        return instance;
    }

    /** Fills a tax choice (Tax-1 or Tax-2) with "NA" and the taxes. */
    public void loadTaxes(ComboSelector combo, boolean firstTax) {
        ArrayList<String> names = ServiceLocator.getInstance().names("taxes");
        names.add(0, "NA");
        combo.setItems(names);
        combo.setSelectedText("NA");
    }

    /** The tax of the named tax on the amount: amount x rate / 100. */
    public BigDecimal calculateTax(BigDecimal amount, BigDecimal rate, BigDecimal days, String taxName, boolean inclusive) {
        TaxInfo tax = (TaxInfo) AppContext.getInstance().getTaxMap().get(taxName);
        BigDecimal percent = tax != null && tax.getRate() != null ? tax.getRate() : DisplayFormatter.zeroIfNull(rate);
        return amount.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** The part of an amount that includes the named tax which is not tax: amount x 100 / (100 + rate). */
    public BigDecimal calculateInclusiveTax(BigDecimal amount, BigDecimal quantity, String taxName, boolean round,
            BigDecimal total, boolean inclusive) {
        TaxInfo tax = (TaxInfo) AppContext.getInstance().getTaxMap().get(taxName);
        BigDecimal percent = tax == null || tax.getRate() == null ? BigDecimal.ZERO : tax.getRate();
        return amount.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(100).add(percent), 2, RoundingMode.HALF_UP);
    }
}
