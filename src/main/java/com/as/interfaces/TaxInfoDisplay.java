package com.as.interfaces;

/**
 * A screen that shows tax information and reloads it when the taxes change.
 */
public interface TaxInfoDisplay {

    void setTaxesInfo();
}
