/*
 * Holds an account id and name, both read-only here.
 */
package com.as.common.messages;

/**
 * A ledger account.
 */
public class LedgerRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /**
     * Shows the account by name alone; returns null when no name is held.
     */
    @Override
    public String toString() {
        return name;
    }
}
