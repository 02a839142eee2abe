package com.as.client.asui.common;

import com.as.common.Message;

/**
 * A module's handler of incoming messages: true when it took the message, false to leave it to
 * the next module.
 */
public interface ModuleMessageHandler<M extends Message> {

    boolean handleMessage(M message);

    /**
     * Prints an order of this module (the module as AppFrame's print manager): the handler takes
     * it as it takes the server's reply to it.
     */
    default void print(M order) {
        handleMessage(order);
    }

    /**
     * An action on an object of the module (by id), asked by another module; null when the module
     * has no such action.
     */
    default Object handleAction(Long objectId, int action) {
        return null;
    }
}
