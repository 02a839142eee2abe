package com.as.client.asui.common;

import com.as.common.BaseMessage;

/**
 * A module handler that also looks up its kept data by key and index for other modules.
 */
public interface DataLookup extends ModuleMessageHandler<BaseMessage> {

    Object lookup(String key, int index);
}
