package com.as.common.bugzillaMessages;

/**
 * A field of the bug tracker's field list.
 */
public class BugzillaField implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
