package com.as.common;

import com.as.common.messages.BaseMessage;

/** Something handed to an open screen to show (an order line, a batch). */
public class UiEvent extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
