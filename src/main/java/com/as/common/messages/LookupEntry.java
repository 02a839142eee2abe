/*
 * Holds an id and name pair, both read-only here; the id is 0 and the name null until filled.
 */
package com.as.common.messages;

/**
 * A named lookup value.
 */
public class LookupEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
