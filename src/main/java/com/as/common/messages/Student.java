package com.as.common.messages;

import java.io.Serializable;

/** A student of the institute, as ClientCache lists them: shown as "admission no. # name". */
public class Student implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String admissionNo;
    private String fatherName;
    private long status;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final String getAdmissionNo() { return admissionNo; }
    public final String getFatherName() { return fatherName; }
    public final long getStatus() { return status; }

    @Override
    public String toString() {
        return admissionNo + " # " + name;
    }
}
