package com.as.common.messages;

/**
 * An attribute definition.
 */
public class AttributeDefinition extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private boolean numeric;

    public final String getName() {
        return name;
    }

    public final boolean isNumeric() {
        return numeric;
    }
}
