package com.as.common.messages;

import java.io.Serializable;

/** An asset item or attribute of the master data: id and name. */
public class AssetItem implements Serializable {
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
