/*
 * Holds three read-only longs that link an employee to a department; with no setter or constructor
 * here, each reads 0 unless filled otherwise.
 */
package com.as.common.messages;

import java.io.Serializable;

/** An employee's place in a department. */
public class Assignment implements Serializable {
    private static final long serialVersionUID = 1L;

    private long employeeId;
    private long departmentId;
    private long departmentRef;

    public final long getEmployeeId() { return employeeId; }
    public final long getDepartmentId() { return departmentId; }
    public final long getDepartmentRef() { return departmentRef; }
}
