package com.as.common.messages;

/**
 * GST filing profile of the company: the user name on the GST portal.
 */
public class GstConfig extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String username;

    public final String getUsername() {
        return username;
    }
}
