/*
 * Adds no fields of its own beyond those in BaseMessage.
 */
package com.as.common.messages;

public class ItemGroupUpdate extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
