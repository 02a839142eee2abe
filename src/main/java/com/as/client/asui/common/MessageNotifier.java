package com.as.client.asui.common;

import com.as.common.Message;
import com.as.common.messages.GenericMessage;

import java.util.Arrays;
import java.util.Vector;

/**
 * Tells members of a message (a meeting set up for their group): the server passes it on to
 * them.
 */
public final class MessageNotifier {

    private static MessageNotifier instance;

    public static MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * Sends the message for the members of these ids (the first count of them); the flag asks
     * for the sender to be told too.
     */
    public void notifyMembers(Message message, String[] memberIds, int count, boolean includeSender) {
        GenericMessage notice = new GenericMessage();
        notice.setModuleName(message.getModuleName());
        notice.setMsg_key("NOTIFY_MEMBERS");
        notice.setIds(new Vector<>(Arrays.asList(memberIds).subList(0, Math.min(count, memberIds.length))));
        notice.setData(new Vector<>(Arrays.asList(message)));
        notice.getExtra().put("INCLUDE_SENDER", includeSender);
        AppContext.getInstance().send(notice);
    }
}
