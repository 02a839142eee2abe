package com.as.common.messages;

import java.io.Serializable;

/** An employee (or a user of the company) and the department it works in. */
public class Employee implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private long departmentId;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final long getDepartmentId() { return departmentId; }
    public final void setName(String name) { this.name = name; }
}
