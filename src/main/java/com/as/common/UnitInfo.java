package com.as.common;

import java.io.Serializable;

/** A unit of measure of the hotel's items (the hotel data's units, by id). */
public class UnitInfo  implements Serializable {
    private static final long serialVersionUID = 1L;

    private int decimalPlaces;

    public final int getDecimalPlaces() { return decimalPlaces; }
    private long id;
    public final long getId() { return id; }
}
