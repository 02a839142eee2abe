package com.as.common;

import java.io.Serializable;

/** A type of an item, by its name. */
public class ItemType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public final String getName() { return name; }
}
