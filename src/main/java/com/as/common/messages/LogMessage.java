package com.as.common.messages;

/**
 * Log lines of a company session.
 */
public class LogMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String info;

    public final String getInfo() {
        return info;
    }
}
