package com.as.common;

import java.io.Serializable;

/** A unit of measure: its name, symbol and the decimal places its quantities show. */
public class UnitOfMeasure implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String symbol;
    private int precision;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getSymbol() { return symbol; }
    public final int getPrecision() { return precision; }
    private int decimalPlaces;
    public final int getDecimalPlaces() { return decimalPlaces; }
}
