package com.as.interfaces;

import java.util.Vector;

import com.as.common.messages.MessageItem;

public interface MessageListener {
    /**
     * Called with a text and the batch of message items that goes with it.
     */
    void deliver(String str, Vector<MessageItem> vec);
}
