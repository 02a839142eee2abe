package com.as.common;

/**
 * The message root as the pharmacy part names it.
 */
public class ModuleMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
