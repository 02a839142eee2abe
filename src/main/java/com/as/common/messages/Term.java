/*
 * Serializable term record pairing a term id with its name; both are read-only through final
 * getters.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A term of the institute. */
public class Term implements Serializable {
    private static final long serialVersionUID = 1L;

    private long termId;
    private String name;

    public final long getTermId() { return termId; }
    public final String getName() { return name; }
}
