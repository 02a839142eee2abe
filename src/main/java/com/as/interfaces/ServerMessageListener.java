package com.as.interfaces;

import com.as.common.Message;

/**
 * Takes the server's messages meant for a form.
 */
public interface ServerMessageListener {

    void onMessageReceived(Message message);
}
