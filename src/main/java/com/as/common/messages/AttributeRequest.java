package com.as.common.messages;

/** A request of the MED module about item attributes. */
public class AttributeRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
