package com.as.client.asui.common;

import com.as.common.GuestStay;

/**
 * The amounts of a service line: charges = quantity x rate, and the taxable and net amounts.
 */
public final class ItemAmountCalculator {

    private static ItemAmountCalculator instance;

    public static ItemAmountCalculator getInstance() {
        if (instance == null) {
            instance = new ItemAmountCalculator();
        }
        return instance;
    }

    public void recalculate(GuestStay line, long discountId) {
        line.setCharges(DisplayFormatter.zeroIfNull(line.getQuantity()).multiply(DisplayFormatter.zeroIfNull(line.getRate())));
        line.setTaxableAmount(line.getCharges());
        line.setNetAmount(line.getCharges());
    }
}
