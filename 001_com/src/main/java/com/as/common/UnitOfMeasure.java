package com.as.common;

import java.io.Serializable;

/** A unit of measure and the decimals its quantities take. */
public class UnitOfMeasure implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int decimalPlaces;

    public final String getName() { return name; }
    public final int getDecimalPlaces() { return decimalPlaces; }
}
