package com.as.interfaces;

/**
 * Hears that the visitor discounts changed.
 */
public interface DiscountListener {

    void discountsChanged();
}
