/*
 * Carries a qualification's id and name with getters only, unlike Qualification, whose fields also
 * have setters.
 */
package com.as.common.messages;

/**
 * A qualification added or updated.
 */
public class QualificationMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
