package com.as.common.messages;

/**
 * A header record of a production update.
 */
public class HeaderEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
