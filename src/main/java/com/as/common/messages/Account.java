package com.as.common.messages;

import java.util.Vector;

/**
 * An account of the accounts deck: its display name, its own details and its entries.
 */
public class Account extends LedgerAccount {
    private static final long serialVersionUID = 1L;
    private Vector entries;
    private AccountEntry details;
    private String mobile;

    public final Vector getEntries() {
        return entries;
    }

    public final AccountEntry getDetails() {
        return details;
    }

    public final String getMobile() {
        return mobile;
    }
}
