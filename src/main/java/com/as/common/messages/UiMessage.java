package com.as.common.messages;

import com.as.common.ServerMessage;

/**
 * The message root as the restaurant part names it.
 */
public class UiMessage extends ServerMessage {
    private static final long serialVersionUID = 1L;
}
