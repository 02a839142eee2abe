/*
 * A message type with no fields of its own; it carries only what BaseMessage holds.
 */
package com.as.common.messages;

public class AllocationRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
