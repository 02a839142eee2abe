/*
 * Serializable class record of an id and name with getters only; serialVersionUID 1L must match on
 * both ends for copies to deserialize.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A class of the institute. */
public class SchoolClass implements Serializable {
    private static final long serialVersionUID = 1L;

    private long classId;
    private String className;

    public final long getClassId() { return classId; }
    public final String getClassName() { return className; }
}
