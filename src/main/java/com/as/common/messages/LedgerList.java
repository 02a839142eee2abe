package com.as.common.messages;

/**
 * The ledger list of the main screen.
 */
public class LedgerList extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
