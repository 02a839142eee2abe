package com.as.client.asui.common;

import com.as.common.Message;

/**
 * A module's handler of incoming messages: true when it took the message, false to leave it to
 * the next module.
 */
public interface ModuleMessageHandler<M extends Message> {

    boolean handleMessage(M message);

    /**
     * An action on an object of the module (by id), asked by another module; null when the module
     * has no such action.
     */
    default Object handleAction(Long objectId, int action) {
        return null;
    }
}
