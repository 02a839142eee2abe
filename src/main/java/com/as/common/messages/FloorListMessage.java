/*
 * Adds no fields of its own; carries only what BaseMessage holds.
 */
package com.as.common.messages;

public class FloorListMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
