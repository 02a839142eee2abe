/*
 * Declares nothing beyond its serialVersionUID; its state comes entirely from BaseMessage.
 */
package com.as.common.messages;

public class UpdatesMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
