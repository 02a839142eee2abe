package com.as.common;

import java.io.Serializable;

public class UnitInfo  implements Serializable {
    private static final long serialVersionUID = 1L;

    private int decimalPlaces;

    public final int getDecimalPlaces() { return decimalPlaces; }
}
