package com.as.common.messages;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the concrete messages: every message class extends it, so each one is also seen as
 * Message, BaseMessage, ModuleMessage, ClinicMessage, ServerMessage and UiMessage by the handlers
 * that take those names. msgNumber counts the messages made in this client.
 */
public class BaseMessage extends UiMessage {
    private static final long serialVersionUID = 1L;
    private static final AtomicLong COUNTER = new AtomicLong();

    protected long msgNumber = COUNTER.incrementAndGet();

    public String _getMessageName() {
        return getClass().getSimpleName();
    }
}
