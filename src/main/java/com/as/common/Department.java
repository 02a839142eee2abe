/*
 * Master-data entry with id, name, type and sort order; only the two-argument constructor sets any
 * field.
 */
package com.as.common;

import java.io.Serializable;

/** A department (or doctor) of the master data. */
public class Department implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private int deptType;
    private int sortOrder;

    public Department() {
    }

    /**
     * deptType and sortOrder stay 0 here and have no setters.
     */
    public Department(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final int getDeptType() { return deptType; }
    public final int getSortOrder() { return sortOrder; }
}
