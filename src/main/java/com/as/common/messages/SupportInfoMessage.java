package com.as.common.messages;

/**
 * Support executives listed for the coordinator; the info type is the request type.
 */
public class SupportInfoMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Support executives are the coordinator's, so the message goes to its module unless another
     * is set.
     */
    public SupportInfoMessage() {
        setModuleName("CORD");
    }

    public final String getInfoType() {
        return getRequestType();
    }
}
