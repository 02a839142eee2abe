package com.as.client.asui.common;

import com.as.common.Message;

/**
 * A module's handler of incoming messages: true when it took the message, false to leave it to
 * the next module.
 */
public interface ModuleMessageHandler<M extends Message> {

    boolean handleMessage(M message);
}
