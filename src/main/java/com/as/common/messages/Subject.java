/*
 * Serializable subject record pairing a subject id with its name, both read through final getters.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A subject of the institute. */
public class Subject implements Serializable {
    private static final long serialVersionUID = 1L;

    private long subjectId;
    private String name;

    public final long getSubjectId() { return subjectId; }
    public final String getName() { return name; }
}
