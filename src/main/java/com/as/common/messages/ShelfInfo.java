/*
 * Serializable shelf record: a numeric id with name, code, alias and description strings, each
 * returned by a final getter.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A storage shelf. */
public class ShelfInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String code;
    /**
     * Held apart from code; nothing here matches one against the other.
     */
    private String alias;
    private String description;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final String getCode() { return code; }
    public final String getAlias() { return alias; }
    public final String getDescription() { return description; }
}
