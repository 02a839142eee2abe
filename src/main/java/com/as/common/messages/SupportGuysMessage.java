package com.as.common.messages;

/**
 * A support executive added or modified.
 */
public class SupportGuysMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
