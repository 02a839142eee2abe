/*
 * Declares no fields or methods of its own beyond its serial version id, so it carries exactly
 * what BaseMessage carries.
 */
package com.as.common.messages;

public class ReferenceRecord extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
