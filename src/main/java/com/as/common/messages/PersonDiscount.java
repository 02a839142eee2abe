/*
 * Carries only a person id, which stays 0 until setPersonId stores one.
 */
package com.as.common.messages;

public class PersonDiscount extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long personId;

    public final long getPersonId() { return personId; }
    public final void setPersonId(long personId) { this.personId = personId; }
}
