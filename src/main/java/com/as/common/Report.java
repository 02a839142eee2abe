package com.as.common;

/**
 * A report shown on the main screen.
 */
public class Report extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
