package com.as.common.messages;

/**
 * Support executives listed for the coordinator; the info type is the request type.
 */
public class SupportInfoMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public final String getInfoType() {
        return getRequestType();
    }
}
