package com.as.common.messages;

import java.io.Serializable;

/** A ledger account: a party, worker or customer. */
public class LedgerAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String displayName;

    public final String getName() { return name; }
    public final String getDisplayName() { return displayName; }
}
