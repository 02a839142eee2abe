package com.as.interfaces;

import java.util.Vector;

import com.as.common.Message;
import com.as.common.messages.MessageItem;

public interface MessageListener {
    /**
     * Called with a text and the batch of message items that goes with it.
     */
    default void deliver(String str, Vector<MessageItem> vec) {
    }

    /**
     * Called with a message from the server meant for this listener.
     */
    void handleMessage(Message message);
}
