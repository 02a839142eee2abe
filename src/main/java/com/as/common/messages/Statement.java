package com.as.common.messages;

/**
 * A statement document of the main screen.
 */
public class Statement extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
