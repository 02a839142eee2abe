package com.as.common;

/**
 * The message root as the coordinator, institute, pool money and production parts name it.
 */
public class BaseMessage extends Message {
    private static final long serialVersionUID = 1L;
}
