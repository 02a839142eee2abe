package com.as.common;

import java.io.Serializable;

/** An asset of the master data: id and name. */
public class Asset implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public final long getId() { return id; }
    public final String getName() { return name; }
}
