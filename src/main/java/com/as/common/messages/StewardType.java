/*
 * Declares nothing beyond its serialVersionUID; all its state and behaviour come from BaseMessage.
 */
package com.as.common.messages;

public class StewardType extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
