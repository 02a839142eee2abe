/*
 * Links a student id to an academic year, class and section, each held as a long id rather than an
 * object and read through final getters.
 */
package com.as.common.messages;

/** A student's year, class and section. */
public class StudentRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long studentId;
    private long academicYearId;
    private long classId;
    private long sectionId;

    public final long getStudentId() { return studentId; }
    public final long getAcademicYearId() { return academicYearId; }
    public final long getClassId() { return classId; }
    public final long getSectionId() { return sectionId; }
}
