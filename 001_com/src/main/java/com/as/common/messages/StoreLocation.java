package com.as.common.messages;

import java.io.Serializable;

/** A location (store) where assets are kept. */
public class StoreLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public final long getId() { return id; }
    public final String getName() { return name; }
}
