package com.as.common;

import com.as.common.messages.BaseMessage;

/** A change a table model is told of (the source of the change travels as a message). */
public class ChangeEvent2 extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
