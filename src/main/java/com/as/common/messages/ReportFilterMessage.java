/*
 * Stores the filter values of an institute report and hands them back unchanged. No defaults are
 * applied, so an id that is never set reads 0 and classIds reads null.
 */
package com.as.common.messages;

/**
 * The filters of an institute report: year, student, section, term and subject ids (0 for all)
 * and the class ids, comma separated (null for all).
 */
public class ReportFilterMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long academicYearId;
    private long studentId;
    /**
     * Kept as one comma-separated string, for example "3,7,12"; it is not split or checked here,
     * so spaces or an empty string pass through as given.
     */
    private String classIds;
    private long sectionId;
    private long termId;
    private long subjectId;
    private String subModule;

    public final long getAcademicYearId() { return academicYearId; }
    public final void setAcademicYearId(long academicYearId) { this.academicYearId = academicYearId; }
    public final long getStudentId() { return studentId; }
    public final void setStudentId(long studentId) { this.studentId = studentId; }
    public final String getClassIds() { return classIds; }
    public final void setClassIds(String classIds) { this.classIds = classIds; }
    public final long getSectionId() { return sectionId; }
    public final void setSectionId(long sectionId) { this.sectionId = sectionId; }
    public final void setTermId(long termId) { this.termId = termId; }
    public final void setSubjectId(long subjectId) { this.subjectId = subjectId; }
    public final void setSubModule(String subModule) { this.subModule = subModule; }
}
