package com.as.common.messages;

/**
 * An item of the accounts deck.
 */
public class DeckItem extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
