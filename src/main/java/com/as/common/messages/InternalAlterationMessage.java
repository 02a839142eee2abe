/*
 * A base message that carries one integer alteration type, readable only through its getter.
 */
package com.as.common.messages;

public class InternalAlterationMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int alterationType;

    public final int getAlterationType() { return alterationType; }
}
