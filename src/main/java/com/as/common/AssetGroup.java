package com.as.common;

import java.io.Serializable;

/** A group of assets, whose attributes its assets carry. */
public class AssetGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public final long getId() { return id; }
    public final String getName() { return name; }

    @Override
    public String toString() {
        return name;
    }
}
