/*
 * Serializable section record of an id and name, read through final getters with no setters.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A section of the institute. */
public class Section implements Serializable {
    private static final long serialVersionUID = 1L;

    private long sectionId;
    private String name;

    public final long getSectionId() { return sectionId; }
    public final String getName() { return name; }
}
