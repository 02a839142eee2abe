package com.as.common.messages;

import java.util.Vector;

/**
 * An account of the accounts deck: its display name, its own details and its entries.
 */
public class Account extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String displayName;
    private Vector entries;
    private AccountEntry details;
    private String mobile;

    public final String getDisplayName() {
        return displayName;
    }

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
