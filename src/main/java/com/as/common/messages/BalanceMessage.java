package com.as.common.messages;

/**
 * A data message matched to its request by its balance key.
 */
public class BalanceMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String balanceKey;

    public final String getBalanceKey() {
        return balanceKey;
    }
}
