package com.as.interfaces;

import com.as.common.messages.ClientGroupMessage;
import com.as.common.messages.UiMessage;

/** Told of changed item groups and of other list updates. */
public interface ClientGroupListener {

    void clientgroupupdatereceived(ClientGroupMessage message);

    void clientgrouprenamereceived(UiMessage message);

    void clientdeleteupdatereceived(UiMessage message);
}
