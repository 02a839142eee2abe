package com.as.common.messages;

import java.io.Serializable;

/** An account of the master data: id, name and description. */
public class AccountInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;
    private TaxInfo taxInfo;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final String getDescription() { return description; }
    public final TaxInfo getTaxInfo() { return taxInfo; }

    @Override
    public String toString() {
        return name;
    }
}
