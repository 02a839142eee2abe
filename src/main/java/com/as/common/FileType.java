/*
 * Adds an int kind, with getter and setter, to ItemDefinition.
 */
package com.as.common;

public class FileType extends ItemDefinition {
    private static final long serialVersionUID = 1L;

    private int kind;

    public final int getKind() { return kind; }
    public final void setKind(int kind) { this.kind = kind; }
}
