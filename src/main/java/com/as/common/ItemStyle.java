package com.as.common;

import java.io.Serializable;

/** A style of an item, with its rate factor. */
public class ItemStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private double factor;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final double getFactor() { return factor; }
}
