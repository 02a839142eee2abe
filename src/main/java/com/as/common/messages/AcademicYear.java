/*
 * Holds an academic year's id and name, with a flag that marks whether it is the current year; the
 * flag defaults to false.
 */
package com.as.common.messages;

import java.io.Serializable;

/** An academic year of the institute. */
public class AcademicYear implements Serializable {
    private static final long serialVersionUID = 1L;

    private long academicYearId;
    private String name;
    private boolean current;

    public final long getAcademicYearId() { return academicYearId; }
    public final String getName() { return name; }
    public final boolean isCurrent() { return current; }
}
