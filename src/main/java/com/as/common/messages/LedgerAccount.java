package com.as.common.messages;

/** A ledger account: a party, worker or customer, with the name it is shown under. */
public class LedgerAccount extends LedgerRecord {
    private static final long serialVersionUID = 1L;

    private String displayName;

    public final String getDisplayName() { return displayName; }
}
