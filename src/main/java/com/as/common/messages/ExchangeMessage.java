package com.as.common.messages;

/**
 * A data message matched to its request by its exchange key.
 */
public class ExchangeMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String exchangeKey;

    public final String getExchangeKey() {
        return exchangeKey;
    }
}
